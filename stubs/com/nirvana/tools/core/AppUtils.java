// Stand-in for a helper of the one-key phone-number sign-in SDK (see com.mobile.auth.gatewayauth);
// the SDK can't be had here.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
