// Replacement of the Baidu music SDK's reply base (only what the app uses): an error code, and
// parse() filling the object from the music server's JSON.
package com.baidu.music.model;

import org.json.JSONObject;

public abstract class BaseObject {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public abstract void parse(JSONObject json);
}
