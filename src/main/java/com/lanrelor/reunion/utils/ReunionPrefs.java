/*
 * Typed and encrypted storage over the "GaiaReunionSDK" preferences, with every key namespaced by
 * app id, channel id and package name. Integer, Boolean, Float and Long values are stored natively
 * under the namespaced key. Any other value becomes a string, is DES-encrypted inside a JSON
 * wrapper, and is stored under the MD5 hex of that key. getString also reads older plain layouts
 * and migrates them as it reads. Calls have no effect until init succeeds.
 */
package com.lanrelor.reunion.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ReunionPrefs {

	private static String prefsName = "GaiaReunionSDK";

	private static SharedPreferences prefs;

	public static int getInt(String key, int defVal) {
		int val = defVal;
		// Reads only the plain namespaced key, which is where put stores Integer values. The MD5
		// form is never checked here.
		key= buildKey(key);
		if (isInitialized()) {
			val = prefs.getInt(key, defVal);
		}
		return val;
	}

	public static String getString(String key, String defVal) {
		if(!isInitialized()) {
			return defVal;
		}

		// 需要查询2种可能的key，即明文key和加密key
		String newKey = buildKey(key);
		String keyToQuery = null;
		if (prefs.contains(newKey)) {
			keyToQuery = newKey;
		} else {
			String encKey = encryptKey(newKey);
			if (prefs.contains(encKey)) {
				keyToQuery = encKey;
			} else {
				// 不存在旧版存储数据值，返回默认值
				return defVal;
			}
		}

		// 读取值，如果为空，直接返回
		String oldEncVal = prefs.getString(keyToQuery, defVal);
		if (CommonUtil.isBlank(oldEncVal)) {
			return oldEncVal;
		}

		// 若存在则解密
		String val = decryptValue(oldEncVal);
		if (CommonUtil.isBlank(val)) {
			// A failed decryption (null) falls back to defVal, while a stored blank string is
			// returned as is.
			return val == null ? defVal : val;
		}

		// 判断是否需要迁移数据
		boolean plainKey = newKey.equals(keyToQuery);
		boolean rawVal = oldEncVal.equals(val);
		if (plainKey || rawVal) {
			// Rewrites a plain key, a raw value or both, so the next read finds encrypted JSON
			// under the MD5 key.
			migrate(plainKey, rawVal, keyToQuery, oldEncVal);
		}

		return val;
	}

	public static void init(Context context) {
		if (context == null) {
			return;
		}
		try {
			if (prefs == null) {
				prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			}
		} catch (Exception e) {
			ReunionLog.printStackTrace(e);
		}
	}

	public static void put(String key, Object value) {
		if (TextUtils.isEmpty(key) || value == null) return;
		key = buildKey(key);
		if (isInitialized()) {
			// batchMode records that a typed value went onto the editor, so the string path below
			// is skipped.
			boolean batchMode = false;
			SharedPreferences.Editor editor = prefs.edit();
			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
				batchMode = true;
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
				batchMode = true;
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
				batchMode = true;
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
				batchMode = true;
			}
			editor.apply();

			if (batchMode) return;
			String toSaveString = value instanceof String ? (String) value : value.toString();
			// For example, put("name", "Bob") stores {"encFlag":1,"encVal":<Base64 DES of Bob>}
			// under the MD5 of the namespaced key and removes the plain namespaced key. A Double
			// 1.5 is stored as "1.5" in the same way.
			migrate(true, true, key, toSaveString);
		}
	}

	private static String decryptValue(String val) {
		try {
			JSONObject jsonObject = new JSONObject(val);
			int flag = jsonObject.optInt("encFlag");
			if(flag == 0) {
				// 明文值，直接返回
				return val;
			}

			// 密文值，需要解密
			String encVal = jsonObject.optString("encVal");
			try {
				return DesCodec.decrypt(encVal);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

    /**
     * The new entry is written before the plain key is removed. With needMigrateKey false, oldKey
     * is already the MD5 key and the entry is overwritten in place.
     */
    private static void migrate(boolean needMigrateKey, boolean needMigrateVal, String oldKey, String val) {
        // 将某种格式的数据迁移到当前（新版密文存储）格式
        String dataKey = needMigrateKey ? encryptKey(oldKey) : oldKey;

        String dataVal = val;
        if (needMigrateVal) {
        	// 掺入迁移标记的密文值
			JSONObject o = new JSONObject();
			try {
				o.put("encFlag", 1);
				o.put("encVal", DesCodec.encrypt(val));
				dataVal = o.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        putRaw(dataKey, dataVal);

        if (needMigrateKey) {
			// 原来是明文key存储的，需要清掉原有的记录
			prefs.edit().remove(oldKey).apply();
		}
    }
	private static boolean isInitialized() {
		return prefs != null;
	}

	private static String encryptKey(String key) {
		return Md5Helper.encrypt(key);
	}


	private static void putRaw(String rawKey, String rawVal) {
		if (TextUtils.isEmpty(rawKey) || CommonUtil.isBlank(rawVal)) return;
		if (isInitialized()) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(rawKey, rawVal);
			editor.apply();
		}
	}

	/**
	 * Without app info the key stays bare, so values written before app info exists are not found
	 * under the namespaced key later.
	 */
	private static String buildKey(String rawKey) {
		final SdkInitConfig pckCfg = AppInfoHelper.getAppInfo();
		if (pckCfg == null) {
			ReunionLog.error("pckConfig is null !");
			return rawKey;
		}
		return String.format("%s%d%s%s", pckCfg.getAppId(), pckCfg.getChannelId(), pckCfg.getPackageName(), rawKey);
	}

	/**
	 * 获取字符串值，不存在时返回空串
	 */
	public static String getStringOrEmpty(String key) {
		return getString(key, "");
	}

	/**
	 * Removes the plain namespaced key, which holds typed values and older strings, and its MD5
	 * form, which holds encrypted strings.
	 */
	public static void remove3(String key) {
		if(!isInitialized()){
			return;
		}

		// 同时清除明文key和加密key
		String newKey = buildKey(key);
		prefs.edit().remove(newKey).apply();
		String encKey = encryptKey(newKey);
		prefs.edit().remove(encKey).apply();
	}
}
