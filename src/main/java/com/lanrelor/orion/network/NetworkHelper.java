/*
 * Reports the device's current connection from ConnectivityManager, using NetworkCapabilities on
 * API 23 and later and NetworkInfo before that. getNetworkType returns a code for Wi-Fi, cellular
 * generation or no network, and hands cellular cases to getMobileNetworkType. getMobileNetworkType
 * reads the radio subtype from TelephonyManager or NetworkInfo and maps it to a generation. The
 * three boolean checks share checkNetwork, which takes a legacy ConnectivityManager type or -1 for
 * any network. Every path first requires ACCESS_NETWORK_STATE and answers as if there were no
 * network without it.
 */
package com.lanrelor.orion.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanrelor.sdk.core.utils.PermissionHelper2;

public class NetworkHelper {

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     * @return 1=Wi-Fi, 0=其他/未知, -1=无网络或无权限, 2=2G, 3=3G, 4=4G, 5=5G
     */
    public static int getNetworkType(Context context) {
        // A missing permission returns -1, the same code as no network, so callers cannot tell the
        // two apart.
        if (!PermissionHelper2.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network net = cm.getActiveNetwork();
            if (net == null) {
                return -1;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(net);
            if (caps == null) {
                return -1;
            }
            // On API 23+ only a network the system has validated counts; an attached but
            // unvalidated network returns -1, while the pre-M branch checks only isConnected.
            if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return -1;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return 1;
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return getMobileNetworkType(context, cm);
            } else {
                // Transports other than Wi-Fi and cellular, such as Ethernet, return 0.
                return 0;
            }
        } else {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                return -1;
            }
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetworkType(context, cm);
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns 2 to 5 for a listed radio subtype, and 0 for any other, including
     * NETWORK_TYPE_UNKNOWN when no source gives a subtype.
     */
    private static int getMobileNetworkType(Context context, ConnectivityManager cm) {
        int subtype = 0;
        int gen = 0;
        // Without READ_PHONE_STATE, TelephonyManager is not asked; the NetworkInfo subtype is read
        // only below API 29, so on newer versions the result stays 0.
        if (!PermissionHelper2.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    subtype = ni.getSubtype();
                }
            }
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // From API 30 getDataNetworkType supplies the subtype, and getNetworkType does so
                // on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 读取数据网络类型
                    PermissionHelper2.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
                    tm.hasCarrierPrivileges();
                    subtype = tm.getDataNetworkType();
                } else {
                    subtype = tm.getNetworkType();
                }
            }
            // When TelephonyManager is missing or reports unknown, below API 29 the NetworkInfo
            // subtype is tried as a fallback.
            if (subtype == TelephonyManager.NETWORK_TYPE_UNKNOWN && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    subtype = ni.getSubtype();
                }
            }
        }
        // For example, subtype 13 maps to 4, 20 to 5 and 15 to 3; unlisted subtypes match no case
        // and leave gen at 0.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:        // 1
            case TelephonyManager.NETWORK_TYPE_EDGE:        // 2
            case TelephonyManager.NETWORK_TYPE_CDMA:        // 4
            case TelephonyManager.NETWORK_TYPE_IDEN:        // 11
            case TelephonyManager.NETWORK_TYPE_1xRTT:       // 7
                gen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:        // 3
            case TelephonyManager.NETWORK_TYPE_HSDPA:       // 8
            case TelephonyManager.NETWORK_TYPE_HSUPA:       // 9
            case TelephonyManager.NETWORK_TYPE_HSPA:        // 10
            case TelephonyManager.NETWORK_TYPE_EVDO_0:      // 5
            case TelephonyManager.NETWORK_TYPE_EVDO_A:      // 6
            case TelephonyManager.NETWORK_TYPE_EVDO_B:      // 12
            case TelephonyManager.NETWORK_TYPE_EHRPD:       // 14
            case TelephonyManager.NETWORK_TYPE_HSPAP:       // 15
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:         // 13
            case TelephonyManager.NETWORK_TYPE_IWLAN:       // 18
            case 19:                                        // LTE_CA
                gen = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_NR:          // 20
                gen = 5;
                break;
        }
        return gen;
    }

    /**
     * type is ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, or -1 for any network. On API 23+
     * validation is checked only for -1; the Wi-Fi and mobile checks test the transport alone, so
     * an unvalidated Wi-Fi link still counts.
     */
    private static boolean checkNetwork(Context context, int type) {
        if (!PermissionHelper2.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network net = cm.getActiveNetwork();
            if (net == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(net);
            if (caps == null) {
                return false;
            }
            if (type == -1) {
                return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        // This is reached below API 23, or on API 23+ when type is not one of the three handled
        // values; the NetworkInfo comparison then decides.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        }
        if (type == -1) {
            return ni.isConnected();
        } else {
            // A connected network must also match the requested type constant.
            return ni.isConnected() && ni.getType() == type;
        }
    }

    /**
     * 是否连接上 Wi-Fi 网络
     */
    public static boolean isWifiConnected(Context context) {
        // Checks the transport only, so it is true even when the Wi-Fi network has not been
        // validated.
        return checkNetwork(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 是否连接上 蜂窝网络
     */
    public static boolean isMobileConnected(Context context) {
        // Checks the transport only, like isWifiConnected, without requiring validation.
        return checkNetwork(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * 是否连接上 任意网络
     */
    public static boolean isNetworkConnected(Context context) {
        // -1 asks checkNetwork for any validated network on API 23+, or any connected network
        // before that.
        return checkNetwork(context, -1);
    }


}
