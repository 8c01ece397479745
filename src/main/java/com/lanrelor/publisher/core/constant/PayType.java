/*
 * Two-way mapping between the pay type codes the SDK accepts from integrators and the infull type
 * codes used by the backend, with each constant holding one of each. Two static maps built once
 * from values() serve every lookup.
 */
package com.lanrelor.publisher.core.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值类型
 */
public enum PayType {
    /**
     * DEFAULT uses 0 for both codes and is the fallback for the converters below.
     */
    DEFAULT(FlagType.NO, FlagType.NO),
    ALI_PAY(1, 63),                       // 阿里支付-客户端支付宝|阿里YY
    WX(2, 39),                            // 微信支付-移动SDK
    UNIFY_PAY_H5_WX(3, 80293),            // 统一支付-H5微信
    UNIFY_PAY_WX(5, 80256),               // 统一支付-APP微信
    CLOUD_QUICK_PAY(6, 80258),            // 统一支付-欧飞SDK快捷
    DOU_YIN_PAY(7, 80276),                // 抖音支付
    ALI_PAY_TRADE(8, 80267),              // 统一支付-APP支付宝交易流水支付
    ALI_PAY_QR_PAY(9, 64),                // 统一支付-APP支付宝
    WX_QR_PAY(10, 80012);                 // 微信二维码支付-统一

    private int payType;
    private int infullType;// 充值类型

    private static Map<Integer, PayType> keyPayTypeElems = new HashMap<Integer, PayType>();
    private static Map<Integer, PayType> keyInfullTypeElems = new HashMap<Integer, PayType>();

    static {
        // Enum constants exist before this block runs, so every constant is indexed. Each code is
        // unique within its map, so no entry replaces another.
        for (PayType elem : PayType.values()) {
            keyPayTypeElems.put(elem.getPayType(), elem);
            keyInfullTypeElems.put(elem.getInfullType(), elem);
        }
    }

    PayType(int payType, int infullType) {
        this.payType = payType;
        this.infullType = infullType;
    }

    /** 通过后台充值类型定义校验匹配 */
    public static PayType checkInfullType(int infullType) {
        // Returns null, not DEFAULT, for an unknown code.
        return keyInfullTypeElems.get(infullType);
    }

    /** 通过接入上传充值类型定义校验匹配 */
    public static PayType checkPayType(int originType) {
        return keyPayTypeElems.get(originType);
    }

    /** SDK与后台间支付类型转换 */
    public static int getInfullType(int originType) {
        // Unknown codes fall back to DEFAULT and yield 0. Example: getInfullType(2) gives 39
        // through WX, while getInfullType(4) gives 0 because no constant uses pay type 4.
        PayType type = keyPayTypeElems.get(originType);
        if (null == type) {
            type = DEFAULT;
        }
        return type.getInfullType();
    }

    /** SDK与后台间支付类型转换 */
    public static int getPayType(int infullType) {
        // Reverse of getInfullType: 80256 gives 5 through UNIFY_PAY_WX, and an unknown value gives
        // 0.
        PayType type = keyInfullTypeElems.get(infullType);
        if (null == type) {
            type = DEFAULT;
        }
        return type.getPayType();
    }

    public int getInfullType() {
        return infullType;
    }

    public int getPayType() {
        return payType;
    }
}
