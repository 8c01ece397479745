/*
 * Reads device properties and identifiers from the Android framework and returns "" wherever a
 * framework value is null. Simple values come straight from Build or Settings.Secure. IMEIs and
 * MAC addresses depend on the SDK level, and IMEIs also need the READ_PHONE_STATE permission; on
 * newer releases both come back empty. The user agent and ABI list are computed once and stored in
 * MemoryCache under fixed keys, which later calls read back. The OAID is fetched asynchronously
 * through an IMsa adapter and reported to an IMsaListener.
 */
package com.lanrelor.sdk.core.device;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.sdk.core.adapter.IMsa;
import com.lanrelor.sdk.core.adapter.IMsaListener;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.PermissionHelper2;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceHelper {

    public static String getBrand() {
        String ret = "";
        ret = Build.BRAND;
        if (ret == null)
            ret = "";
        return ret;
    }

    public static String getAndroidId(Context context) {
        String ret = "";
        // An exception from the content resolver lookup is logged and gives "", as does a null
        // result.
        try {
            ret = Settings.Secure
                    .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }

        if (ret == null)
            ret = "";
        return ret;
    }

    /**
     * Reads the first line of the given file, or returns null on failure.
     */
    private static String readFirstLine(String path) {
        // A missing or unreadable file gives null, not "", so callers must check for null.
        String ret = null;

        FileReader reader = null;
        BufferedReader bReader = null;
        try {
            reader = new FileReader(path);
            bReader = new BufferedReader(reader, 1024);
            ret = bReader.readLine();
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            // Closing runs even after a failed read, and a failure while closing is only logged.
            try {
                if (reader != null)
                    reader.close();
                if (bReader != null)
                    bReader.close();
            } catch (Exception e) {
                LogHelper.printStackTrace(e);
            }
        }

        return ret;
    }

    public static void getOaid(Context context, IMsa msa, String certInfo,
                                  IMsaListener msaListener) {

        try {
            // The result arrives later through msaListener. Only an exception thrown by this call
            // itself makes the listener receive "" at once, on the calling thread.
            msa.getOaidAsync(context, certInfo, msaListener);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
            msaListener.onGetOaid("");
        }
    }

    public static String getFingerprint() {
        String ret = null;
        ret = Build.FINGERPRINT;
        if (ret == null)
            ret = "";
        return ret;
    }

    public static String[] getImeis(Context context) {
        // Holds the slot 1 and slot 2 IMEIs. Every return gives this two-entry array, with ""
        // wherever a value is unavailable.
        String[] imeis = new String[] {"", ""};
        // From API 29 on, no lookup is tried and both entries stay empty.
        if (Build.VERSION.SDK_INT >= 29) {
            return imeis;
        }
        if (!PermissionHelper2.hasPermission(
                context, Manifest.permission.READ_PHONE_STATE)) {
            return imeis;
        }

        android.telephony.TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                .TELEPHONY_SERVICE);
        if (null == tm) {
            return imeis;
        }

        String imei1 = "";
        String imei2 = "";
        try {
            // Below API 23 only the default device id is read, so the second entry stays "".
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                imei1 = tm.getDeviceId();
            }
            else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Build
                    .VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O) {
                // API 23 to 26 read each slot by index 0 and 1.
                imei1 = tm.getDeviceId(0);
                imei2 = tm.getDeviceId(1);
            }
            else if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O && Build
                    .VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                // API 27 and 28 try getDeviceId for each slot first, and fall back to getImei only
                // when both results are empty.
                imei1 = tm.getDeviceId(0);
                imei2 = tm.getDeviceId(1);
                if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
                    imei1 = tm.getImei(0);
                    imei2 = tm.getImei(1);
                }
            }
        } catch (Exception e) {
            // An exception keeps whatever was read before it, for example imei1 set while imei2 is
            // still "".
            LogHelper.printStackTrace(e);
        }

        imeis[0] = imei1 == null ? "" : imei1;
        imeis[1] = imei2 == null ? "" : imei2;
        return imeis;
    }

    private static String getWlanMacFromInterfaces() {
        String ret = "";
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            if (netInterfaces == null)
                return ret;

            while (netInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                // Only the first interface named wlan0 or eth0, compared ignoring case, is used.
                // If it has no hardware address the search stops with "" instead of trying the
                // other name.
                if (netInterface.getName().equalsIgnoreCase("wlan0")
                        || netInterface.getName().equalsIgnoreCase("eth0")) {
                    byte[] address = netInterface.getHardwareAddress();
                    if (address == null || address.length == 0) {
                        return ret;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : address) {
                        // Each byte prints as two uppercase hex digits and a colon, with a
                        // negative byte treated as unsigned. Bytes 0x02 and 0xAB give "02:AB:",
                        // and removing the trailing colon below gives "02:AB".
                        builder.append(String.format(Locale.getDefault(), "%02X:", b));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    ret = builder.toString();

                    break;
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return ret;
    }

    public static String getMacAddress(Context context) {
        String ret = "";
        try {
            // API 23 reads the MAC from sysfs files and API 24 to 28 read it from the network
            // interfaces. Below 23, or from 29 on, the result is "".
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT < 24) {
                    ret = getMacFromFiles();
                }
                // android 7.0到android 9.0可以通过以下方式获取
                else if (Build.VERSION.SDK_INT < 29) {
                    ret = getWlanMacFromInterfaces();
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        if (ret == null)
            ret = "";

        return ret;
    }

    private static String getMacFromFiles() {
        String ret = "";
        try {
            // The paths are tried in order and the first non-empty first line wins. If all of them
            // fail, ret may be null from the last read and is turned into "".
            String[] paths = new String[]{
                    "/sys/class/net/wlan0/address",
                    "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};

            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                ret = readFirstLine(path);
                if (!TextUtils.isEmpty(ret)) {
                    break;
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }

        if (ret == null)
            ret = "";

        return ret;
    }

    public static String getUserAgent(Context context) {
        // A value is computed only when the cache has no entry. The computed string, even "", is
        // stored, so later calls skip the WebView lookup while the entry remains.
        String ret = MemoryCache.getString("user.agent.local", null);

        if (ret == null) {
            // Before API 17 there is no static default user agent, so a WebView is created just to
            // read its settings.
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ret = new WebView(context).getSettings().getUserAgentString();
            } else {
                ret = WebSettings.getDefaultUserAgent(context);
            }
            if (ret == null) {
                ret = "";
            }
            MemoryCache.put("user.agent.local", ret);
        }

        return ret;
    }

    public static String getModel() {
        String ret = "";
        ret = Build.MODEL;
        if (ret == null)
            ret = "";
        return ret;
    }

    public static String getOsVersion() {
        String ret = "";
        ret = Build.VERSION.RELEASE;
        if (ret == null)
            ret = "";
        return ret;
    }

    public static String getSupportedAbis() {
        String ret = MemoryCache.getString("supported.abis.local", null);

        if (ret == null) {
            // API 21 and up use the ordered SUPPORTED_ABIS list, and older releases fall back to
            // CPU_ABI and CPU_ABI2.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ret = joinSupportedAbis();
            } else {
                ret = joinCpuAbis();
            }

            MemoryCache.put("supported.abis.local", ret);
        }
        return ret;
    }

    private static String joinSupportedAbis() {
        StringBuilder sBuilder = new StringBuilder();

        String[] CPU_ABIS = Build.SUPPORTED_ABIS;

        if (CPU_ABIS != null && CPU_ABIS.length > 0) {
            // Joins with commas but no trailing comma, so ["arm64-v8a", "armeabi-v7a"] gives
            // "arm64-v8a,armeabi-v7a". A null or empty array gives "".
            for (int i = 0; i < CPU_ABIS.length; i++) {
                sBuilder.append(CPU_ABIS[i]);
                if (i < CPU_ABIS.length - 1) {
                    sBuilder.append(",");
                }
            }
        }

        return sBuilder.toString();
    }

    private static String joinCpuAbis() {
        StringBuilder sBuilder = new StringBuilder();
        String CPU_ABI = Build.CPU_ABI;
        String CPU_ABI2 = Build.CPU_ABI2;

        List<String> cpuAbis = new ArrayList<String>(2);

        // Values rejected by isRealEmpty are left out, so with only CPU_ABI present the result is
        // that value alone, with no comma.
        if (!StringHelper.isRealEmpty(CPU_ABI)) {
            cpuAbis.add(CPU_ABI);
        }

        if (!StringHelper.isRealEmpty(CPU_ABI2)) {
            cpuAbis.add(CPU_ABI2);
        }

        for (int i = 0; i < cpuAbis.size(); i++) {
            sBuilder.append(cpuAbis.get(i));
            if (i < cpuAbis.size() - 1) {
                sBuilder.append(",");
            }
        }

        return sBuilder.toString();
    }

}
