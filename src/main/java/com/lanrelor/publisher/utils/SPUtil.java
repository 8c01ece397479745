/*
 * Wraps one process-wide SharedPreferences file with typed getters and a put that prefixes every
 * key with the app id, channel id and package name from AppInfoHelper. initSP must run first:
 * until sp is set, the getters return their defaults and put and remove do nothing. Integers,
 * booleans, floats and longs are stored as they are under the prefixed key. Any other value
 * becomes a string stored under the MD5 of the prefixed key, as a JSON object holding a flag and a
 * DES-encrypted value. getString looks under both the plain and hashed key and rewrites plain
 * entries into the encrypted form as it reads them.
 */
package com.lanrelor.publisher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>sp 的存取类，请优先使用此类
 */
public class SPUtil
{
    /**
     * Set once by initSP and shared by every static method; null until then.
     */
    private static SharedPreferences sp;//sp 操作对象

    /**
     * sp 文件名
     */
    private static String mSPName = "GAIAPublisherSDK";

    /**
     * putEncryptString always writes 1 here; a missing or 0 flag makes decryptSpString hand back
     * the stored text unchanged.
     */
    private static final String KEY_SP_ENC_FLAG = "encFlag";//sp 数据加密标识位
    /**
     * Holds the output of DesEncryptHelper.encrypt inside the stored JSON object.
     */
    private static final String KEY_SP_ENC_VAL = "encVal";//sp 加密数据

    /**
     * 判断 sp 对象是否为空
     *
     * @return 布尔值
     */
    private static boolean checkSharedPreferences()
    {
        return sp != null;
    }

    /**
     * @param cacheData 缓存数据
     * @return  解密结果
     */
    private static String decryptSpString(String cacheData)
    {
        // Starts as the stored text, so text that is not JSON (the JSONObject constructor throws)
        // comes back unchanged through the catch.
        String decryptData = cacheData;
        try
        {
            JSONObject jsonObject = new JSONObject(decryptData);
            // optInt gives 0 when the flag is absent, so JSON stored without the flag counts as
            // plain. For example, a stored {"a":1} is returned as it is.
            int encFlag = jsonObject.optInt(KEY_SP_ENC_FLAG);
            if(encFlag == 0)
            {
                // 历史数据无需解密
                return decryptData;
            }
            // A value that can't be decrypted reads as null, not as its ciphertext.
            decryptData = null;
            decryptData = DesEncryptHelper.decrypt(jsonObject.optString(KEY_SP_ENC_VAL));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return decryptData;
    }

    /**
     * @param spKey 原始key值
     * @return 加密后的key
     */
    private static String encryptKey(String spKey)
    {
        // The hex MD5 of the prefixed key is the name under which encrypted strings live, so one
        // plain key always maps to the same stored name.
        String enckey = Md5Util.encrypt(spKey);
        return enckey;
    }

    /**
     * @param cacheKey 缓存key
     * @return 带应用、渠道及包名前缀的key
     */
    private static String formatCacheKey(String cacheKey)
    {
        AppPckConfig pckConfig = AppInfoHelper.getAppPckConfig();
        // Without a config the raw key is used, so those reads and writes do not meet values
        // stored under the prefixed form.
        if(pckConfig == null)
        {
            PublishLog.error("pckConfig is null !");
            return cacheKey;
        }

        // 为缓存包名+渠道区分开
        String appId = pckConfig.getAppId();
        int channelId = pckConfig.getChannelId();
        String packageName = pckConfig.getPackageName();
        // Example: appId "a1", channel 7, package "com.x" and key "token" give "a17com.xtoken".
        String newSpKey = String.format("%s%d%s%s", appId, channelId, packageName, cacheKey);
        return newSpKey;
    }

    /**
     * 获取 boolean 类型数据
     *
     * @param key          sp 键
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static boolean getBoolean(String key, boolean defaultValue)
    {
        // The boolean, float, int and long getters read only the prefixed plain key, which matches
        // how put stores these types.
        key = formatCacheKey(key);
        if (checkSharedPreferences())
        {
            defaultValue = sp.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取 Float 类型数据
     *
     * @param key          sp 键
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static Float getFloat(String key, Float defaultValue)
    {
        key = formatCacheKey(key);
        if (checkSharedPreferences())
        {
            defaultValue = sp.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取 Integer 类型数据，默认值是 0
     *
     * @param key sp 键
     * @return 返回值
     */
    public static int getInt(String key)
    {
        return getInt(key, 0);
    }

    /**
     * 获取 Integer 类型数据
     *
     * @param key          sp 键
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static int getInt(String key, int defaultValue)
    {
        key = formatCacheKey(key);
        if (checkSharedPreferences())
        {
            defaultValue = sp.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取 long 类型数据并返回
     *
     * @param key          sp 键
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static Long getLong(String key, Long defaultValue)
    {
        key = formatCacheKey(key);
        if (checkSharedPreferences())
        {
            defaultValue = sp.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取 String 类型数据，默认值是 ""
     *
     * @param key sp 键
     * @return 返回值
     */
    public static String getString(String key)
    {
        return getString(key, "");
    }

    /**
     * 获取 String 类型数据
     *
     * @param key          sp 键
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static String getString(String key, String defaultValue)
    {
        // Checked before the key is prefixed, unlike the other getters.
        if (!checkSharedPreferences())
        {
            return defaultValue;
        }

        String cacheKey = formatCacheKey(key);
        String readKey = cacheKey;
        // Looks up the plain prefixed key first, then its hash, so strings written before hashing
        // are still found. If neither key exists, the default is returned and storage is not
        // touched.
        if(!sp.contains(cacheKey))
        {
            readKey = encryptKey(cacheKey);
            if(!sp.contains(readKey))
            {
                return defaultValue;
            }
        }

        String cacheData = sp.getString(readKey, defaultValue);
        // Blank stored text is returned as it is, with no decryption and no rewrite.
        if(CommonUtil.isBlank(cacheData))
        {
            return cacheData;
        }

        // 数据解密
        String newData = decryptSpString(cacheData);
        // A failed decryption yields null from decryptSpString, which is returned here and leaves
        // the stored entry as it was.
        if(CommonUtil.isBlank(newData))
        {
            return newData;
        }

        // 执行结果替换
        boolean isKeyEqual = cacheKey.equals(readKey);
        boolean isValEqual = cacheData.equals(newData);
        if(isKeyEqual || isValEqual)
        {
            // key & value 至少有1个不是加密值，则需要进行加密保存替换
            putEncryptString(isKeyEqual, isValEqual, readKey, cacheData);
        }
        return newData;
    }

    /**
     * 初始化 sp 对象
     *
     * @param context 上下文
     */
    public static void initSP(Context context)
    {
        try
        {
            if (context == null)
            {
                return;
            }

            if (sp == null)
            {
                // Only the first non-null context creates sp; later calls keep the existing
                // object.
                sp = context.getSharedPreferences(mSPName, 0);
            }
        }
        catch (Exception e)
        {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * 保存数据到 sp
     *
     * @param key          键值
     * @param defaultValue 数据
     */
    public static void put(String key, Object defaultValue)
    {
        // Empty keys and null values are ignored rather than stored.
        if (CommonUtil.isEmpty(key) || defaultValue == null)
        {
            return;
        }

        key = formatCacheKey(key);
        if (checkSharedPreferences())
        {
            SharedPreferences.Editor editor = sp.edit();
            boolean isputSpSuc = false;
            // Only these four boxed types are stored natively; any other type falls through to the
            // string path below.
            if (defaultValue instanceof Integer)
            {
                editor.putInt(key, (Integer) defaultValue);
                isputSpSuc = true;
            }
            else if (defaultValue instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) defaultValue);
                isputSpSuc = true;
            }
            else if (defaultValue instanceof Float)
            {
                editor.putFloat(key, (Float) defaultValue);
                isputSpSuc = true;
            }
            else if (defaultValue instanceof Long)
            {
                editor.putLong(key, (Long) defaultValue);
                isputSpSuc = true;
            }
            // apply writes asynchronously, and it runs even when nothing was put in the editor.
            editor.apply();

            // 写入失败，该类型不匹配，则直接转换String存储
            if (!isputSpSuc)
            {
                String val = null;
                if (defaultValue instanceof String)
                {
                    val = (String) defaultValue;
                }
                else
                {
                    // Other objects are stored through toString, so getString later returns that
                    // text, not the object.
                    val = defaultValue.toString();
                }

                // String数据写入一律进行加密处理
                putEncryptString(true, true, key, val);
            }
        }
    }

    /**
     * Stores strVal under key, hashed first when isEncryptKey is set, and wraps the value as
     * {encFlag:1, encVal:ciphertext} when isEncryptVal is set. If JSONObject.put throws, the plain
     * text is written instead. When the key was hashed, the unhashed key is removed after the
     * write, so only the hashed entry remains.
     */
    private static void putEncryptString(boolean isEncryptKey, boolean isEncryptVal,
                                         String key, String strVal)
    {
        String writeKey = key;
        String writeVal = strVal;
        if(isEncryptKey)
        {
            // String数据写入一律进行加密处理
            writeKey = encryptKey(key);
        }

        if(isEncryptVal)
        {
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put(KEY_SP_ENC_FLAG, 1);
                String encryptVal = DesEncryptHelper.encrypt(strVal);
                jsonObject.put(KEY_SP_ENC_VAL, encryptVal);

                writeVal = jsonObject.toString();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // putString skips empty keys and blank values, but the removal of the old key below still
        // runs.
        putString(writeKey, writeVal);

        if(isEncryptKey)
        {
            // 删除旧key值
            sp.edit().remove(key).apply();
        }
    }

    /**
     * 保存密文
     *
     * @param key 键值
     * @param strVal String类型数据
     */
    private static void putString(String key, String strVal)
    {
        if (TextUtils.isEmpty(key) || CommonUtil.isBlank(strVal))
        {
            return;
        }

        if (checkSharedPreferences())
        {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, strVal);
            editor.apply();
        }
    }

    /**
     * 从 sp 中移除该键对应的数据
     *
     * @param key 键
     */
    public static void remove(String key)
    {
        // Removes both forms of the prefixed key, covering typed values stored under the plain key
        // and strings stored under its hash.
        if (!checkSharedPreferences())
        {
            return;
        }

        key = formatCacheKey(key);
        sp.edit().remove(key).apply();

        key = encryptKey(key);
        sp.edit().remove(key).apply();
    }
}
