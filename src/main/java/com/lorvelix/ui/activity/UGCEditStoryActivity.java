/*
 * onCreate finds the views, routes eight buttons to one StoryClickListener, sets up the swipe
 * detector and then calls initEditor on the editor container. handleIntent builds the edit, text,
 * filter and audio controllers and adds any channel passed in. createEditorView returns the image
 * from editController, which only handleIntent assigns, so it works only after handleIntent has
 * run. Panels hide the toolbar and channel chips while open, and their dismiss listeners show them
 * again.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.AudioMixPanel;
import com.lorvelix.ui.controller.EditPanelController;
import com.lorvelix.ui.controller.FilterMenuController;
import com.lorvelix.ui.controller.OverlayController;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.controller.StoryEditController;
import com.lorvelix.ui.dialog.ChannelSelectDialog;
import com.lorvelix.ui.dialog.PasterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a picture or video for a story: texts and pasters over it (StoryEditController), its
 * filter, for a video its sound (AudioMixPanel), the channels it goes to (up to five), then saves
 * it or publishes it to the story (StoryPublishCallback). A sideways swipe changes the filter, an
 * upward one opens the pasters.
 */
public class UGCEditStoryActivity extends BaseEditActivity {

    ViewGroup rootView;
    ViewGroup editorContainer;
    View toolbar;
    ImageView backButton;
    View editPanel;
    View addChannelButton;
    ViewGroup channelContainer;
    List<StoryChannel> channels = new ArrayList<>();
    StoryEditController editController;
    EditPanelController textPanel;
    AudioMixPanel audioPanel;
    FilterMenuController filterPanel;
    PasterDialog pasterDialog;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_edit_story);
        rootView = (ViewGroup) findViewById(R.id.layout_root);
        editorContainer = (ViewGroup) findViewById(R.id.layout_editor);
        toolbar = findViewById(R.id.layout_toolbar);
        backButton = (ImageView) findViewById(R.id.btn_back);
        editPanel = findViewById(R.id.layout_edit_panel);
        addChannelButton = findViewById(R.id.btn_add_channel);
        channelContainer = (ViewGroup) findViewById(R.id.layout_channels);
        View.OnClickListener clickListener = new StoryClickListener(this);
        for (int id : new int[]{R.id.btn_back, R.id.btn_t, R.id.btn_top_t, R.id.btn_audio, R.id.btn_filter, R.id.btn_add_channel, R.id.btn_save, R.id.btn_send}) {
            findViewById(id).setOnClickListener(clickListener);
        }
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true reports the down event as handled, which lets the detector go on
                // to see the fling that follows.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // While editController reports editing, a fling is ignored and reported as not
                // handled.
                if (editController.isEditing()) {
                    return false;
                }
                // The larger speed decides the direction: velocityX -800 with velocityY 300 counts
                // as horizontal and calls switchFilter(true), a leftward swipe. An upward swipe
                // opens the pasters, and a downward one does nothing but still counts as handled.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    editor.switchFilter(velocityX < 0);
                } else if (velocityY < 0) {
                    showPasterDialog();
                }
                return true;
            }
        });
        editorContainer.setOnTouchListener(new StoryTouchForwarder(this));
        initEditor(editorContainer);
    }

    @Override
    protected void handleIntent(Intent intent) {
        editController = new StoryEditController(this, editorContainer);
        editController.setListener(new StoryEditCallback(this));
        textPanel = new EditPanelController(this, editController);
        textPanel.setListener(new StoryRefreshListener(this));
        filterPanel = new FilterMenuController();
        filterPanel.resultListener = new OverlayController.ResultListener() {
            @Override
            public void onResult(int type, String value, int extra) {
                // Only results of type 2 are applied; value names a filter whose parameters
                // FilterManager supplies.
                if (type == 2) {
                    editor.setFilter(FilterManager.getInstance().getFilterParam(value));
                }
            }
        };
        filterPanel.dismissListener = new OverlayController.RefreshListener() {
            @Override
            public void onDismiss() {
                showToolbar();
            }
        };
        // Only when dataType is 1 is editor cast to PasterPlayer for the audio panel, which shares
        // the filter panel's dismiss listener so closing either brings the toolbar back; otherwise
        // the audio button is hidden.
        if (dataType == 1) {
            audioPanel = new AudioMixPanel((PasterPlayer) editor);
            audioPanel.dismissListener = filterPanel.dismissListener;
        } else {
            findViewById(R.id.btn_audio).setVisibility(View.GONE);
        }
        // A channel passed in the intent starts out selected, as the first chip.
        StoryChannel channel = (StoryChannel) intent.getParcelableExtra("channel");
        if (channel != null) {
            addChannel(channel);
        }
    }

    @Override
    protected View createEditorView() {
        return editController.getEditedImage();
    }

    /**
     * The toolbar and the channel chips always appear and vanish together.
     */
    void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        channelContainer.setVisibility(View.VISIBLE);
    }

    void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        channelContainer.setVisibility(View.GONE);
    }

    void showTextInput() {
        hideToolbar();
        textPanel.show(rootView);
    }

    void showPasterDialog() {
        // The dialog and its listeners are made once and reused on later swipes.
        if (pasterDialog == null) {
            pasterDialog = new PasterDialog(this);
            pasterDialog.setListener(new PasterLoadCallback(this));
            pasterDialog.setOnDismissListener(new PanelDismissListener(this));
        }
        hideToolbar();
        pasterDialog.show();
    }

    void showChannelDialog() {
        // A new dialog is built on every call.
        new ChannelSelectDialog(this, new ChannelSelectListener(this)).show();
    }

    /** Adds a channel the story goes to, as a chip that a tap removes. */
    void addChannel(StoryChannel channel) {
        // Duplicates are matched by title: a channel whose title equals an existing one is
        // ignored, while a channel with a null title matches none and is always added.
        for (StoryChannel c : channels) {
            if (c.title != null && c.title.equals(channel.title)) {
                return;
            }
        }
        channels.add(channel);
        TextView chip = new TextView(this);
        chip.setText("#" + channel.title);
        chip.setPadding(12, 6, 12, 6);
        chip.setOnClickListener(new ChannelRemoveClickListener(this));
        // The chip goes just before the add button when that button is a child of the container,
        // else at the end. With children [chip A, add button] the index is 1, so the new chip
        // lands between them.
        channelContainer.addView(chip, channelContainer.indexOfChild(addChannelButton) >= 0 ? channelContainer.indexOfChild(addChannelButton) : channelContainer.getChildCount());
    }
}
