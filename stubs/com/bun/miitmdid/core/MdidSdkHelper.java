package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid, an AAR served by no Maven
 * repository), with the members OaidHelper calls. InitCert checks the app's certificate for real:
 * a PEM X.509 certificate, valid now, issued to the app's package (CN=<package name>). This machine
 * has no device-identifier provider, so InitSdk answers "device not supported" (1008612), the
 * answer a phone without OAID support gives; without an accepted certificate it answers 1008616.
 * The caller then reports an empty supplier itself, as it does on a phone.
 */
public class MdidSdkHelper {

    private static final String TAG = "MdidSdkHelper";

    public static final int SDK_VERSION_CODE = 20220520;

    private static final int DEVICE_NOT_SUPPORTED = 1008612;
    private static final int CERT_NOT_ACCEPTED = 1008616;

    private static X509Certificate certificate;
    private static long globalTimeout = 5000L;

    public static synchronized boolean InitCert(Context context, String pem) {
        certificate = null;
        if (pem == null || pem.trim().isEmpty()) {
            return false;
        }
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            cert.checkValidity();
            for (String part : cert.getSubjectX500Principal().getName().split(",")) {
                if (part.trim().equals("CN=" + context.getPackageName())) {
                    certificate = cert;
                    return true;
                }
            }
            Log.w(TAG, "certificate is not issued to " + context.getPackageName());
        } catch (CertificateException e) {
            Log.w(TAG, "certificate rejected: " + e);
        }
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static synchronized int InitSdk(Context context, boolean logOn, boolean getOaid, boolean getVaid,
                                           boolean getAaid, IIdentifierListener listener) {
        if (certificate == null) {
            return CERT_NOT_ACCEPTED;
        }
        if (logOn) {
            Log.i(TAG, "no identifier provider on this device (timeout " + globalTimeout + " ms)");
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
