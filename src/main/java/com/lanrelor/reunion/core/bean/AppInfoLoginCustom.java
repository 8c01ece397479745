/*
 * Serializable holder for the login type codes offered and the one to recommend; values are set
 * once through the constructor, and the no-argument constructor leaves a null list and a 0
 * recommendation.
 */
package com.lanrelor.reunion.core.bean;

import java.io.Serializable;
import java.util.List;

public class AppInfoLoginCustom implements Serializable {

    /** 支持的登录方式列表 */
    private List<Integer> loginTypeList;

    /** 推荐登录方式 */
    private int          recommendLoginType;

    public AppInfoLoginCustom() {
    }

    public AppInfoLoginCustom(List<Integer> loginTypeList, int recommendLoginType) {
        this.loginTypeList = loginTypeList;
        this.recommendLoginType = recommendLoginType;
    }

    public List<Integer> getLoginTypeList() {
        return loginTypeList;
    }

    public int getRecommendLoginType() {
        return recommendLoginType;
    }
}
