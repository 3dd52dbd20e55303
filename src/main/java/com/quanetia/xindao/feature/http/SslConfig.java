/*
 * Prepares an OkHttp builder for HTTPS. A hostname verifier that defers to the platform default is
 * always set. Below Android M, the method also builds a TLS context whose trust store holds only
 * the CA certificate read from a raw resource. That context's socket factory is installed both
 * process-wide on HttpsURLConnection and on the builder.
 */
package com.quanetia.xindao.feature.http;

import android.os.Build;

import com.quanetia.cookielib.AppConstants;
import com.quanetia.xindao.net.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslConfig {

    /**
     * The platform default is looked up on every verify call, so a default changed later in the
     * process is still honored.
     */
    private static final HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static void applySsl(OkHttpClient.Builder builder) {
        builder.hostnameVerifier(defaultHostnameVerifier);
        // From Android M upward the method stops here, leaving the socket factory and trust
        // managers at their platform defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
        try {
            TrustManager[] trustAllCerts = createTrustManagers();
            // The cast further down reads index 0, so an empty array skips installation entirely.
            if (trustAllCerts.length > 0) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                //忽略客户端证书
                sslContext.init(null, trustAllCerts, new SecureRandom());
                // This replaces the default for every HttpsURLConnection opened afterwards in the
                // process, not just for OkHttp.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds trust managers from a key store holding one certificate under the alias "ca". Parsing
     * or key store errors are thrown to the caller, and applySsl discards them.
     */
    public static TrustManager[] createTrustManagers()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException {

        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream caInStream = AppConstants.getContext().getResources().openRawResource(R.raw.ca_7463303);

        Certificate ca;
        ca = certificateFactory.generateCertificate(caInStream);

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with nulls initializes an empty key store, which must happen before
        // setCertificateEntry can be used.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        caInStream.close();

        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }
}
