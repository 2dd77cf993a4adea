package com.lorvelix.protocol.base;

/**
 * The RC4 key of the socket link: curKey encrypts what is sent and decrypts what arrives (the
 * default key until login, the password for the login reply, then the session key); tmpPwd holds
 * the password of the login in progress.
 */
public class RC4Key {

    private static RC4Key instance;

    public String curKey = Protocol.getDefaultKey();
    public String tmpPwd;

    public static synchronized RC4Key getInstance() {
        if (instance == null) {
            instance = new RC4Key();
        }
        return instance;
    }
}
