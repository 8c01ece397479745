/*
 * Holds a logged-in user's account and authentication details, converts them to and from a JSON
 * string, and derives display text from them. jsonToObject and toJosnString use the same camelCase
 * keys and the same "yyyy-MM-dd HH:mm:ss" date pattern, so a stored string can be read back into
 * an object. getShowAccount, getShowName and getBlurryMobile choose among mobile, nickName and
 * userName based on regType. The private helpers mask phone numbers and shorten long names.
 * getJSONTapAuthData parses the tapAuthData string each time it is called.
 */
package com.lanrelor.publisher.core.bean;

import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthInfo {
	private int userId;//用户id
	private String openId;//openId
	private String openToken;//openToken
	private String userName;//用户名
	private String nickName;//昵称
	private String mobile;//绑定手机号
	private int identityFlag;//UC实名认证标识
	private int adultFlag;//UC成人认证标识
	private int age;//年龄
	private int pwdFlag;//密码
	private int regType;//注册类型 1-手机
	private int loginType;//登录类型
	private Date lastAuthDate;// 最后鉴权时间
	private int authType;// 本次鉴权类型
	private int cpUserId;//cpUserId
	private String randomPwd;//randomPwd
	private int realNameType;//realNameType
	private Date regDate;//注册时间
	private int bindTapFlag;//TapTap账号绑定标识
	/**
	 * Kept as JSON text and parsed on request by getJSONTapAuthData.
	 */
	private String tapAuthData;//TapTap渠道登录鉴权凭证
	public int getAdultFlag() {
		return adultFlag;
	}
	public int getAge() {
		return age;
	}
	public int getAuthType() {
		return authType;
	}
	public int getBindTapFlag() {
		return bindTapFlag;
	}
	public int getCpUserId() {
		return cpUserId;
	}
	public int getIdentityFlag() {
		return identityFlag;
	}
	public Date getLastAuthDate() {
		return lastAuthDate;
	}
	public int getLoginType() {
		return loginType;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickName() {
		return nickName;
	}
	public String getOpenId() {
		return openId;
	}
	public String getOpenToken() {
		return openToken;
	}
	public int getPwdFlag() {
		return pwdFlag;
	}
	public String getRandomPwd() {
		return randomPwd;
	}
	public int getRealNameType() {
		return realNameType;
	}
	public Date getRegDate() {
		return regDate;
	}
	public int getRegType() {
		return regType;
	}
	public String getTapAuthData() {
		return tapAuthData;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setAdultFlag(int adultFlag) {
		this.adultFlag = adultFlag;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setAuthType(int authType) {
		this.authType = authType;
	}
	public void setBindTapFlag(int bindTapFlag) {
		this.bindTapFlag = bindTapFlag;
	}
	public void setCpUserId(int cpUserId) {
		this.cpUserId = cpUserId;
	}
	public void setIdentityFlag(int identityFlag) {
		this.identityFlag = identityFlag;
	}
	public void setLastAuthDate(Date lastAuthDate) {
		this.lastAuthDate = lastAuthDate;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setOpenToken(String openToken) {
		this.openToken = openToken;
	}
	public void setPwdFlag(int pwdFlag) {
		this.pwdFlag = pwdFlag;
	}
	public void setRandomPwd(String randomPwd) {
		this.randomPwd = randomPwd;
	}
	public void setRealNameType(int realNameType) {
		this.realNameType = realNameType;
	}
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	public void setRegType(int regType) {
		this.regType = regType;
	}

	public void setTapAuthData(String tapAuthData) {
		this.tapAuthData = tapAuthData;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public UserAuthInfo() {

	}

	/**
	 * cpUserId, randomPwd, regDate and tapAuthData are not parameters here. They keep their
	 * defaults (0 or null) until set separately.
	 */
	public UserAuthInfo(int userId, String openId, String openToken, String userName, String nickName, String mobile, int identityFlag, int adultFlag, int age, int pwdFlag, int regType, int loginType, Date lastAuthDate, int authType, int realNameType, int bindTapFlag) {
		this.userId = userId;
		this.openId = openId;
		this.openToken = openToken;
		this.userName = userName;
		this.nickName = nickName;
		this.mobile = mobile;
		this.identityFlag = identityFlag;
		this.adultFlag = adultFlag;
		this.age = age;
		this.pwdFlag = pwdFlag;
		this.regType = regType;
		this.loginType = loginType;
		this.lastAuthDate = lastAuthDate;
		this.authType = authType;
		this.realNameType = realNameType;
		this.bindTapFlag = bindTapFlag;
	}

	/**
	 * Returns the mobile number unmasked only when regType is 1 and mobile is non-blank. In every
	 * other case userName is returned as is, even if it is blank.
	 */
	public String getShowAccount() {
		if (regType == 1 && !CommonUtil.isBlank(mobile)) {
			return mobile;
		}
		return userName;
	}

	/**
	 * Uses the first usable source in this order: nickName shortened by subShowName, then the
	 * masked mobile when regType is 1, then userName shortened by subShowName. For example, a
	 * blank nickName with regType 1 and mobile "12345678901" gives "123****8901".
	 */
	public String getShowName() {
		if (!CommonUtil.isBlank(nickName)) {
			return subShowName(nickName);
		}
		if (regType == 1 && !CommonUtil.isBlank(mobile)) {
			return blurryPhone(mobile);
		}
		return subShowName(userName);
	}

	public String getBlurryMobile() {
		return blurryPhone(getMobile());
	}
	/**
	 * Keeps the first 3 and last 4 characters with four asterisks between them; blank input is
	 * returned unchanged. A non-blank value shorter than 4 characters makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private static String blurryPhone(String mobile) {
		if(CommonUtil.isBlank(mobile)) {
			return mobile;
		}
		else {
			return String.format("%s****%s", mobile.substring(0, 3), mobile.substring(mobile.length() - 4));
		}
	}
	private static String subShowName(String showName) {
		try {
			// Length is measured in GBK bytes, where each Chinese character takes 2 bytes and each
			// ASCII character 1. Seven Chinese characters (14 bytes) pass unchanged. Eight (16
			// bytes) go to CommonUtil.subStringByBytes with a 12-byte limit and get "..."
			// appended.
			if (14 < showName.getBytes("GBK").length) {
				showName = String.format("%s%s", CommonUtil.subStringByBytes(12, "GBK", showName), "...");
			}
		} catch (UnsupportedEncodingException e1) {
			// If the GBK charset is unsupported, the name is returned uncut after logging.
			PublishLog.printStackTrace(e1);
		}
		return showName;
	}
	/**
	 * Returns null when CommonUtil.isEmpty reports the input empty, when the text is not valid
	 * JSON, or when a strictly read field fails; JSON errors are logged. Missing string keys come
	 * back as "" through optString, not as null.
	 */
	public static UserAuthInfo jsonToObject(String jsonStr) {
		if(CommonUtil.isEmpty(jsonStr)) {
			return null;
		}
		try {
			UserAuthInfo uai = new UserAuthInfo();
			JSONObject userJson = new JSONObject(jsonStr);

			uai.setUserId(userJson.optInt("userId"));
			uai.setOpenId(userJson.optString("openId"));
			uai.setOpenToken(userJson.optString("openToken"));
			uai.setUserName(userJson.optString("userName"));
			uai.setNickName(userJson.optString("nickName"));
			uai.setMobile(userJson.optString("mobile"));
			uai.setIdentityFlag(userJson.optInt("identityFlag"));
			uai.setAdultFlag(userJson.optInt("adultFlag"));
			uai.setAge(userJson.optInt("age"));
			uai.setPwdFlag(userJson.optInt("pwdFlag"));
			/**注册类型字段可能不存在，缺省为0**/
			if(userJson.has("regType")) {
				// getInt is strict, so a regType that is present but not convertible to an int
				// throws, and the whole parse returns null.
				uai.setRegType(userJson.getInt("regType"));
			}
			else {
				uai.setRegType(0);
			}
			uai.setLoginType(userJson.optInt("loginType"));
			// isNull is true both for a missing key and for a JSON null, so either case leaves the
			// date null. Otherwise the string is parsed with the same pattern toJosnString writes.
			uai.setLastAuthDate(userJson.isNull("lastAuthDate")? null :CommonUtil.stringToDate(userJson.getString("lastAuthDate"), "yyyy-MM-dd HH:mm:ss"));
			uai.setAuthType(userJson.optInt("authType"));
			uai.setCpUserId(userJson.optInt("cpUserId"));
			uai.setRandomPwd(userJson.optString("randomPwd"));
			uai.setRealNameType(userJson.optInt("realNameType"));
			// Same handling as lastAuthDate: missing or null gives a null date.
			uai.setRegDate(userJson.isNull("regDate")? null :CommonUtil.stringToDate(userJson.getString("regDate"), "yyyy-MM-dd HH:mm:ss"));
			uai.setBindTapFlag(userJson.optInt("bindTapFlag")); //兼容没有该字段的情况
			uai.setTapAuthData(userJson.optString("tapAuthData")); //兼容没有该字段的情况

			return uai;
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
			return null;
		}
	}
	/**
	 * On a JSONException the error is logged and "" is returned instead of a partial object.
	 */
	public String toJosnString() {
		try {
			JSONObject userJson = new JSONObject();

			userJson.put("userId", userId);
			userJson.put("openId", openId);
			userJson.put("openToken", openToken);
			userJson.put("userName", userName);
			userJson.put("nickName", nickName);
			userJson.put("mobile", mobile);
			userJson.put("identityFlag", identityFlag);
			userJson.put("adultFlag", adultFlag);
			userJson.put("age", age);
			userJson.put("pwdFlag", pwdFlag);
			userJson.put("regType", regType);
			userJson.put("loginType", loginType);
			// Written with the pattern jsonToObject parses; changing one pattern without the other
			// breaks reading stored strings back.
			userJson.put("lastAuthDate", CommonUtil.dateToString(lastAuthDate, "yyyy-MM-dd HH:mm:ss"));
			userJson.put("authType", authType);
			userJson.put("cpUserId", cpUserId);
			userJson.put("randomPwd", randomPwd);
			userJson.put("realNameType", realNameType);
			userJson.put("regDate", CommonUtil.dateToString(regDate, "yyyy-MM-dd HH:mm:ss"));
			userJson.put("bindTapFlag", bindTapFlag);
			userJson.put("tapAuthData", tapAuthData);
			return userJson.toString();
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}
		return "";
	}
	/**
	 * Returns null when tapAuthData is blank or is not valid JSON. Otherwise a new JSONObject is
	 * parsed on every call, so edits to it do not reach tapAuthData.
	 */
	public JSONObject getJSONTapAuthData() {
		if (CommonUtil.isBlank(tapAuthData)) {
			return null;
		}
		try {
			return new JSONObject(tapAuthData);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
			return null;
		}
	}
}
