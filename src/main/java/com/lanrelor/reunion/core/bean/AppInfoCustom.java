/*
 * Serializable holder for a list of pay type codes, a recommended pay type and a fold setting,
 * filled only through the second constructor since there are no setters.
 */
package com.lanrelor.reunion.core.bean;

import java.io.Serializable;
import java.util.List;

public class AppInfoCustom implements Serializable {

    /** 支持的支付方式列表 */
    private List<Integer> payTypeList;

    /** 推荐支付方式 */
    private int recommendPayType;

    private int uiTypeFold;


    public AppInfoCustom() {
    }

    public AppInfoCustom(List<Integer> payTypeList, int recommendPayType, int uiTypeFold) {
        // The list is stored as given, so later changes by the caller show through getPayTypeList.
        this.payTypeList = payTypeList;
        this.recommendPayType = recommendPayType;
        this.uiTypeFold = uiTypeFold;
    }

    public List<Integer> getPayTypeList() {
        return payTypeList;
    }

    public int getRecommendPayType() {
        return recommendPayType;
    }

    public int getUiTypeFold() {
        return uiTypeFold;
    }
}
