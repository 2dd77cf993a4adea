package com.lorvelix.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.entity.BurnData;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.ColorSelectorController;
import com.lorvelix.ui.controller.DoodleController;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.controller.TextOverlayEditor;
import com.lorvelix.ui.dialog.PoiSelectDialog;
import com.lorvelix.ui.dialog.UgcSelectFragment;
import com.lorvelix.ui.fragment.UGCPasterListFragment;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.DoodleImageView;
import com.lorvelix.ui.view.EditTextViewLayout;
import com.lorvelix.ui.view.EditViewLayout;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.ui.view.SwitchView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit screen after a shot: swipe for filters, doodle, text, pasters, a place, the time a snap
 * can be seen, then keep it, send it to friends or the public, or share it to be burnt after reading.
 * Extras (besides BaseEditActivity's): "senders" (a UGCSender to send straight to),
 * "direct_send", "destroy_time", "not_return_main".
 */
public class NewUGCEditActivity extends BaseEditActivity {

    View topBar;
    View bottomActions;
    ImageView sendButton;
    View pasterButton;
    View wordButton;
    View graffitiButton;
    View undoButton;
    View timeLimitButton;
    View colorPicker;
    View filterHint;
    SwitchView publicSwitch;
    DoodleImageView previewLayout;
    EditViewLayout editLayout;
    EditTextViewLayout wordLayout;
    ColorSelectorController doodlePalette;
    DoodleController doodleController;
    TextOverlayEditor wordEditor;
    UGCPasterListFragment pasterPanel;
    Rect deleteArea;
    BtnPressScaleClickListener pressAnimator;
    Animation.AnimationListener resetAnimListener = new AnimationEndListener(this);
    GestureDetector gestureDetector;
    int minFlingVelocity;
    boolean longPressing;
    boolean doodling;
    boolean timeLimitHidden;
    boolean directSendEnabled;
    int destroyTime;
    int defaultDestroyTime = 10;
    int selectedTime;
    BurnData burnData;
    UGCSender mediaItem;
    String mediaPath;
    PoiSelectDialog poiDialog;
    TextView placeLabel;
    private ViewGroup editorWrapper;
    private GuestLoginDialog guestLoginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ugc_edit);
        topBar = findViewById(R.id.layout_top_bar);
        bottomActions = findViewById(R.id.layout_bottom_actions);
        sendButton = (ImageView) findViewById(R.id.camera_btn_send_bottom);
        pasterButton = findViewById(R.id.action_btn_paster);
        wordButton = findViewById(R.id.action_btn_word);
        graffitiButton = findViewById(R.id.action_btn_graffiti);
        undoButton = findViewById(R.id.action_btn_undo);
        timeLimitButton = findViewById(R.id.camera_btn_time_limit);
        colorPicker = findViewById(R.id.iv_color_picker);
        filterHint = findViewById(R.id.camera_btn_filter);
        publicSwitch = (SwitchView) findViewById(R.id.switch_public);
        previewLayout = (DoodleImageView) findViewById(R.id.layout_preview);
        editLayout = (EditViewLayout) findViewById(R.id.layout_paster);
        wordLayout = (EditTextViewLayout) findViewById(R.id.layout_word);
        editorWrapper = (ViewGroup) findViewById(R.id.layout_editor);
        doodlePalette = new ColorSelectorController(findViewById(R.id.layout_palette), 2);
        doodlePalette.hide();

        BtnPressScaleClickListener actionListener = new ActionClickListener(this);
        pressAnimator = actionListener;
        for (int id : new int[]{R.id.action_btn_back, R.id.action_btn_map, R.id.camera_btn_time_limit,
                R.id.camera_btn_filter, R.id.action_btn_undo, R.id.action_btn_graffiti, R.id.action_btn_word}) {
            findViewById(id).setOnClickListener(actionListener);
        }
        View.OnClickListener sendListener = new UGCClickListener(this);
        for (int id : new int[]{R.id.camera_btn_keep, R.id.camera_btn_keep_bottom, R.id.camera_btn_send_top,
                R.id.ll_bottom_second, R.id.camera_btn_send_bottom}) {
            findViewById(id).setOnClickListener(sendListener);
        }
        // The panel is there from the start: a tap on the picture asks it whether it is idle.
        pasterPanel = new UGCPasterListFragment(new PasterListSelectListener(this));
        pasterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasterButton.setEnabled(false);
                pasterPanel.show(getSupportFragmentManager(), "paster");
            }
        });
        editLayout.setOnMoveListener(new EditViewTouchListener(this));
        minFlingVelocity = ViewConfiguration.get(this).getScaledMinimumFlingVelocity() * 4;
        gestureDetector = new GestureDetector(this, new NewUGCEditGestureListener(this));
        editorWrapper.setOnTouchListener(new UGCTouchListener(this));

        Intent intent = getIntent();
        mediaItem = (UGCSender) intent.getSerializableExtra("senders");
        directSendEnabled = intent.getBooleanExtra("direct_send", true);
        // The older camera and the draft list hand the shot over as "path", the camera tab as "data_path".
        if (!intent.hasExtra("data_path")) {
            intent.putExtra("data_path", intent.getStringExtra("path"));
        }
        initEditor(editorWrapper);
        mediaPath = dataPath;
        // A video is seen for its own length, so it has no time limit to choose.
        timeLimitHidden = dataType != 0;
        if (timeLimitHidden) {
            defaultDestroyTime = (int) ImageUtils.getDuration(mediaPath);
        }
        destroyTime = intent.getIntExtra("destroy_time", defaultDestroyTime);
        timeLimitButton.setVisibility(timeLimitHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (editFilterKey != null) {
            editor.setFilter(editFilterKey);
        }
    }

    /** The layers drawn over the picture when it is saved: doodles, pasters and text. */
    @Override
    protected View createEditorView() {
        return findViewById(R.id.layout_overlay);
    }

    void showBottomActions() {
        bottomActions.setVisibility(View.VISIBLE);
    }

    void hideBottomActions() {
        bottomActions.setVisibility(View.INVISIBLE);
    }

    void addWord(View anchor) {
        if (wordEditor == null) {
            wordEditor = new TextOverlayEditor(anchor, wordLayout, new ColorSelectorController(colorPicker, 2), wordButton);
            wordEditor.observeLayout();
        }
        if (wordEditor.isEditing()) {
            wordEditor.closeEditor();
        } else {
            wordEditor.startEditing();
        }
    }

    void updateTimeLimit(int seconds) {
        destroyTime = seconds;
    }

    /** Lists the places around; the one picked (the last one, after a Back) goes on the picture. */
    void showMapPicker() {
        if (poiDialog == null) {
            poiDialog = new PoiSelectDialog(this);
            poiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showPlace(poiDialog.getSelectedPoi());
                }
            });
        }
        poiDialog.show();
    }

    /** The place as a label over the picture, moved, scaled and dropped like a paster. */
    void showPlace(String place) {
        if (TextUtils.isEmpty(place)) {
            return;
        }
        if (placeLabel == null || placeLabel.getParent() == null) {
            placeLabel = new TextView(this);
            placeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            placeLabel.setTextColor(Color.WHITE);
            placeLabel.setBackgroundColor(getResources().getColor(R.color.black_60_transparent));
            int paddingH = DensityUtils.dpToPx(this, 20);
            int padding = DensityUtils.dpToPx(this, 8);
            placeLabel.setPadding(paddingH, padding, paddingH, padding);
            placeLabel.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            editLayout.addView(placeLabel);
        }
        placeLabel.setText(place);
    }

    void showGuestLogin() {
        if (guestLoginDialog == null) {
            guestLoginDialog = new GuestLoginDialog(this);
        }
        guestLoginDialog.show();
    }

    /** Chooses whom to send to, or where to share it to be burnt. */
    void openSendPanel() {
        UgcSelectFragment fragment = new UgcSelectFragment(this);
        fragment.setBurnSeconds(destroyTime > 0 ? destroyTime : defaultDestroyTime);
        fragment.setOnSelectListener(new NewUGCEditShareToListener(this));
        fragment.setUGCSenderListener(new UGCSenderResultListener(this));
        fragment.show(getSupportFragmentManager(), "select");
    }

    /** Renders the edit and sends it to list (and the one sender given), publicly or not. */
    void publish(List<UGCSender> list, boolean isPublic) {
        showProgressDialog("处理中...");
        startProcessing(new SaveCallback(this, list, isPublic));
    }

    /** Renders the picture with its filter and layers. */
    void renderWithFilter(FilterController.ResultCallback callback, FilterController.ProgressCallback progressCallback) {
        executeProcessing(callback, progressCallback);
    }

    /** Asks before sending the rendered edit straight to the given sender. */
    void showConfirmDialog(final String coverImgPath) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.ugc_edit_send_to, mediaItem.uname))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<UGCSender> list = new ArrayList<>();
                        new SaveCallback(NewUGCEditActivity.this, list, false).onComplete(coverImgPath, null);
                    }
                }).show();
    }

    /** Renders the edit for a burn share; its result goes into the BurnData. */
    class ExportTask extends AbstractTask<BurnData> {
        final NewUGCEditActivity outer = NewUGCEditActivity.this;

        @Override
        public void execute(BurnData data) {
            new RenderTask(this, data).start();
        }
    }

    /** Renders the edit before it goes straight to the given sender. */
    class SaveThread extends Thread {
        final NewUGCEditActivity outer = NewUGCEditActivity.this;

        @Override
        public void run() {
            processInBackground(new SaveCallbackOwner(this));
        }
    }
}
