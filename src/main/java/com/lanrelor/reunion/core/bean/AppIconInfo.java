/*
 * Turns a JSON string into an icon record holding an icon name, a display name and a description,
 * and rejects it unless all three are usable. parse fills the fields through the setters and then
 * asks isValid, so any change to what counts as valid also changes what parse accepts.
 */
package com.lanrelor.reunion.core.bean;

import android.text.TextUtils;

import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIconInfo {

    private String iconName;
    private String name;
    private String description;

    public static AppIconInfo parse(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return null;
        AppIconInfo appIcon = new AppIconInfo();
        try {
            JSONObject json = new JSONObject(dataStr);
            appIcon.setIconName(json.optString("iconName"));
            appIcon.setName(json.optString("name"));
            appIcon.setDescription(json.optString("description"));
            // Missing keys come back from optString as empty strings rather than null, so this
            // check is what turns an absent key into a null result.
            if (!appIcon.isValid()) return null;
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
        return appIcon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isValid() {
        return CommonUtil.isNoneBlank(iconName, name, description);
    }

    public String getDescription() {
        return description;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
