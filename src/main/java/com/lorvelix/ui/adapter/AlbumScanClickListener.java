/*
 * Handles a tap on an album image by decoding a QR code from that image's bitmap and reporting the
 * text to the controller's result listener. The controller's scanning flag guards the handler, so
 * a tap that arrives while a scan is in progress is ignored. The controller keeps shared state
 * that this handler writes: the tapped position, the decoded text and the flag.
 */
package com.lorvelix.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.QrCodeDecoder;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.google.zxing.Result;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AlbumScanClickListener implements View.OnClickListener {
    final BaseController holder;
    final int position;
    final LocalAlbum album;

    AlbumScanClickListener(BaseController holder, int position, LocalAlbum album) {
        this.holder = holder;
        this.position = position;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //如果正在扫描，不做任何响应。
        if (holder.scanning) {
            // The early return must still close the trace event, because it was opened on entry.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The flag is set before the bitmap is loaded and decoded, so further taps are ignored
        // while this scan runs.
        holder.scanning = true;
        holder.scanPosition = position;

        BaseController.ItemTag tag = (BaseController.ItemTag) v.getTag();
        // The selection is updated from the view's tag before decoding, so the tapped item is
        // marked whether or not a code is found.
        holder.updateSelection(tag);

        Bitmap bitmap = AvatarLoader.loadBitmap(album.path);
        Result result = QrCodeDecoder.getInstance().decode(bitmap);
        if (result != null) {
            holder.resultText = result.toString();
            Logger.d("Test", "mResStr:" + holder.resultText);
            holder.resultListener.onResult(true, holder.resultText);
            // On success the scanning flag stays true here, and a runnable is posted to the
            // controller's handler with a 500 ms delay.
            holder.handler.postDelayed(new NotifyDataSetRunnable(this), 500L);
        } else {
            // With no code found, the text is cleared and the flag is reset, so the next tap can
            // scan again.
            holder.resultText = null;
            holder.scanning = false;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
