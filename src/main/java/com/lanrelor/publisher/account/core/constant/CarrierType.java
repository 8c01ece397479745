/*
 * Maps three mobile carrier code strings to enum constants. Each constant carries an HTML anchor
 * pointing to that carrier's authentication terms. A static lookup map is built once from values()
 * so a code can be resolved back to its constant.
 */
package com.lanrelor.publisher.account.core.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营商类型；
 */
public enum CarrierType {
    /**
     * 中国移动
     */
    CMCC("CMCC", "<a href='https://wap.cmpassport.com/resources/html/contract.html'>《中国移动认证服务条款》</a>"),
    /**
     * 中国联通
     */
    CUCC("CUCC", "<a href='https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true'>《联通统一认证服务条款》</a>"),
    /**
     * 中国电信
     */
    CTCC("CTCC", "<a href='https://e.189.cn/sdk/agreement/detail.do'>《天翼账号认证服务条款》</a>");

    private final String carrierCode;
    public final String agreementLink;
    /**
     * Filled by the static block after all constants exist, and keyed by the exact code strings.
     */
    private static Map<String, CarrierType> carrierMap = new HashMap<>();

    static {
        CarrierType[] all = CarrierType.values();
        for (CarrierType agreement : all) {
            carrierMap.put(agreement.carrierCode, agreement);
        }
    }

    CarrierType(String carrierCode, String agreementLink) {
        this.carrierCode = carrierCode;
        this.agreementLink = agreementLink;
    }

    /**
     * Case-sensitive lookup, so an unknown or differently cased code such as "cmcc" returns null.
     */
    public static CarrierType fromCode(String value) {
        return carrierMap.get(value);
    }

    public String getAgreementLink() {
        return agreementLink;
    }
}
