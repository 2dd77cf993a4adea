package com.lorvelix.sharing;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.BurnData;
import com.lorvelix.ui.controller.FilterController;

/**
 * The step of a burn share that falls back on the unedited media: when no rendered file came
 * through, the original and its thumbnail are shared instead.
 */
public class BurnTask extends AbstractTask<BurnData> {

    private final String mediaPath;
    private final FilterController editor;
    private final byte dataType;

    public BurnTask(String mediaPath, FilterController editor, byte dataType) {
        this.mediaPath = mediaPath;
        this.editor = editor;
        this.dataType = dataType;
    }

    @Override
    public void execute(BurnData data) {
        if (data.localPath == null) {
            data.localPath = mediaPath;
            data.localThumbnalPath = editor.mapImagePath(mediaPath);
            data.type = dataType;
        }
        finish(true, null);
    }
}
