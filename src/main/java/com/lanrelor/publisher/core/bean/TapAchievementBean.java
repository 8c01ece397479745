/*
 * Holds one achievement's display data and progress. An instance is built field by field, through
 * the all-fields constructor, or from a server-style JSON object by originalJsonToObject.
 * originalJsonToObject reads snake_case keys, some of them nested in two optional sub-objects,
 * while toJson writes flat camelCase keys. toJson output is therefore not the format
 * originalJsonToObject reads; isChanged is the only key the two share. toString renders the toJson
 * form.
 */
package com.lanrelor.publisher.core.bean;

import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TapAchievementBean implements Serializable {
    // ---------所有变量------------
    private String achievementId;//成就id
    private String displayId;//展示CP传递的展示id
    /**
     * Starts at 0. originalJsonToObject fills it from is_hide and also gives 0 when that key is
     * missing.
     */
    private int visible = 0;//是否是隐藏
    private String title;//标题
    private String subTitle;//子标题
    private String achieveIcon;//成就icon

    private int level;//等级
    /**
     * Holds NaN when achievement_rarity is present but has no usable rarity value, because
     * optDouble falls back to NaN; toJson then leaves the key out.
     */
    private float rarity;//稀有度

    private int step;//成就步数
    private int type;//成就类型
    private boolean fullReached;//是否达成

    private int reachedStep;//达成步数
    private long reachedTime;//达成时间

    /**
     * Carried through both JSON conversions; otherwise it changes only through setChanged or the
     * constructor.
     */
    private boolean isChanged = false;//是否存在变化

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
    // ---------set方法-------
    public void setAchieveIcon(String achieveIcon) {
        this.achieveIcon = achieveIcon;
    }

    public void setAchievementId(String achievementId) {
        this.achievementId = achievementId;
    }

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
    //---下边是方法--

    public TapAchievementBean() {

    }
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

    /***
     * 把json对象转化为tapAchievementBean
     * @param json json对象
     * @return tapAchievementBean
     * */
    public static TapAchievementBean originalJsonToObject(JSONObject json) {
        // Every read here uses opt methods, so missing keys give defaults instead of exceptions.
        // Strings become "" and numbers 0, except for the explicit fallbacks given below for type,
        // full_completed and isChanged.
        TapAchievementBean tapAchievementBean = new TapAchievementBean();
        tapAchievementBean.setAchievementId(json.optString("achievement_id"));
        tapAchievementBean.setDisplayId(json.optString("achievement_open_id"));
        tapAchievementBean.setVisible(json.optInt("is_hide"));
        JSONObject baseBean = json.optJSONObject("achievement_config_out_dto");
        // When achievement_config_out_dto is absent or is not an object, title, subTitle and
        // achieveIcon stay null rather than "".
        if (baseBean != null) {
            tapAchievementBean.setTitle(baseBean.optString("achievement_title"));
            tapAchievementBean.setSubTitle(baseBean.optString("achievement_sub_title"));
            tapAchievementBean.setAchieveIcon(baseBean.optString("achievement_icon"));
        }
        JSONObject rarityBean = json.optJSONObject("achievement_rarity");
        // When achievement_rarity is absent, level stays 0 and rarity stays 0.0. This differs from
        // the NaN that a present object without the rarity key gives.
        if (rarityBean != null) {
            tapAchievementBean.setLevel(rarityBean.optInt("level"));
            // The double is narrowed to float, which drops precision a float cannot hold; NaN
            // stays NaN.
            tapAchievementBean.setRarity((float)rarityBean.optDouble("rarity"));
        }
        tapAchievementBean.setStep(json.optInt("count_step"));
        // Falls back to 1, not 0, when achievement_type is missing.
        tapAchievementBean.setType(json.optInt("achievement_type", 1));
        tapAchievementBean.setFullReached(json.optBoolean("full_completed", false));
        tapAchievementBean.setReachedStep(json.optInt("completed_step"));
        tapAchievementBean.setReachedTime(json.optLong("complete_time"));
        tapAchievementBean.setChanged(json.optBoolean("isChanged", false));
        return tapAchievementBean;
    }
    /**
     * Builds a new object from the current fields on every call. On a JSONException the error is
     * logged and the object is still returned, holding only the keys put before the failure.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("achievementId", achievementId);
            json.put("displayId", displayId);
            json.put("visible", visible);
            json.put("title", title);
            json.put("subTitle", subTitle);
            json.put("achieveIcon", achieveIcon);
            json.put("level", level);
            // JSONObject rejects NaN numbers by throwing JSONException. A NaN rarity would
            // therefore end the remaining puts early, so it is skipped and the other keys are
            // still written.
            if (!Float.isNaN(rarity)) {
                json.put("rarity", rarity);
            }
            json.put("step", step);
            json.put("type", type);
            json.put("fullReached", fullReached);
            json.put("reachedStep", reachedStep);
            json.put("reachedTime", reachedTime);
            json.put("isChanged", isChanged);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return json;
    }
    @Override
    public String toString() {
        // Rebuilt on every call, so it always reflects the current field values.
        return toJson().toString();
    }
}
