/*
 * Turns lists of numeric login-type and pay-type codes into per-type 0/1 flags, keeps the lists
 * themselves, and exposes both through getters. initLoginTypeConfig fills the login half and
 * initPayTypeConfig fills the pay half. Each returns this, so the two calls can be chained on one
 * new instance. Flags are only ever raised to 1. Calling an init method again therefore keeps
 * flags from earlier calls, while the matching list field is replaced.
 */
package com.lanrelor.publisher.core.bean;

import com.lanrelor.publisher.core.constant.PayType;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomAuthPayConfig implements Serializable {
    private int accountAuthFlag;//游客标识
    private int wxAuthFlag;//微信登录标识
    private int qqAuthFlag;//QQ登录标识
    private int taptapAuthFlag;//Taptap登录标识
    private int randomAuthFlag;//整包试玩标识

    private List<Integer> authTypeList;//支持的登录类型
    /**
     * Stored exactly as passed to initLoginTypeConfig and not checked against authTypeList, so it
     * may name a type the list lacks.
     */
    private int recommendAuthType;//推荐的登录类型

    private int customAuthTypeFlag;//是否需要定制化登录 1--是。 0--否
    private int aliPayFlag;//支付宝
    private int wxPayFlag;//微信直连
    private int unifyPayH5WxFlag;//统一支付 微信H5
    private int unifyWxPayFlag;//统一支付 微信Native
    private int cloudQuickPayFlag;//随心充（云快充）
    private int dyPayFlag;//抖币支付
    private List<Integer> payTypeList;//（默认）推荐的支付方式集合
    private int uiTypeFold;//支付的UI模式
    private int customPayTypeFlag;//是否校验支付方式 0--不做校验 1--校验

    public int getAccountAuthFlag() {
        return accountAuthFlag;
    }

    /**
     * Custom login is marked as enabled even when authList is null or empty. In that case
     * authTypeList becomes an empty list rather than null, and every login flag keeps its earlier
     * value.
     */
    public CustomAuthPayConfig initLoginTypeConfig(List<Integer> authList, int recommendAuthType) {
        this.authTypeList = new ArrayList<>();
        this.recommendAuthType = recommendAuthType;
        this.customAuthTypeFlag = 1;
        if (authList == null || authList.size() == 0) {
            PublishLog.warn("initLoginTypeConfig finish, authTypeList is null !");
        }
        else {
            for(int authType : authList) {
                // Codes 2, 3, 4, 6 and 7 each raise one flag. Any other code raises none but is
                // still copied into authTypeList below. For example, authList [3, 5, 7] sets
                // wxAuthFlag and randomAuthFlag and stores [3, 5, 7].
                switch (authType) {
                    case 2:
                        this.accountAuthFlag = 1;
                        break;
                    case 3:
                        this.wxAuthFlag = 1;
                        break;
                    case 4:
                        this.qqAuthFlag = 1;
                        break;
                    case 6:
                        this.taptapAuthFlag = 1;
                        break;
                    case 7:
                        this.randomAuthFlag = 1;
                        break;
                }
            }
            this.authTypeList.addAll(authList);
        }

        return this;
    }

    /**
     * payList is iterated before anything else, so it must not be null. The stored payTypeList is
     * UcsdkDefaultPayType followed by payList in order. With a default of 1 and payList [1, 4] it
     * becomes [1, 1, 4], so a default that also appears in payList is listed twice.
     */
    public CustomAuthPayConfig initPayTypeConfig(List<Integer> payList, int UcsdkDefaultPayType, int uiType) {
        for(int payType : payList) {
            if (payType == PayType.ALI_PAY.getPayType()) {
                this.aliPayFlag = 1;
            } else if (payType == PayType.WX.getPayType()) {
                this.wxPayFlag = 1;
            } else if (payType == PayType.UNIFY_PAY_WX.getPayType()) {
                this.unifyWxPayFlag = 1;
            } else if (payType == PayType.UNIFY_PAY_H5_WX.getPayType()) {
                this.unifyPayH5WxFlag = 1;
            } else if (payType == PayType.CLOUD_QUICK_PAY.getPayType()) {
                this.cloudQuickPayFlag = 1;
            }
            // This check sits outside the else-if chain, so the DOU_YIN_PAY code is tested on its
            // own, apart from the five types above.
            if (payType == PayType.DOU_YIN_PAY.getPayType()) {
                this.dyPayFlag = 1;
            }
        }
        // Each call builds a new list, so an earlier payTypeList is dropped rather than appended
        // to.
        this.payTypeList = new ArrayList<>();
        this.payTypeList.add(UcsdkDefaultPayType);
        this.payTypeList.addAll(payList);
        this.uiTypeFold = uiType;
        // Set to 1 whatever payList holds, including an empty list.
        this.customPayTypeFlag = 1;
        return this;
    }

    public int getAliPayFlag() {
        return aliPayFlag;
    }

    /**
     * Stays null until initLoginTypeConfig has run.
     */
    public List<Integer> getAuthTypeList() {
        return authTypeList;
    }

    public int getCloudQuickPayFlag() {
        return cloudQuickPayFlag;
    }

    /**
     * Stays 0 until initLoginTypeConfig has run, after which it is 1.
     */
    public int getCustomAuthFlag() {
        return customAuthTypeFlag;
    }

    /**
     * Reports customPayTypeFlag, which stays 0 until initPayTypeConfig has run.
     */
    public int getCustomInfullFlag() {
        return customPayTypeFlag;
    }

    public int getDyPayFlag() {
        return dyPayFlag;
    }

    /**
     * Stays null until initPayTypeConfig has run; when set, its first element is the default pay
     * type.
     */
    public List<Integer> getPayTypeList() {
        return payTypeList;
    }

    public int getQqAuthFlag() {
        return qqAuthFlag;
    }

    public int getRandomAuthFlag() {
        return randomAuthFlag;
    }

    public int getRecommendAuthType() {
        return recommendAuthType;
    }

    public int getTaptapAuthFlag() {
        return taptapAuthFlag;
    }

    public int getUiTypeFold() {
        return uiTypeFold;
    }

    public int getUnifyPayH5WxFlag() {
        return unifyPayH5WxFlag;
    }

    public int getUnifyWxPayFlag() {
        return unifyWxPayFlag;
    }

    public int getWxAuthFlag() {
        return wxAuthFlag;
    }

    public int getWxPayFlag() {
        return wxPayFlag;
    }

    @Override
    public String toString() {
        return "AppPckConfigCustom{" +
                "accountAuthFlag=" + accountAuthFlag +
                ", wxAuthFlag=" + wxAuthFlag +
                ", qqAuthFlag=" + qqAuthFlag +
                ", taptapAuthFlag=" + taptapAuthFlag +
                ", randomAuthFlag=" + randomAuthFlag +
                ", authTypeList=" + authTypeList +
                ", recommendAuthType=" + recommendAuthType +
                ", customAuthTypeFlag=" + customAuthTypeFlag +
                ", aliPayFlag=" + aliPayFlag +
                ", wxPayFlag=" + wxPayFlag +
                ", unifyPayH5WxFlag=" + unifyPayH5WxFlag +
                ", unifyWxPayFlag=" + unifyWxPayFlag +
                ", cloudQuickPayFlag=" + cloudQuickPayFlag +
                ", dyPayFlag=" + dyPayFlag +
                ", payTypelist=" + payTypeList +
                ", uiTypeFold=" + uiTypeFold +
                ", customPayTypeFlag=" + customPayTypeFlag +
                '}';
    }
}
