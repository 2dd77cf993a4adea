// Stand-in for the Baidu music SDK's OAuth callbacks (only the member the app implements).
package com.baidu.music.interfaces;

public interface OAuthInterface {
    interface onAuthorizeFinishListener {
        void onAuthorizeFinish(int status);
    }
}
