/*
 * Read-only snapshot of a user's daily and monthly top-up totals, online and game durations and,
 * optionally, account details such as user id, open id, name and a mobile-binding flag. Values
 * come only from the constructors, as there are no setters.
 */
package com.lanrelor.reunion.core.bean;

public class UserExtraInfo {

    //用户当日累计充值
    private int dailyInfullAmount;
    //用户本月累计充值
    private int monthInfullAmount;
    //在线时长
    private int onlineDuration;
    //游戏时长
    private int gameDuration;
    //游戏用户id
    private int userId;

    private String openId;

    private String userName;

    private int bindMobileFlag;

    public UserExtraInfo() {
    }

    /**
     * This form leaves userId and bindMobileFlag at 0 and openId and userName null, so callers
     * reading account details must know which constructor was used.
     */
    public UserExtraInfo(int dailyInfullAmount, int monthInfullAmount, int onlineDuration, int gameDuration) {
        this.dailyInfullAmount = dailyInfullAmount;
        this.monthInfullAmount = monthInfullAmount;
        this.onlineDuration = onlineDuration;
        this.gameDuration = gameDuration;
    }

    public UserExtraInfo(int dailyInfullAmount, int monthInfullAmount, int onlineDuration, int gameDuration,
                         int userId, String openId, String userName, int bindMobileFlag) {
        this.dailyInfullAmount = dailyInfullAmount;
        this.monthInfullAmount = monthInfullAmount;
        this.onlineDuration = onlineDuration;
        this.gameDuration = gameDuration;
        this.userId = userId;
        this.openId = openId;
        this.userName = userName;
        this.bindMobileFlag = bindMobileFlag;
    }

    /**
     * Returns 0 both when the flag was passed as 0 and when the short constructor was used.
     */
    public int getBindMobileFlag() {
        return bindMobileFlag;
    }

    public int getDailyInfullAmount() {
        return dailyInfullAmount;
    }

    public int getGameDuration() {
        return gameDuration;
    }

    public int getMonthInfullAmount() {
        return monthInfullAmount;
    }

    public int getOnlineDuration() {
        return onlineDuration;
    }

    public String getOpenId() {
        return openId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
