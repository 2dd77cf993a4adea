package com.lorvelix.ui.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.ui.view.tagimage.TagView;
import com.lorvelix.ui.view.tagimage.TagViewLeft;
import com.lorvelix.ui.view.tagimage.TagViewRight;

import org.json.JSONObject;

/**
 * Lays the tags of a chat picture over it. A tag box holds its text and its point as x and y in
 * thousandths of the whole picture's width and height.
 */
public class ImageTagHelper {

    /**
     * Adds one tag to container, a layer of width x height over the shown picture. fullHeight is
     * the whole picture's height at the shown scale and stroke the part cut off its top, so the
     * point lands where it is on the cut picture; a point cut off is not shown. Like the album
     * screen, points on the right half anchor the tag to the right so it grows leftward. kind and
     * direct (the chat passes 1 and the message's side) do not change the placement.
     */
    public static void addTagView(Context context, int width, int height, JSONObject box, FrameLayout container,
                                  int kind, int stroke, int fullHeight, int direct) {
        int x = box.optInt("x") * width / 1000;
        int y = box.optInt("y") * fullHeight / 1000 - stroke;
        if (y < 0 || y > height) {
            return;
        }
        MomentTag tag = new MomentTag();
        tag.tag_name = box.optString("text");
        TagView view;
        FrameLayout.LayoutParams params;
        if (width - x < width / 2) {
            view = new TagViewRight(context, null);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            params.rightMargin = width - x;
        } else {
            view = new TagViewLeft(context, null);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = x;
        }
        view.setData(tag);
        params.topMargin = y;
        container.addView(view, params);
    }
}
