// Part of the stand-in for the SDK's servers (see SdkServer): accounts, sessions, codes, real names.
package com.lanrelor.stubserver;

import static com.lanrelor.stubserver.SdkServer.fail;
import static com.lanrelor.stubserver.SdkServer.json;
import static com.lanrelor.stubserver.SdkServer.ok;

import com.lanrelor.reunion.basemsg.RequestProto;
import com.lanrelor.stubserver.SdkServer.Ret;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stand-in for the SDK's servers (see SdkServer): accounts, login sessions, SMS verify
 * codes, auth codes and real-name data, and the account messages of both SDKs.
 */
final class Accounts {
    /** The aesKey of the keyInfo asset: real names and ID card numbers travel AES-encrypted under it. */
    static final String AES_KEY = "Lq3Vn8Xc2Rk6Tz9W";
    private static final int GUEST = 6, MOBILE = 1, ACCOUNT = 2, WECHAT = 3;

    static final class Account {
        final int userId;
        final String openId;
        /** The WeChat user's openId, for an account made by a WeChat login. */
        String wxOpenId = "";
        String userName = "", password = "", mobile = "", randomPwd = "", realName = "", idCard = "", deleteDate = "";
        /** An application to change the mobile: the new one and the day it was made. */
        String newMobile = "", changeDate = "";
        int regType, age, identityType, cpUserId;
        final Set<Integer> loginKinds = new HashSet<>();
        /** The first login of the day. */
        LocalDateTime firstLogin;

        Account(int userId, String openId) {
            this.userId = userId;
            this.openId = openId;
        }
    }

    private final JSONObject app;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> users = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Account> authCodes = new HashMap<>();
    private final Map<String, Account> verifyKeys = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> inbox = new HashMap<>();
    private final Map<String, Account> devices = new HashMap<>();
    private int nextUserId = 100001;

    Accounts(JSONObject app) {
        this.app = app;
    }

    Account add(String userName, String password, String mobile, int regType) {
        Account a = new Account(nextUserId++, hex(16));
        a.userName = userName;
        a.password = password;
        a.mobile = mobile == null ? "" : mobile;
        a.regType = regType;
        users.put(a.userId, a);
        return a;
    }

    String verifyCode(String mobile) {
        return inbox.get(mobile);
    }

    Account byOpenId(String openId) {
        for (Account a : users.values()) {
            if (a.openId.equals(openId)) return a;
        }
        return null;
    }

    /** The user whose session the envelope carries, or null. */
    Account user(RequestProto.ProtoRequestMsg env) {
        Account a = sessions.get(env.getOpenTokenBytes().toStringUtf8());
        return a != null && a.openId.equals(env.getOpenIdBytes().toStringUtf8()) ? a : null;
    }

    JSONObject answer(RequestProto.ProtoRequestMsg env, JSONObject body) {
        int type = env.getMsgType();
        switch (type) {
            case 2: // CheckVerifyMsg: an SMS code to a mobile, or to the mobile of the account named
                Account named = find(body.optString("userName"));
                return sendCode(!body.optString("mobile").isEmpty() ? body.optString("mobile") : named != null ? named.mobile : "");
            case 256: // guest login
                Account guest = add("", "", "", GUEST);
                guest.userName = "yk" + guest.userId;
                guest.randomPwd = hex(4);
                guest.password = md5(guest.randomPwd);
                return login(guest, type);
            case 257: // SMS login: an account for the mobile, made on first login
                if (!takeCode(body.optString("mobile"), body.optString("verifyCode"))) return fail(Ret.MOBILE_VALID_CODE_ERROR);
                Account byMobile = find(body.optString("mobile"));
                return login(byMobile != null ? byMobile : add("m" + body.optString("mobile"), "", body.optString("mobile"), MOBILE), type);
            case 258: // account (or mobile) and password
            case 291:
                Account known = find(type == 258 ? body.optString("userName") : body.optString("mobile"));
                if (known == null) return fail(Ret.ACCOUNT_NOT_EXIST);
                return known.password.isEmpty() || !known.password.equals(body.optString("password")) ? fail(Ret.ACCOUNT_PWD_ERROR) : login(known, type);
            case 259: // register with account name and password
                if (!body.optString("userName").matches("[A-Za-z][A-Za-z0-9]{5,13}") || body.optString("password").isEmpty()) return fail(Ret.PARAM_ERROR);
                if (find(body.optString("userName")) != null) return fail(Ret.ACCOUNT_REGISTERED);
                return login(add(body.optString("userName"), body.optString("password"), "", ACCOUNT), type);
            case 260: // WeChat: the code traded at WeChat (its stand-in) for the WeChat user's openId, whose account is made on first login
                String wxOpenId = com.lanrelor.publisher.thirdparty.apiadapter.WxAdapter.exchangeCode(app.optString("wxAppId"), body.optString("code"));
                if (wxOpenId == null) return fail(Ret.WE_CHAT_AUTH_ERROR);
                for (Account a : users.values()) {
                    if (wxOpenId.equals(a.wxOpenId)) return login(a, type);
                }
                Account wx = add("", "", "", WECHAT);
                wx.userName = "wx" + wx.userId;
                wx.wxOpenId = wxOpenId;
                return login(wx, type);
            // QQ, TapTap, Alipay and one-key codes: their servers can't be had, so no code verifies
            case 269:
                return fail(Ret.QQ_AUTH_FAIL);
            case 280:
            case 293:
            case 295:
            case 296:
            case 310:
                return fail(Ret.CHANNEL_AUTH_FAIL);
            case 265:
                return fail(Ret.TOKEN_GET_MOBILE_FAIL);
            case 267: // reset the password with the code sent to the account's mobile
                Account forgot = find(body.optString("userName"));
                if (forgot == null) return fail(Ret.ACCOUNT_NOT_EXIST);
                if (!takeCode(forgot.mobile, body.optString("verifyCode"))) return fail(Ret.MOBILE_VALID_CODE_ERROR);
                forgot.password = body.optString("password");
                return ok(new JSONObject());
            case 276: // the mobile of an account name, for the find-password page
                Account asked = find(body.optString("userName"));
                if (asked == null) return fail(Ret.ACCOUNT_NOT_EXIST);
                return asked.mobile.isEmpty() ? fail(Ret.MOBILE_NOT_REG) : ok(json("mobile", asked.mobile));
            case 309: // real name before login
                return realName(null, body);
            case 270: // reunion TokenMessage: the auth code of msgType 294 (as token, or as the channel's
                // extend.authCode) for a session; with neither, the device's own guest account
                JSONObject extend = body.optJSONObject("extend");
                String token = !body.optString("token").isEmpty() ? body.optString("token") : extend != null ? extend.optString("authCode") : "";
                Account coded;
                if (token.isEmpty()) {
                    String device = env.getBaseMsg().getClientIdBytes().toStringUtf8();
                    coded = devices.get(device);
                    if (coded == null || device.isEmpty()) {
                        coded = add("", "", "", GUEST);
                        coded.userName = "yk" + coded.userId;
                        if (!device.isEmpty()) devices.put(device, coded);
                    }
                } else {
                    coded = authCodes.remove(token);
                }
                if (coded == null) return fail(Ret.ACCOUNT_CODE_INVALID);
                JSONObject reply = login(coded, type);
                reply.optJSONObject("data").remove("randomPwd");
                return reply;
            default:
                return answerUser(env, body);
        }
    }

    /** Messages that need a logged-in user. */
    private JSONObject answerUser(RequestProto.ProtoRequestMsg env, JSONObject body) {
        int type = env.getMsgType();
        switch (type) {
            case 6: case 7: case 262: case 263: case 264: case 271: case 272: case 275: case 277: case 278: case 279:
            case 283: case 284: case 287: case 288: case 289: case 290: case 294: case 306:
                break;
            default:
                return null;
        }
        Account user = user(env);
        if (user == null) return fail(Ret.ACCOUNT_NEED_LOGIN);
        String mobile = body.optString("mobile");
        switch (type) {
            case 6: // SendVerifyCodeMsg: to the mobile given, else the user's
                return sendCode(!mobile.isEmpty() ? mobile : user.mobile);
            case 7: // FuncRequest: the code sent to the user's mobile buys a key for changing the mobile
                if (!takeCode(user.mobile, body.optString("verifyCode"))) return fail(Ret.MOBILE_VALID_CODE_ERROR);
                String key = hex(16);
                verifyKeys.put(key, user);
                return ok(json("verifyKey", key));
            case 262: // bind a mobile (a user who has one needs the key of msgType 7)
            case 288:
            case 278: // guest upgrade by mobile
                if (type == 262 && !user.mobile.isEmpty() && verifyKeys.remove(body.optString("verifyKey")) != user) return fail(Ret.MOBILE_VALID_CODE_ERROR);
                if (!takeCode(mobile, body.optString("verifyCode"))) return fail(Ret.MOBILE_VALID_CODE_ERROR);
                Account other = find(mobile);
                if (other != null && other != user) return fail(Ret.MOBILE_HAS_BIND_OTHER);
                if (type == 288) { // an application to change the mobile after the identity check
                    user.newMobile = mobile;
                    user.changeDate = LocalDate.now().toString();
                    return ok(json("mobile", mobile, "operateDate", user.changeDate));
                }
                user.mobile = mobile;
                if (type == 278) {
                    user.regType = MOBILE;
                    return ok(json("userId", user.userId));
                }
                return ok(json("mobile", mobile, "operateDate", LocalDate.now().toString()));
            case 263:
                return realName(user, body);
            case 264: // set a password
                user.password = body.optString("password");
                user.randomPwd = "";
                return ok(new JSONObject());
            case 271: // change the password: with the code sent to the user's mobile, or the old password
                boolean byCode = !body.optString("verifyCode").isEmpty();
                if (byCode ? !takeCode(user.mobile, body.optString("verifyCode")) : !user.password.equals(body.optString("oldPassword"))) {
                    return fail(byCode ? Ret.MOBILE_VALID_CODE_ERROR : Ret.ACCOUNT_PWD_ERROR);
                }
                user.password = body.optString("newPassword");
                return ok(new JSONObject());
            case 272:
                return ok(json("unreadNum", 0));
            case 275: // reunion GameRegisterMessage: the game's user id
                user.cpUserId = body.optInt("cpUserId");
                return ok(new JSONObject());
            case 277: // guest upgrade: the guest takes an account name and password
                if (find(body.optString("userName")) != null) return fail(Ret.ACCOUNT_REGISTERED);
                user.userName = body.optString("userName");
                user.password = body.optString("password");
                user.regType = ACCOUNT;
                user.randomPwd = "";
                return ok(json("userId", user.userId));
            case 279: // guest upgrade by logging in to an existing account
                Account target = find(body.optString("userName"));
                if (target == null) return fail(Ret.ACCOUNT_NOT_EXIST);
                return target.password.isEmpty() || !target.password.equals(body.optString("password")) ? fail(Ret.ACCOUNT_PWD_ERROR) : ok(json("userId", target.userId));
            case 283: // the apps the account has logged in to
                return ok(new JSONArray().put(json("appId", app.optString("appId"), "appName", app.optString("packageName"), "lastLoginDate", LocalDate.now().toString())));
            case 284: // ask to delete the account: code and the identity on record
            case 287: // check the identity before changing the mobile
                if (!user.mobile.isEmpty() && !takeCode(user.mobile, body.optString("verifyCode"))) return fail(Ret.MOBILE_VALID_CODE_ERROR);
                boolean encrypted = !body.optString("encryptType").isEmpty();
                String name = encrypted ? decrypt(body.optString("realName")) : body.optString("realName");
                String id = encrypted ? decrypt(body.optString("idCard")) : body.optString("idCard");
                if (user.identityType == 0 || !user.realName.equals(name) || !user.idCard.equalsIgnoreCase(id)) return fail(Ret.CHECK_IDENTITY_FAIL);
                if (type == 287) return ok(new JSONObject());
                user.deleteDate = LocalDate.now().plusDays(15).toString();
                return ok(json("operateDate", user.deleteDate));
            case 306: // reunion ApcIdMessage: delete the account after the cooling-off days
                user.deleteDate = LocalDate.now().plusDays(15).toString();
                return ok(json("operateDate", user.deleteDate));
            case 289: // take back the application to change the mobile
                user.newMobile = "";
                user.changeDate = "";
                return ok(new JSONObject());
            case 290: // the application to change the mobile, if one was made
                return ok(json("mobile", user.newMobile, "operateDate", user.changeDate));
            default: // 294: a one-use auth code for the reunion login (TokenMessage), unless the account is being deleted
                if (!user.deleteDate.isEmpty() && body.optInt("cancelCoolDown") == 1) user.deleteDate = "";
                int status = user.deleteDate.isEmpty() ? 0 : 1;
                String code = status == 0 ? hex(16) : "";
                if (status == 0) authCodes.put(code, user);
                return ok(json("authCode", code, "userStatus", status, "bindTapFlag", 0, "unreadNum", 0));
        }
    }

    /** RealNameAuthMsg (309, no login) and the commit of 263: name and ID card, AES-encrypted. */
    private JSONObject realName(Account user, JSONObject body) {
        if (user != null && user.identityType != 0) return fail(Ret.USER_HAS_AUTHEN);
        String name = decrypt(body.optString("realName"));
        String id = decrypt(body.optString("idCard"));
        int age = age(id);
        if (name == null || name.trim().isEmpty() || age < 0) return fail(Ret.CHECK_IDENTITY_FAIL);
        int identityType = age >= 18 ? 2 : 1;
        if (user != null) {
            user.realName = name;
            user.idCard = id;
            user.age = age;
            user.identityType = identityType;
        }
        return ok(json("identityType", identityType, "age", age, "realName", body.optString("realName"), "idCard", body.optString("idCard")));
    }

    /**
     * The data of LoginResponse (publisher) and UserInfo (reunion), with a new session token;
     * behaveType 1 on the account's first login of this kind (a registration), else 2.
     */
    private JSONObject login(Account a, int type) {
        String token = hex(16);
        sessions.put(token, a);
        if (a.firstLogin == null || !LocalDate.now().equals(a.firstLogin.toLocalDate())) a.firstLogin = LocalDateTime.now();
        return ok(json("userId", a.userId, "openId", a.openId, "openToken", token, "userName", a.userName, "nickName", a.userName,
                "mobile", a.mobile, "identityType", a.identityType, "age", a.age, "pwdFlag", a.password.isEmpty() ? 0 : 1,
                "regType", a.regType, "behaveType", a.loginKinds.add(type) ? 1 : 2, "nextStepList", steps(a), "allowOnlineMinute", Orders.onlineMinutes(a),
                "randomPwd", a.randomPwd, "realNameType", 0, "bindTapFlag", 0, "userStatus", a.deleteDate.isEmpty() ? 0 : 1,
                "channelUserInfo", new JSONObject()));
    }

    /** The guide dialogs the client should offer next: 1 real name, 2 bind a mobile, 3 set a password. */
    JSONArray steps(Account a) {
        JSONArray steps = new JSONArray();
        if (a.identityType == 0 && app.optInt("realAuthGuideFlag") == 1) steps.put(json("dialogType", 1, "dialogRate", 1));
        if (a.mobile.isEmpty() && app.optInt("bindMobileGuideFlag") == 1) steps.put(json("dialogType", 2, "dialogRate", 1));
        if (a.password.isEmpty() && app.optInt("setPasswordGuideFlag") == 1) steps.put(json("dialogType", 3, "dialogRate", 1));
        return steps;
    }

    private JSONObject sendCode(String mobile) {
        if (!mobile.matches("1[3-9][0-9]{9}")) return fail(Ret.MOBILE_NOT_REG);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        inbox.put(mobile, code);
        return ok(new JSONObject());
    }

    private boolean takeCode(String mobile, String code) {
        if (mobile.isEmpty() || code.isEmpty() || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    /** The account with this name or mobile. */
    Account find(String nameOrMobile) {
        if (nameOrMobile == null || nameOrMobile.isEmpty()) return null;
        for (Account a : users.values()) {
            if (nameOrMobile.equals(a.userName) || nameOrMobile.equals(a.mobile)) return a;
        }
        return null;
    }

    /** Age in years from an 18-digit ID card number (birth date, checksum), or -1. */
    static int age(String id) {
        if (id == null || !id.matches("[0-9]{17}[0-9Xx]")) return -1;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return -1;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /** AES/ECB/PKCS5Padding under AES_KEY, the ciphertext in Base64 or hex; null if it doesn't decrypt. */
    static String decrypt(String text) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(text);
            if (text.matches("([0-9a-fA-F]{32})+")) {
                data = new byte[text.length() / 2];
                for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(aes.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }
}
