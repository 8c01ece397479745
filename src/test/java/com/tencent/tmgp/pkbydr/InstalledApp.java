package com.tencent.tmgp.pkbydr;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.lanrelor.reunion.ReunionSdkApplication;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The manifest's Application as a device runs it: Robolectric installs the app unsigned, without the normal
 * permissions a device grants at install, on a network it never validates, on a device with no ANDROID_ID. This puts the installer's part
 * back before the app's own code runs (robolectric.properties names it).
 */
public class InstalledApp extends ReunionSdkApplication {

    @Override
    protected void attachBaseContext(Context base) {
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        ConnectivityManager cm = (ConnectivityManager) base.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f3c7e9b2d4068");
        super.attachBaseContext(base);
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }
}
