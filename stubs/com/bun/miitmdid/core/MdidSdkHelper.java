/*
 * Stand-in for the MSA OAID SDK entry point (a device service that can't be had here). It checks the
 * app's certificate for real, and answers as a device without an OAID service does: through
 * IIdentifierListener with an unsupported, empty supplier, so the caller's fallback runs.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class MdidSdkHelper {
    /** The result was handed to the listener before InitSdk returned. */
    private static final int INIT_INFO_RESULT_OK = 1008610;
    private static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certValid;

    /**
     * True when the text is a PEM X.509 certificate that is valid now.
     */
    public static boolean InitCert(Context context, String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            cert.checkValidity();
            certValid = true;
        } catch (Exception e) {
            certValid = false;
        }
        return certValid;
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (!certValid) {
            return INIT_ERROR_CERT_ERROR;
        }
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getOAID() {
                return null;
            }
        });
        return INIT_INFO_RESULT_OK;
    }
}
