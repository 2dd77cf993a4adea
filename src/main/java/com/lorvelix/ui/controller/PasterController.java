package com.lorvelix.ui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.paster.PasterConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pasters laid over a video, each shown from the position it was added at to the end of the
 * video (EditPasterTimeView shows their times be set). When the video is exported the player asks
 * for them as clips, each drawn into a picture of the whole layer.
 */
public class PasterController extends StoryEditController implements PasterPlayer.ProcessingCallback {

    private final Context context;
    private final List<PasterPlayer.PasterItem> pasters = new ArrayList<>();
    private PasterPlayer player;
    private String pasterId;

    public PasterController(Context context, ViewGroup container) {
        super(context, container);
        this.context = context;
    }

    /** The player also hears this as its processing callback, so the pasters go into the export. */
    public void setPlayer(PasterPlayer player) {
        this.player = player;
        player.setCallback(this);
    }

    public List<PasterPlayer.PasterItem> getPasters() {
        return pasters;
    }

    /** A paster picked while the video plays starts where the video is. */
    @Override
    public void addPaster(PasterConfig config) {
        addPaster(config, player == null ? 0 : player.getPosition());
    }

    public void addPaster(PasterConfig config, int position) {
        if (config == null) {
            return;
        }
        super.addPaster(config);
        ViewGroup layer = (ViewGroup) getEditedImage();
        addItem(layer.getChildAt(layer.getChildCount() - 1), position);
    }

    /** An icon paster, from its picture's address. */
    public void addPaster(String icon, int position) {
        if (icon == null) {
            return;
        }
        ImageView view = new ImageView(context);
        view.setTag(icon);
        ((ViewGroup) getEditedImage()).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageLoader.getInstance().displayImage(icon, view);
        pasterId = icon;
        addItem(view, position);
    }

    private void addItem(View view, int position) {
        PasterPlayer.PasterItem item = new PasterPlayer.PasterItem();
        item.view = view;
        item.startTime = position;
        item.duration = player == null ? 0 : Math.max(0, player.getDuration() - position);
        pasters.add(item);
    }

    /** The layer with the pasters, or null when there is none. */
    public View getOverlay() {
        return getItemCount() > 0 ? getEditedImage() : null;
    }

    /** The last icon paster added, kept with a draft. */
    public String getPasterId() {
        return pasterId;
    }

    /** Draws each paster where it stands into a picture of the whole layer. */
    @Override
    public void onStart() {
        View layer = getEditedImage();
        int width = Math.max(1, layer.getWidth());
        int height = Math.max(1, layer.getHeight());
        for (PasterPlayer.PasterItem item : pasters) {
            item.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(item.bitmap);
            canvas.translate(item.view.getLeft(), item.view.getTop());
            item.view.draw(canvas);
        }
    }

    @Override
    public List<PasterPlayer.PasterItem> getClips() {
        return pasters.isEmpty() ? null : pasters;
    }

    @Override
    public void onFinish() {
    }
}
