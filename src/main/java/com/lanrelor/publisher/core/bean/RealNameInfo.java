/*
 * Holds one real-name verification record and converts it to and from JSON. jsonToObject reads the
 * six fields, and toJsonObject writes them back under the same keys, both using the pattern
 * yyyy-MM-dd HH:mm:ss for createDate so a record survives the round trip. realName and idCard are
 * kept as stored; getDecRealName and getDecIdCard decrypt them with AesUtil under the SDKConfig
 * key on every call.
 */
package com.lanrelor.publisher.core.bean;

import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.utils.AesUtil;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证信息
 */
public class RealNameInfo implements Serializable {
    private int identityType;

    /**
     * 年龄
     */
    private int age;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 身份证号
     */
    private String idCard;

    private int realNameType;

    /**
     * 实名认证时间
     */
    private Date createDate;

    public RealNameInfo() {

    }

    public RealNameInfo(int identityType, int age, String realName, String idCard, int realNameType, Date createDate) {
        super();
        this.identityType = identityType;
        this.age = age;
        this.realName = realName;
        this.idCard = idCard;
        this.realNameType = realNameType;
        this.createDate = createDate;
    }

    /**
     * 解析json格式，生成实名认证对象
     */
    public static RealNameInfo jsonToObject(JSONObject respJson) {
        // A null response gives null rather than an empty record.
        if(null == respJson) {
            return null;
        }
        RealNameInfo target = new RealNameInfo();
        // If any step throws, the error is only logged and the partly filled record is still
        // returned; since createDate is set last, a bad date string leaves the other five fields
        // filled and createDate null.
        try {
            target.identityType = respJson.optInt("identityType");
            target.age = respJson.optInt("age");
            target.realName = respJson.optString("realName");
            target.idCard = respJson.optString("idCard");
            target.realNameType = respJson.optInt("realNameType");
            // isNull is true both for a missing key and for a JSON null, and in either case
            // createDate stays null instead of being parsed.
            target.createDate = respJson.isNull("createDate") ? null : CommonUtil.stringToDate(respJson.getString("createDate"),"yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
        return target;
    }


    /**
     * Copies field by field; the Date object is shared, not copied, so changing it through one
     * record changes the other, and a null argument throws NullPointerException.
     */
    public RealNameInfo(RealNameInfo orginObj){
        this.identityType = orginObj.identityType;
        this.age = orginObj.age;
        this.realName = orginObj.realName;
        this.idCard = orginObj.idCard;
        this.realNameType = orginObj.realNameType;
        this.createDate = orginObj.createDate;

    }

    /**
     * 检查姓名和身份证号是否都不为空
     */
    public boolean checkParams(){
        // Tests the stored values without decrypting them, so it only tells whether both strings
        // are present and non-blank.
        return CommonUtil.isNoneBlank(realName,idCard);
    }

    public int getAge() {
        return age;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getDecIdCard(){
        return AesUtil.decrypt(SDKConfig.getAesKey(),this.idCard);
    }

    public String getDecRealName(){
        return AesUtil.decrypt(SDKConfig.getAesKey(),this.realName);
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

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * realName and idCard are written in their stored form, not decrypted; on JSONException the
     * error is logged and the object holding the keys put so far is returned.
     */
    public JSONObject toJsonObject(){
        JSONObject respJsonObj = new JSONObject();
        try {
            respJsonObj.put("identityType",identityType);
            respJsonObj.put("age",age);
            respJsonObj.put("realName",realName);
            respJsonObj.put("idCard",idCard);
            respJsonObj.put("realNameType",realNameType);
            respJsonObj.put("createDate",CommonUtil.dateToString(createDate,"yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return respJsonObj;
    }



}
