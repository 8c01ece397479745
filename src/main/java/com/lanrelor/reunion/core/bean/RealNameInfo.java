/*
 * Real-name verification record with identity type, age, name, ID number, verification type and
 * creation time. jsonToObject and toJsonObject use the same six keys and the same date pattern, so
 * data written by one can be read by the other; checkParams tells whether the name and ID number
 * are filled.
 */
package com.lanrelor.reunion.core.bean;

import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证信息
 */
public class RealNameInfo implements Serializable {
    /**
     * Age, names, the ID number and dates are kept as plain fields.
     */
    private int identityType;
    private int age;
    private String realName;
    private String idCard;
    private int    realNameType;
    /**
     * java.util.Date is Serializable, so this field travels with the object when it is serialized.
     */
    private Date   createDate;

    public RealNameInfo() {
    }

    public RealNameInfo(int identityType, int age, String realName, String idCard, int realNameType, Date createDate) {
        this.identityType = identityType;
        this.age = age;
        this.realName = realName;
        this.idCard = idCard;
        this.realNameType = realNameType;
        this.createDate = createDate;
    }

    /**
     * Returns null only for null input. Parse failures are logged, and the partly filled object is
     * still returned.
     */
    public static RealNameInfo jsonToObject(JSONObject realNameData) {
        if (realNameData == null) return null;
        RealNameInfo realNameInfo = new RealNameInfo();
        try {
            // optInt yields 0 for a missing or non-numeric key, so absent numbers read as 0 rather
            // than failing.
            realNameInfo.identityType = realNameData.optInt("identityType");
            realNameInfo.age = realNameData.optInt("age");
            realNameInfo.realName = realNameData.optString("realName");
            realNameInfo.idCard = realNameData.optString("idCard");
            realNameInfo.realNameType = realNameData.optInt("realNameType");
            Date createDate = null;
            // isNull is true both for an absent key and for a JSON null, so either case leaves
            // createDate null without calling the parser.
            if (!realNameData.isNull("createDate")) {
                String createDateStr = realNameData.getString("createDate");
                // If this step throws, the five fields above are already set and only createDate
                // stays null.
                createDate = CommonUtil.stringToDate(createDateStr, "yyyy-MM-dd HH:mm:ss");
            }
            realNameInfo.createDate = createDate;
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
        return realNameInfo;
    }

    public boolean checkParams() {
        // Only the name and ID number are checked; age, types and date may be 0 or null and still
        // pass.
        return CommonUtil.isNoneBlank(realName, idCard);
    }

    public int getAge() {
        return age;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealNameType() {
        return realNameType;
    }

    /**
     * Writes createDate in the same pattern that jsonToObject reads, so the output can be parsed
     * back.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identityType", identityType);
            jsonObject.put("age", age);
            // A null realName or idCard removes its key under org.json, and jsonToObject then
            // reads it back as an empty string.
            jsonObject.put("realName", realName);
            jsonObject.put("idCard", idCard);
            jsonObject.put("realNameType", realNameType);
            //创建时间精确到秒
            String createTime = CommonUtil.dateToString(createDate, "yyyy-MM-dd HH:mm:ss");
            jsonObject.put("createDate", createTime);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
