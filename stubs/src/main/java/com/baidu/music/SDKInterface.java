// Stand-in for the Baidu music SDK's callback interface (only the members the app implements).
package com.baidu.music;

public interface SDKInterface {
    void onAccountTokenInvalid();

    void onOrdinaryInvalid();
}
