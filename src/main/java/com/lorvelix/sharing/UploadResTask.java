/*
 * Reads the local path and media type from either a ShareData or a BurnData and uploads the file
 * under a fresh name built from the current user's jid. On success it writes that name into
 * resPath and then finishes the task; on error or cancel it finishes as failed with a message.
 */
package com.lorvelix.sharing;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.BurnData;
import com.lorvelix.entity.ShareData;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.FileUtils;

/**
 * The step of a share that stores the shared picture or video (of a ShareData or a BurnData) on
 * the server; resPath then holds its key.
 */
public class UploadResTask extends AbstractTask {

    @Override
    public void execute(final Object data) {
        // Data must be a ShareData or a BurnData; anything else is cast to BurnData and throws
        // ClassCastException.
        boolean share = data instanceof ShareData;
        String local = share ? ((ShareData) data).localPath : ((BurnData) data).localPath;
        byte type = share ? ((ShareData) data).type : ((BurnData) data).type;
        String jid = CurrentUserHolder.getCurUser().jid;
        // Type 1 gets a video name and every other type gets an image name.
        final String key = type == 1 ? FileUtils.newVideoName(jid) : FileUtils.newImageName(jid);
        ImageUrlBuilder.getInstance().upload(key, local, "moment", null, null, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                if (data instanceof ShareData) {
                    ((ShareData) data).resPath = key;
                } else {
                    ((BurnData) data).resPath = key;
                }
                finish(true, null);
            }

            @Override
            public void onError(Object error) {
                finish(false, "upload failed");
            }

            @Override
            public void onCancel() {
                finish(false, "upload cancelled");
            }
        });
    }
}
