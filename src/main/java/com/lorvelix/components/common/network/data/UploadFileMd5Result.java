package com.lorvelix.components.common.network.data;

import java.util.HashMap;

/**
 * Signed upload target of a file (api/network/res/{type}/{md5}?sign): where, with which verb and
 * headers, to send it.
 */
public class UploadFileMd5Result extends BaseResult implements Cloneable {
    public String upload_url;
    public String verb;
    public HashMap<String, String> headers;

    @Override
    public UploadFileMd5Result clone() throws CloneNotSupportedException {
        return (UploadFileMd5Result) super.clone();
    }
}
