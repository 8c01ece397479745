/*
 * Value object for a reward reported by an ad, with a name, a count, an amount, extra JSON data
 * and a verification flag.
 */
package com.lanrelor.reunion.core.bean;

import org.json.JSONObject;

/**
 * 广告发放奖励信息
 */
public class GaiaAdReward {
    private String name;
    private int count;
    private float amount;
    private JSONObject extraInfo;
    /**
     * No getter reads this flag; it shows up only in toString.
     */
    private boolean isRewardVerify;

    public GaiaAdReward() {
    }

    /**
     * This constructor leaves isRewardVerify false; only the five-argument constructor sets it.
     */
    public GaiaAdReward(String name, int count, float amount, JSONObject extraInfo) {
        this.name = name;
        this.count = count;
        this.amount = amount;
        this.extraInfo = extraInfo;
    }

    public GaiaAdReward(String name, int count, float amount, JSONObject extraInfo, boolean isRewardVerify) {
        this.name = name;
        this.count = count;
        this.amount = amount;
        this.extraInfo = extraInfo;
        this.isRewardVerify = isRewardVerify;
    }

    public float getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Output is a debug string, not JSON; extraInfo is printed with its own toString, so a
        // null shows as the text null.
        return "GaiaAdReward{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", amount=" + amount +
                ", extraInfo=" + extraInfo +
                ", isRewardVerify=" + isRewardVerify +
                '}';
    }

}
