package com.lorvelix.transfer.upload;

import com.lorvelix.transfer.TransferTask;

import java.util.List;

/**
 * A file to upload: what it is (type, md5, content type), who may read it (ACL) and, for a kept
 * upload session, its source file and the chats it goes to.
 */
public class UploadItem extends TransferTask {
    public int aclType;
    public List<String> aclTargets;
    public String md5;
    public String checksum;
    public String contentType;
    public String filename;
    public String sourcePath;
    public List<String> jids;
    public List<String> gids;

    public String joinIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                sb.append(sb.length() > 0 ? "," : "").append(id);
            }
        }
        return sb.toString();
    }
}
