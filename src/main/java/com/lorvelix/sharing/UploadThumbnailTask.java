package com.lorvelix.sharing;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.BurnData;
import com.lorvelix.entity.ShareData;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.FileUtils;

/**
 * The step of a share that stores the local thumbnail (of a ShareData or a BurnData) on the
 * server, so the shared page can show it; thumbnalPath then holds its key.
 */
public class UploadThumbnailTask extends AbstractTask {

    @Override
    public void execute(final Object data) {
        String local = data instanceof ShareData ? ((ShareData) data).localThumbnalPath : ((BurnData) data).localThumbnalPath;
        final String key = FileUtils.newImageName(CurrentUserHolder.getCurUser().jid);
        ImageUrlBuilder.getInstance().upload(key, local, "moment", null, null, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                if (data instanceof ShareData) {
                    ((ShareData) data).thumbnalPath = key;
                    ((ShareData) data).thumbnalImgUrl = ImageUrlBuilder.buildUrl(key, true, "moment");
                } else {
                    ((BurnData) data).thumbnalPath = key;
                }
                finish(true, null);
            }

            @Override
            public void onError(Object error) {
                finish(false, "thumbnail upload failed");
            }

            @Override
            public void onCancel() {
                finish(false, "thumbnail upload cancelled");
            }
        });
    }
}
