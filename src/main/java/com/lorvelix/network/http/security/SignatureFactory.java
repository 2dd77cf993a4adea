package com.lorvelix.network.http.security;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The TLS socket factory of the signed (intra) clients: trusts the certificates of the given key
 * store, or the system ones when none is given.
 */
public class SignatureFactory {

    public final SSLSocketFactory socketFactory;

    private SignatureFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public static SignatureFactory create(InputStream keyStore, String password, String type) {
        try {
            KeyStore ks = null;
            if (keyStore != null) {
                ks = KeyStore.getInstance(type != null ? type : KeyStore.getDefaultType());
                ks.load(keyStore, password != null ? password.toCharArray() : null);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return new SignatureFactory(context.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
