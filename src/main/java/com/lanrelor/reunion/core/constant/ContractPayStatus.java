/*
 * Contract payment outcomes keyed by four-digit string codes, with reverse lookup through
 * fromCode.
 */
package com.lanrelor.reunion.core.constant;

import com.lanrelor.reunion.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public enum ContractPayStatus {
    PAY_SUCCESS("0010"),
    NEED_CONTRACT("0020"),
    NOT_SUPPORT_CONTRACT("0030");

    /**
     * The static block fills this only after every constant exists. The constructor runs earlier
     * and must not touch it.
     */
    private static Map<String, ContractPayStatus> codeMap = new HashMap<>();

    static {
        for(ContractPayStatus status : ContractPayStatus.values()) {
            codeMap.put(status.getCode(), status);
        }
    }

    ContractPayStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    private String code;


    /**
     * A blank code returns null before the map is read. Otherwise the match is exact: "0020" gives
     * NEED_CONTRACT and "0040" gives null.
     */
    public static ContractPayStatus fromCode(String code) {
        if (CommonUtil.isBlank(code)) {
            return null;
        }
        return codeMap.get(code);
    }
}
