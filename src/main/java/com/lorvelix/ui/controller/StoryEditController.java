package com.lorvelix.ui.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.paster.PasterConfig;
import com.lorvelix.ui.view.EditViewLayout;
import com.lorvelix.ui.view.OrientationTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of items (texts and pasters) laid over the picture or video being edited. While
 * editing, the items can be moved, turned, sized and their texts changed (PasterEditor); the
 * listener is told when editing starts and ends.
 */
public class StoryEditController {

    /**
     * Hears editing start and end; the older edit screen hears it as the panels to hide and show.
     */
    public interface StoryEditListener {
        default void onEditStart() {
        }

        default void onEditEnd() {
        }

        default void hidePanels() {
        }

        default void showPanels() {
        }
    }

    private final Context context;
    private final EditViewLayout itemLayer;
    private final PasterEditor pasterEditor = new PasterEditor();
    private StoryEditListener listener;
    private boolean editing;

    public StoryEditController(Context context, ViewGroup container) {
        this.context = context;
        itemLayer = new EditViewLayout(context);
        itemLayer.setViewEditor(pasterEditor);
        itemLayer.setTouchEnable(false);
        container.addView(itemLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setListener(StoryEditListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return itemLayer.getChildCount();
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        if (this.editing == editing) {
            return;
        }
        this.editing = editing;
        itemLayer.setTouchEnable(editing);
        if (listener != null) {
            if (editing) {
                listener.onEditStart();
                listener.hidePanels();
            } else {
                listener.onEditEnd();
                listener.showPanels();
            }
        }
    }

    /**
     * Adds a paster: a frame holding its elements in order, a text element as an editable text;
     * the frame's tag is the config.
     */
    public void addPaster(PasterConfig config) {
        if (config == null) {
            return;
        }
        FrameLayout paster = new FrameLayout(context);
        for (PasterConfig.Element element : config.data) {
            View child;
            if ("text".equals(element.type)) {
                OrientationTextView text = new OrientationTextView(context);
                text.setText("双击编辑文字");
                text.setGravity(Gravity.CENTER);
                child = text;
            } else {
                child = new ImageView(context);
            }
            paster.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        paster.setTag(config);
        addItem(paster, config.isHeader ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
    }

    /** Drops the selection frame from the item being edited. */
    public void clearFocus() {
        pasterEditor.onUnSelect();
    }

    /** Adds a text item. */
    public void addText(CharSequence text) {
        OrientationTextView view = new OrientationTextView(context);
        if (!view.checkAndSetText(text)) {
            return;
        }
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(24);
        addItem(view, Gravity.CENTER);
    }

    private void addItem(View item, int gravity) {
        itemLayer.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    /** The texts of the items, one a line (what a video carries as its caption). */
    public String getTextLayer() {
        List<String> texts = new ArrayList<>();
        collectTexts(itemLayer, texts);
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(text);
        }
        return sb.toString();
    }

    private static void collectTexts(ViewGroup group, List<String> texts) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof OrientationTextView) {
                texts.add(((OrientationTextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                collectTexts((ViewGroup) child, texts);
            }
        }
    }

    /** The layer with the items, to be drawn over the picture when it is saved. */
    public View getEditedImage() {
        return itemLayer;
    }
}
