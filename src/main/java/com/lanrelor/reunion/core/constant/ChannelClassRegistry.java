/*
 * Maps integer api ids to BaseResponse subclasses and marks a subset of those ids as special. Both
 * tables are private and are filled once in the static initializer. After that they are only read,
 * through getAdapterClass and isSpecialId.
 */
package com.lanrelor.reunion.core.constant;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.response.AddictLimitInfo;
import com.lanrelor.reunion.response.AgreementInfo;
import com.lanrelor.reunion.response.AppOrderInfo;
import com.lanrelor.reunion.response.AuthInfo;
import com.lanrelor.reunion.response.CallbackAmountInfo;
import com.lanrelor.reunion.response.CallbackInfo;
import com.lanrelor.reunion.response.ChannelPackageInfo;
import com.lanrelor.reunion.response.DeviceAdInfo;
import com.lanrelor.reunion.response.EmptyInfo;
import com.lanrelor.reunion.response.MediaCallbackInfo;
import com.lanrelor.reunion.response.OperateDateInfo;
import com.lanrelor.reunion.response.OrderInfo2;
import com.lanrelor.reunion.response.PayOrderInfo;
import com.lanrelor.reunion.response.PlayTimeInfo;
import com.lanrelor.reunion.response.ProductInfo2;
import com.lanrelor.reunion.response.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChannelClassRegistry {
    /**
     * Several ids share a class: 3, 4, 266 and 275 map to EmptyInfo, 274 and 311 map to
     * OrderInfo2, and 292 and 299 map to PayOrderInfo.
     */
    private static Map<Integer, Class<? extends BaseResponse>> adapterClasses = new HashMap<>();

    /**
     * Each of the six ids in this set also has an entry in adapterClasses.
     */
    private static Set<Integer> specialIds = new HashSet<>();

    static {
        adapterClasses.put(1, AgreementInfo.class);
        adapterClasses.put(294, AuthInfo.class);
        adapterClasses.put(270, UserInfo.class);
        adapterClasses.put(3, EmptyInfo.class);
        adapterClasses.put(4, EmptyInfo.class);
        adapterClasses.put(5, PlayTimeInfo.class);
        adapterClasses.put(268, AddictLimitInfo.class);
        adapterClasses.put(266, EmptyInfo.class);
        adapterClasses.put(274, OrderInfo2.class);
        adapterClasses.put(297, AppOrderInfo.class);
        adapterClasses.put(311, OrderInfo2.class);
        adapterClasses.put(275, EmptyInfo.class);
        adapterClasses.put(292, PayOrderInfo.class);
        adapterClasses.put(298, ProductInfo2.class);
        adapterClasses.put(299, PayOrderInfo.class);
        adapterClasses.put(300, DeviceAdInfo.class);
        adapterClasses.put(306, OperateDateInfo.class);

        adapterClasses.put(302, CallbackInfo.class);
        adapterClasses.put(303, CallbackAmountInfo.class);
        adapterClasses.put(314, MediaCallbackInfo.class);
        adapterClasses.put(305, ChannelPackageInfo.class);

        specialIds.add(294);
        specialIds.add(5);
        specialIds.add(268);
        specialIds.add(275);
        specialIds.add(299);
        specialIds.add(306);


    }


    /**
     * Returns the class registered above, for example UserInfo for 270. An unregistered id such as
     * 7 gives null, so callers must handle that case.
     */
    public static Class<? extends BaseResponse> getAdapterClass(int apiId) {
        if(adapterClasses.containsKey(apiId)) {
            return adapterClasses.get(apiId);
        }
        return null;
    }

    /**
     * A plain membership test: 294 and 5 return true, while 270, which is registered, returns
     * false.
     */
    public static boolean isSpecialId(int apiId) {
        return specialIds.contains(apiId);
    }
}
