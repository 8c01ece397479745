/*
 * Pairs each payment method's pay-type number with its infull-type code and converts between the
 * two. The static block builds both lookup maps from values(). checkPayType and checkInfullType
 * return null on a miss. The static int getters instead fall back to DEFAULT and so return 0.
 */
package com.lanrelor.reunion.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum  PayType {

    DEFAULT(0, 0),

    ALI_PAY(1, InfullType.ALI),

    WX(2, InfullType.WX),

    UNIFY_PAY_H5_WX(3, 80293),

    UNIFY_PAY_WX(5, 80256),

    CLOUD_QUICK_PAY(6, 80258),

    DOU_YIN_PAY(7, 80276),

    ALI_PAY_TRADE(8, 80267),

    ALI_PAY_QR_PAY(9, 64),

    WX_QR_PAY(10, 80012),

    ;

    private int payType;
    private int infullType;

    /**
     * Pay types and infull types are each distinct across the constants, so the static block
     * overwrites no map entry.
     */
    private static Map<Integer, PayType> keyPayTypeElems = new HashMap<>();
    private static Map<Integer, PayType> keyInfullTypeElems = new HashMap<>();

    static {
        for(PayType beginnerTypeElem : PayType.values()) {
            keyPayTypeElems.put(beginnerTypeElem.getPayType(), beginnerTypeElem);
            keyInfullTypeElems.put(beginnerTypeElem.getInfullType(), beginnerTypeElem);

        }


    }

    public static PayType checkPayType(int payType) {
        return keyPayTypeElems.get(payType);
    }

    public static PayType checkInfullType(int infullType) {
        return keyInfullTypeElems.get(infullType);
    }

    PayType(int payType, int infullType) {
        this.payType = payType;
        this.infullType = infullType;
    }

    public int getPayType() {
        return payType;
    }

    public int getInfullType() {
        return infullType;
    }

    /**
     * For example, 2 finds WX and returns 39, while 4 has no constant and returns 0.
     */
    public static int getInfullType(int payType) {
        return keyPayTypeElems.getOrDefault(payType, PayType.DEFAULT).getInfullType();
    }

    /**
     * For example, 63 returns 1 from ALI_PAY, and an unknown code returns DEFAULT's 0.
     */
    public static int getPayType(int infullType) {
        return keyInfullTypeElems.getOrDefault(infullType, PayType.DEFAULT).getPayType();
    }

}
