/*
 * Replacement for Tencent Cloud's HTTP DNS resolver (an outside SDK that can't be had here): resolves with the
 * system resolver and answers in the SDK's form "ipv4;ipv6", with "0" for a family that has no address.
 */
package com.tencent.msdk.dns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public String getAddrByName(String domain) {
        String v4 = "0";
        String v6 = "0";
        try {
            for (InetAddress a : InetAddress.getAllByName(domain)) {
                if (a instanceof Inet4Address && "0".equals(v4)) {
                    v4 = a.getHostAddress();
                } else if (a instanceof Inet6Address && "0".equals(v6)) {
                    v6 = a.getHostAddress();
                }
            }
        } catch (Exception e) {
            // unresolved: both stay "0"
        }
        return v4 + ";" + v6;
    }
}
