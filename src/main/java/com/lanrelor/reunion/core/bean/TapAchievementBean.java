/*
 * Serializable record of one achievement: its ids, title and icon, level, rarity, step counts,
 * reach state and time, and a changed flag. Fields are set through the full constructor or the
 * setters, and toJson writes all fourteen into a JSONObject that toString prints.
 */
package com.lanrelor.reunion.core.bean;

import com.lanrelor.reunion.utils.ReunionLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TapAchievementBean implements Serializable {

    public TapAchievementBean() {
    }

    /**
     * Sets all fourteen fields, including isChanged, so the changed flag is taken from the caller
     * like every other field.
     */
    public TapAchievementBean(String achievementId, String displayId, int visible, String title, String subTitle, String achieveIcon, int level, float rarity, int step, int type, boolean fullReached, int reachedStep, long reachedTime, boolean isChanged) {
        this.achievementId = achievementId;
        this.displayId = displayId;
        this.visible = visible;
        this.title = title;
        this.subTitle = subTitle;
        this.achieveIcon = achieveIcon;
        this.level = level;
        this.rarity = rarity;
        this.step = step;
        this.type = type;
        this.fullReached = fullReached;
        this.reachedStep = reachedStep;
        this.reachedTime = reachedTime;
        this.isChanged = isChanged;
    }

    private String achievementId;

    private String displayId;

    private int visible;

    private String title;

    private String subTitle;

    private String achieveIcon;

    private int level;

    /**
     * Kept as float; toJson widens it to double, so 0.1f is written as 0.10000000149011612.
     */
    private float rarity;

    private int step;

    private int type;

    private boolean fullReached;

    /**
     * reachedStep and step are independent; nothing here ties fullReached to reachedStep reaching
     * step.
     */
    private int reachedStep;

    private long reachedTime;

    /**
     * The initializer runs before any constructor body, so the full constructor's isChanged
     * argument overrides this false; only the no-argument constructor keeps it.
     */
    private boolean isChanged = false;

    public String getAchieveIcon() {
        return achieveIcon;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public int getLevel() {
        return level;
    }

    public float getRarity() {
        return rarity;
    }

    public int getReachedStep() {
        return reachedStep;
    }

    public long getReachedTime() {
        return reachedTime;
    }

    public int getStep() {
        return step;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVisible() {
        return visible;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isFullReached() {
        return fullReached;
    }

    public void setAchieveIcon(String achieveIcon) {
        this.achieveIcon = achieveIcon;
    }

    public void setAchievementId(String achievementId) {
        this.achievementId = achievementId;
    }

    /**
     * Only this setter or the full constructor changes the flag; no other method here sets it.
     */
    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setFullReached(boolean fullReached) {
        this.fullReached = fullReached;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRarity(float rarity) {
        this.rarity = rarity;
    }

    public void setReachedStep(int reachedStep) {
        this.reachedStep = reachedStep;
    }

    public void setReachedTime(long reachedTime) {
        this.reachedTime = reachedTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public JSONObject toJson() {
        // A new object is built each call, so changing the result does not touch this bean.
        JSONObject root = new JSONObject();
        try {
            // Null string fields such as achievementId or title are left out, as org.json removes
            // a key whose value is null.
            root.put("achievementId", achievementId);
            root.put("displayId", displayId);
            root.put("visible", visible);
            root.put("title", title);
            root.put("subTitle", subTitle);
            root.put("achieveIcon", achieveIcon);
            root.put("level", level);
            // A NaN or infinite rarity makes put throw JSONException; the catch then returns root
            // holding only the keys put before it, achievementId through level, with step through
            // isChanged missing.
            root.put("rarity", rarity);
            root.put("step", step);
            root.put("type", type);
            root.put("fullReached", fullReached);
            root.put("reachedStep", reachedStep);
            // The long is written as is; no unit conversion happens here.
            root.put("reachedTime", reachedTime);
            root.put("isChanged", isChanged);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return root;
    }

    @Override
    public String toString() {
        // Same JSON text as toJson, built fresh each time.
        return toJson().toString();
    }
}
