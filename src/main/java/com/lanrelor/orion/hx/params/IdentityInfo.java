/*
 * Collects an identity verification record and turns it into a JSON payload. setIdCard normalises
 * the ID number through IdCardHelper and slices a region, a birthday and a parity flag out of it.
 * decodeIdCard then replaces the stored number with its RSA-encrypted Base64 text, so it works on
 * whatever setIdCard stored and belongs after it; a second call would encrypt the already
 * encrypted text. build writes the time, the stored number and the three derived parts under the
 * keys identityTime, idCard, idr, idb and ida.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.crypto.RsaCrypto;
import com.lanrelor.orion.crypto.option.InputType;
import com.lanrelor.orion.crypto.option.OutputEncoding;
import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.utils.IdCardHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.TimestampHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份信息
 */
public class IdentityInfo extends EventPayload {
    private long identityTime;
    private String idCard;
    private String idRegion;
    private String idBirthday;
    private String idGender;

    public IdentityInfo() {
    }

    /**
     * Static so that a value can be checked without an instance; setIdentityTime also calls it
     * before storing.
     */
    public static void checkIdentityTime(long identityTime) throws InvalidParamException {
        if (!TimestampHelper.isMillisTimestamp(identityTime))
            throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid identityTime: %s]", identityTime));
    }

    /**
     * 使用配置中的密钥加密身份证号
     */
    public IdentityInfo decodeIdCard() {
        // Encrypts the current idCard with RsaCrypto using the key from OrionConfig.getMsk() and
        // keeps the Base64 output in its place. idRegion, idBirthday and idGender stay as they
        // were derived from the plain number.
        this.idCard = (String) RsaCrypto.encryptRsa(this.idCard, InputType.String, OrionConfig.getMsk(), OutputEncoding.Base64String);
        return this;
    }

    /**
     * @param identityTime ：用户身份验证的时间(毫秒时间戳)。
     */
    public IdentityInfo setIdentityTime(long identityTime) throws InvalidParamException {
        checkIdentityTime(identityTime);
        this.identityTime = identityTime;
        return this;
    }

    /**
     * @param idCard ：用户身份验证的身份证号。
     */
    public IdentityInfo setIdCard(String idCard) throws InvalidParamException {
        // The checks below need the normalized value to have at least 17 characters; a shorter one
        // is rejected with InvalidParamException.
        idCard = IdCardHelper.normalize(idCard);
        // The normalised value is stored before the slicing below, so if a slice throws, idCard
        // has already been replaced while the derived fields keep their old values.
        this.idCard = idCard;
        // substring's end index is exclusive, so characters 0 to 5 become the region and 6 to 13
        // the birthday.
        this.idRegion = idCard.substring(0, 6);
        this.idBirthday = idCard.substring(6, 14);
        // charAt(16) reads the seventeenth character. Passing a char to Integer.valueOf widens it
        // to its character code, so '7' yields 55, not 7.
        Integer onceIdGender = Integer.valueOf(idCard.charAt(16));
        // Digit codes 48 to 57 share the parity of their digits, so '7' gives 55 % 2 = 1 and '4'
        // gives 52 % 2 = 0.
        Integer finalIdGender = onceIdGender % 2;
        finalIdGender = (finalIdGender != 0) ? 1 : finalIdGender;
        this.idGender = String.valueOf(finalIdGender);
        return this;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("identityTime", identityTime);
            // Holds the plain normalised number, or the encrypted text if decodeIdCard has run.
            jsonObject.put("idCard", idCard);
            jsonObject.put("idr", idRegion);
            jsonObject.put("idb", idBirthday);
            jsonObject.put("ida", idGender);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
