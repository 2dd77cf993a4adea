/*
 * Lets the user pick a photo filter and, depending on the entry mode, place draggable tags or
 * write a comment before the picture is saved or passed on. onCreate reads the image path and two
 * modes from the intent, decodes the bitmap into a square preview and builds the filter strip from
 * a CSV asset. Touches on the preview record where the finger went down. A tag chosen in the
 * picker is then placed at that point, and touches on a tag drag it and re-anchor it on release.
 * The edit button writes the shown bitmap to the image directory, then either queues an upload job
 * or starts SendUGCImageActivity with the tags or the comment.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.event.EventCenter;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.db.model.MyCardTag;
import com.lorvelix.db.bean.UGCJob;
import com.lorvelix.db.dao.UGCJobDAO;
import com.lorvelix.entity.ImageComment;
import com.lorvelix.logic.JobManager;
import com.lorvelix.model.FilterManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.helper.TagPositionUtils;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.tagimage.HGTagPickerView;
import com.lorvelix.ui.view.tagimage.HGTipsDlg;
import com.lorvelix.ui.view.tagimage.TagView;
import com.lorvelix.ui.view.tagimage.TagViewLeft;
import com.lorvelix.ui.view.tagimage.TagViewRight;
import com.lorvelix.utils.AssetUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.image.BitmapHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the click, long-click and touch listener for the preview and for every tag view, and
 * receives tag picker and tag view callbacks. The field touchDownX/touchDownY is shared between
 * image touches and tag drags.
 */
@SuppressLint("ClickableViewAccessibility")
public class AlbumFilterActivity extends QDActivity implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, HGTagPickerView.HGTagPickerViewListener,
        TagView.TagViewListener {
    /**
     * Sized in onCreate to screenWidth by screenWidth, so the picture area is a square as wide as
     * the display.
     */
    ImageView previewView;
    // 底部显示出来的一排图标
    private LinearLayout filterContainer;
    // 引导文字
    private TextView guideText;
    View rootView;
    private EditText commentInput;
    private ImageView selfDestroyButton;
    TextView hintText;
    private ImageView nextFilterButton;
    private ImageView prevFilterButton;

    // touch状态
    private int touchPhase = 0;
    // 是否按下
    private boolean pressed = false;
    // 原始图
    Bitmap originalBitmap;
    /**
     * Recycled in onDestroy when it is non-null.
     */
    private Bitmap cachedBitmap;
    // 图片路径
    private String imagePath;
    // 自定义标签的临时id，递减
    private long tempTagId = -1L;
    // 保存方式
    private int launchMode;
    // filter文本列表
    List<String[]> filterList;
    // 当前filter列表里面被选中的位置
    private int filterIndex = 0;
    // 加滤镜后的图
    Bitmap filteredBitmap;
    // 记录坐标用的
    private float touchDownX = 0, touchDownY = 0;
    // 操作界面
    Dialog optionsDialog;
    boolean tagAdded = false;
    // TAG容器
    FrameLayout tagContainer;
    // 描述输入框
    EditText descriptionInput;
    // 添加标签按钮
    TextView addTagText;
    // 所有标签view列表
    List<TagView> tagViews = new ArrayList<>();
    // 所有标签列表
    ArrayList<MomentTag> tags = new ArrayList<>();
    private boolean inProgress = false;
    // 是否阅后即焚
    private boolean selfDestroy = false;
    List<MomentTag> tagPickerList = new ArrayList<>();
    /**
     * Non-null while a picker is open. showTagPicker opens a new one only when this is null, and
     * onTagPickerViewClicked clears it.
     */
    HGTagPickerView tagPickerView;
    private HGTipsDlg tipsDialog;
    /**
     * Registered with EventCenter in onCreate and unregistered in onDestroy. It also runs the
     * delayed finish and hint runnables.
     */
    private Handler handler = new FilterHandler(this);
    // 屏幕尺寸
    int screenHeight;
    /**
     * Display width in pixels. Because the preview is square, it also serves as the image side for
     * every offset conversion in TagPositionUtils.
     */
    int screenWidth;
    // TAG位置
    float startViewX = 0, startViewY = 0, endViewX = 0, endViewY = 0;
    // TAG按下抬起时间
    long touchDownTime = 0, touchUpTime = 0;
    String filepath;
    /**
     * 0 shows filters only with the prev/next arrows, 1 adds tagging and a description, and 2 adds
     * a comment with the self-destroy toggle. The intent default is 2.
     */
    private int entryMode;
    /**
     * Created only in mode 2, and read by the edit button only in that mode.
     */
    private ImageComment comment;
    /**
     * Counts placed tags. Adding is refused once it reaches 5.
     */
    int tagCount;
    // 当前选中的tagview
    View selectedTagView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagefilter);
        // Missing extras fall back to launchMode 0, which means neither job path is taken, and to
        // entryMode 2.
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("path");
            launchMode = getIntent().getIntExtra("mode", 0);
            entryMode = getIntent().getIntExtra("mode_key", 2);
        }
        ((ImageView) findViewById(R.id.edit_picture_btn))
                .setOnClickListener(this);
        bindCloseButton();
        rootView = findViewById(R.id.imagefilter_container);
        // 获取屏幕的高和宽
        Display display = getWindowManager().getDefaultDisplay();
        // These are the whole display size. The drag clamp later uses them as the bounds for tags.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        tagContainer = (FrameLayout) findViewById(R.id.imagefilter_tag_container);
        descriptionInput = commentInput = (EditText) findViewById(R.id.imagefilter_description);
        addTagText = (TextView) findViewById(R.id.btn_add_tag);
        guideText = (TextView) findViewById(R.id.text_image_guide);
        nextFilterButton = (ImageView)findViewById(R.id.image_filter_next);
        nextFilterButton.setOnClickListener(this);
        prevFilterButton = (ImageView)findViewById(R.id.image_filter_prev);
        prevFilterButton.setOnClickListener(this);
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(5000);
        anim.setFillAfter(true);
        guideText.startAnimation(anim);
        selfDestroyButton = (ImageView) findViewById(R.id.selfdestroy);
        hintText = (TextView) findViewById(R.id.image_filter_hint);

        previewView = (ImageView) findViewById(R.id.imagefilter_parentview_pic);
        previewView.setOnClickListener(this);
        previewView.setOnTouchListener(this);
        previewView.getLayoutParams().width = screenWidth;
        previewView.getLayoutParams().height = screenWidth;
        findViewById(R.id.edit_picture_btn).setOnClickListener(this);
        // With an empty path originalBitmap stays null, and saving or filtering then works on
        // null.
        if (!TextUtils.isEmpty(imagePath)) {
            originalBitmap = BitmapHelper.decodeFile(imagePath);
            previewView.setImageBitmap(originalBitmap);
        }
        filterContainer = (LinearLayout) findViewById(R.id.imagefilter_filterlist);
        // Removes itself on the first layout pass. API 16 renamed the removal method, so the
        // deprecated name is kept for older releases.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            rootView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            rootView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
        addTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the limit tip at most once at a time, and opens no picker while 5 tags are
                // placed.
                if (tagCount >= 5) {
                    if (!HGTipsDlg.hasDlg(AlbumFilterActivity.this)) {
                        tipsDialog = HGTipsDlg.showDlg("最多只能添加5个标签,长按已添加的标签可以将其移除",
                                AlbumFilterActivity.this);
                    }
                    return;
                }
                // The picker result arrives later in onTagPickerViewClicked, which places the tag
                // at the last touch point on the preview.
                showTagPicker(new ArrayList<MomentTag>());
                showTagOptions();
            }
        });
        // Column 1 of each row is the label shown, and column 2 is the key used for the thumbnail
        // asset and for FilterManager. Row 0 stands for the unfiltered picture.
        filterList = AssetUtils.readCsv(getApplicationContext(), "filter/filter.csv");
        populateFilters(filterList, filterContainer);
        EventCenter.getInstance().registerHandler(handler);

        // Mode 0 disables the preview, so no touches are recorded and no tags are added. Mode 1
        // hides the arrows and keeps tagging. Mode 2 hides tagging and the description area and
        // shows the self-destroy toggle.
        switch (entryMode) {
            case 0:
                addTagText.setVisibility(View.GONE);
                previewView.setEnabled(false);
                guideText.getAnimation().cancel();
                guideText.setVisibility(View.GONE);
                nextFilterButton.setVisibility(View.VISIBLE);
                prevFilterButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                nextFilterButton.setVisibility(View.GONE);
                prevFilterButton.setVisibility(View.GONE);
                break;
            case 2:
                comment = new ImageComment();
                guideText.getAnimation().cancel();
                guideText.setVisibility(View.GONE);
                addTagText.setVisibility(View.GONE);
                selfDestroyButton.setVisibility(View.VISIBLE);
                selfDestroyButton.setOnClickListener(this);
                findViewById(R.id.imagefilter_descri_relative).setVisibility(View.GONE);
                nextFilterButton.setVisibility(View.VISIBLE);
                prevFilterButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindCloseButton() {
        ImageView cancelButton = (ImageView) findViewById(R.id.top_btn_cancel);
        cancelButton.setOnClickListener(this);
    }

    /**
     * pos is one-based: pos 3 highlights child 2. Every other child is reset to the normal colour.
     */
    private void highlightFilter(int pos) {
        for (int i = 0; i < filterContainer.getChildCount(); i++) {
            if (i == pos - 1) {
                filterContainer.getChildAt(i).setBackgroundColor(
                        getResources().getColor(R.color.image_filter_name_bg_pressed));
            } else {
                filterContainer.getChildAt(i).setBackgroundColor(
                        getResources().getColor(R.color.image_filter_name_bg_normal));
            }
        }
    }

    /**
     * Inflates one item per CSV row, in row order, so child i of the container matches filterList
     * index i. The first item starts highlighted to match filterIndex 0.
     */
    private void populateFilters(List<String[]> list, LinearLayout container) {
        for (int i = 0; i < list.size(); i++) {
            String[] f = list.get(i);
            View v = getLayoutInflater().inflate(R.layout.item_image_filter,
                    null);
            if (i == 0) {
                v.setBackgroundColor(getResources().getColor(
                        R.color.image_filter_name_bg_pressed));
            } else {
                v.setBackgroundColor(getResources().getColor(
                        R.color.image_filter_name_bg_normal));
            }
            // The row array is kept on the view so the item click listener can tell which filter
            // was tapped.
            v.setTag(f);
            v.setOnClickListener(new AlbumFilterItemClickListener(this));
            ImageView img = (ImageView) v.findViewById(R.id.img);
            TextView text = (TextView) v.findViewById(R.id.text);
            text.setText(f[1]);
            // The thumbnail for a row with key k is loaded from
            // filter/default/camera_filter_k.jpg.
            img.setImageBitmap(com.lorvelix.utils.AssetImageLoader.decodeAsset(
                    getApplicationContext(),
                    "filter/default/camera_filter_" + f[2] + ".jpg"));
            container.addView(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the edit button that onClick disables, so returning from SendUGCImageActivity
        // allows another save.
        findViewById(R.id.iv_loading).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_picture_btn).setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases both bitmaps and the filter engine, then unregisters the handler that onCreate
        // registered.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
        }
        FilterManager.getInstance().release();
        EventCenter.getInstance().unregisterHandler(handler);
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_picture_btn:
                // Without a network nothing is saved and the button stays enabled.
                if(!NetworkState.getInstance().isNetworkAvailable()) {
                    showToast(R.string.text_io_error);
                    return;
                }
                // Disabled before the slow save so a second tap cannot write a second file or job.
                findViewById(R.id.edit_picture_btn).setEnabled(false);
                // 保存图片
                String filename = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
                // Saves the filtered bitmap once a filter has been chosen, and the original
                // otherwise. The same directory and name are joined again below, so the saved path
                // and savedPath match.
                BitmapHelper.saveBitmap(filteredBitmap != null ? filteredBitmap : originalBitmap,
                        FileUtils.getImageDir() + filename);
                String savedPath = FileUtils.getImageDir() + filename;
                // 101 queues a private job and also copies the tags to the card, 100 queues a
                // public album job, and every other value hands off to SendUGCImageActivity.
                if (launchMode == 101) {
                    saveLocalJob(savedPath);
                } else if (launchMode == 100) {
                    saveAlbumJob(savedPath);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("path", savedPath);
                    int mode = 0;
                    // The mode extra repeats entryMode. Only mode 1 sends tags and a description,
                    // and only mode 2 sends the comment JSON and the self-destroy flag.
                    switch (entryMode) {
                        case 0:
                            break;
                        case 1:
                            mode = 1;
                            intent.putParcelableArrayListExtra("tags", tags);
                            intent.putExtra("descri", descriptionInput.getText()
                                    .toString());
                            break;
                        case 2:
                            mode = 2;
                            comment.text = commentInput.getText().toString();
                            intent.putExtra("comment", comment.toJson()
                                    .toString());
                            intent.putExtra("selfDestroy", selfDestroy);
                            break;
                    }
                    intent.putExtra("mode", mode);
                    intent.setClass(AlbumFilterActivity.this,
                            SendUGCImageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, 0);
                    // Posts FinishDelayedRunnable 1000 ms later on the shared handler.
                    handler.postDelayed(new FinishDelayedRunnable(this), 1000);
                    return;
                }
                break;
            case R.id.top_btn_cancel:
                finish();
                break;
            case R.id.selfdestroy:
                // Flips the flag and swaps the icon between the plain and the green drawable.
                if (selfDestroy) {
                    selfDestroyButton.setImageResource(R.drawable.selfdestroy);
                    showHintText();
                    selfDestroy = false;
                } else {
                    selfDestroyButton
                            .setImageResource(R.drawable.selfdestroy_green);
                    showHintText();
                    selfDestroy = true;
                }
                break;
            case R.id.imagefilter_parentview_pic:
                // In mode 2 a tap on the preview is ignored. In mode 0 the preview is disabled, so
                // taps never reach this point.
                if (entryMode == 2) {
                    return;
                }

                if (entryMode == 1) {
                    if (tagCount >= 5) {
                        if (!HGTipsDlg.hasDlg(AlbumFilterActivity.this)) {
                            tipsDialog = HGTipsDlg.showDlg("最多只能添加5个标签,长按已添加的标签可以将其移除",
                                    AlbumFilterActivity.this);
                        }
                        return;
                    }
                    showTagPicker(new ArrayList<MomentTag>());
                    showTagOptions();
                }
                return;
            case R.id.image_filter_next:
                switchFilter(true);
                break;
            case R.id.image_filter_prev:
                switchFilter(false);
                break;
        }
    }

    /** Shows the filter of row index of filterList, and marks its item. */
    void showFilter(int index) {
        // Sets the index one below the target so switchFilter(true) lands on it. With index 3,
        // filterIndex becomes 2, then 3, and child 3 is highlighted through highlightFilter(4).
        filterIndex = index - 1;
        switchFilter(true);
        highlightFilter(index + 1);
    }

    /**
     * true steps forward and false steps back, wrapping at both ends. With 5 rows, index 4 moves
     * forward to 0, and index 0 moves back to 4.
     */
    private void switchFilter(boolean isTrigged) {
        if (filterList != null) {
            if (isTrigged) {
                System.out.println("让阿明改变世界1");
                filterIndex = (filterIndex + 1) % filterList.size();
            } else {
                System.out.println("让阿明改变世界2");
                filterIndex--;
                if (filterIndex < 0) {
                    filterIndex = filterList.size() - 1;
                }
            }
            // Index 0 shows the original picture without running a filter, and filteredBitmap
            // points at the same bitmap.
            if (filterIndex == 0) {
                filteredBitmap = originalBitmap;
                previewView.setImageBitmap(originalBitmap);
            } else {
                String[] f = filterList.get(filterIndex);
                filteredBitmap = FilterManager.getInstance().applyFilter(originalBitmap, f[2]);
                previewView.setImageBitmap(filteredBitmap);
            }
        }
    }

    private void showHintText() {
        hintText.setVisibility(View.VISIBLE);
        if (selfDestroy) {
            hintText.setText(R.string.text_selfdestroy_hint);
        } else {
            hintText.setText(R.string.text_no_selfdestroy_hint);
        }
        // Posts HintHideRunnable 3000 ms after the hint is shown.
        handler.postDelayed(new HintHideRunnable(this),
                3 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled. The result rewrites a temporary tag id into the id
        // the other screen returned.
        final int REQUEST_EDIT_TAG = 1000;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_TAG:
                    if (data != null) {
                        long tag_id = data.getLongExtra("tag_id", 0);
                        // Only negative ids, the temporary ones from addTagView, are replaced.
                        // Every tag holding that id gets new_tag_id.
                        if (tag_id < 0) {
                            long new_tag_id = data.getLongExtra("new_tag_id", 0);
                            for (int i = 0; i < tags.size(); i++) {
                                if (tags.get(i).tag_id == tag_id) {
                                    tags.get(i).tag_id = new_tag_id;
                                }
                            }
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 创建公开相册的发布任务
    private void saveAlbumJob(String path) {
        // The job is keyed by the saved image path and carries empty jid and gid arrays, the tags
        // as JSON and the description, with an empty string when there is none. It is persisted
        // through UGCJobDAO before JobManager gets it, and publicalbum 1 marks it public.
        UGCJob job = new UGCJob();
        job.jobid = path;
        job.job_type = 0;
        job.jids = new JSONArray().toString();
        job.gids = new JSONArray().toString();
        JSONArray tagsj = new JSONArray();
        for (int i = 0; i < tags.size(); i++) {
            tagsj.put(tags.get(i).toJson());
        }
        job.tags = tagsj.toString();
        String desc = descriptionInput.getText().toString();
        if (!TextUtils.isEmpty(desc)) {
            job.ugc_text = desc;
        } else {
            job.ugc_text = "";
        }
        job.publicalbum = 1;
        job.jstate = 0;
        UGCJobDAO.saveOrUpdate(job);
        JobManager.getInstance().addJob(job);
        showToast(R.string.text_moment_job_saved);
        finish();
    }

    // 创建非公开的发布任务，并把标签存到名片
    private void saveLocalJob(String path) {
        // Builds the same job as saveAlbumJob, except that publicalbum is 0, and it also stores
        // the tags in the card before finishing.
        UGCJob job = new UGCJob();
        job.jobid = path;
        job.job_type = 0;
        job.jids = new JSONArray().toString();
        job.gids = new JSONArray().toString();
        JSONArray tagsj = new JSONArray();
        for (int i = 0; i < tags.size(); i++) {
            tagsj.put(tags.get(i).toJson());
        }
        job.tags = tagsj.toString();
        String desc = descriptionInput.getText().toString();
        if (!TextUtils.isEmpty(desc)) {
            job.ugc_text = desc;
        } else {
            job.ugc_text = "";
        }
        job.publicalbum = 0;
        job.jstate = 0;
        UGCJobDAO.saveOrUpdate(job);
        JobManager.getInstance().addJob(job);
        showToast(R.string.text_moment_job_saved);
        saveTagsToMyCard();
        finish();
    }

    // 把标签加到我的名片中
    private void saveTagsToMyCard() {
        for (int i = 0; i < tags.size(); i++) {
            // The long tag_id is turned into an int by parsing its decimal text. A value outside
            // the int range makes parseInt throw NumberFormatException.
            MyCardTag mt = new MyCardTag(tags.get(i).root_tag_id, Integer.parseInt(tags.get(i).tag_id + ""), tags.get(i).tag_name);
            MyCardTag.saveOrUpdate(mt);
        }
    }

    /**
     * Places a new tag at the last recorded touch point and stores its position on the tag as
     * offsets relative to the square image width.
     */
    private void addTagView(MomentTag tag) {
        tagCount++;
        int x = (int) touchDownX;
        int y = (int) touchDownY;

        // The tag is drawn 20dp above the touch point. The drag handler adds the same 20dp back
        // before it recomputes offsety.
        int yOffset = DensityUtils.dip2px(this, 20.0F);

        tag.offsetx = (TagPositionUtils.toOffsetX(x, screenWidth));
        tag.offsety = (TagPositionUtils.toOffsetY(y, screenWidth));

        TagView v;
        // A touch in the right half anchors the tag to the right edge. With screenWidth 1080 and x
        // 800, 1080-800 = 280 is less than 540, so the tag gets Gravity.RIGHT and rightMargin 280.
        // With x 300 it is anchored left with leftMargin 300.
        FrameLayout.LayoutParams params;

        // 计算向哪个方向靠齐,放图片时对称放的
        if (screenWidth - x < screenWidth / 2) {
            tag.direct = MomentTag.Direction.Right;
            v = new TagViewRight(this, null);
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT);
            params.rightMargin = (screenWidth - x);
        } else {
            tag.direct = MomentTag.Direction.Left;
            v = new TagViewLeft(this, null);
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = x;
        }

        // Tags with root id 3 get decreasing temporary negative ids: -1, then -2, and so on.
        // onActivityResult later swaps these for real ids.
        if (tag.root_tag_id == 3) {
            tag.tag_id = tempTagId;
            tempTagId--;
        }
        // 每个tag自己对应一份信息
        v.setData(tag);
        v.setOnTouchListener(this);
        params.topMargin = (y - yOffset);
        tagViews.add(v);
        tagContainer.addView(v, params);
    }

    private void showTagPicker(List<MomentTag> tagList) {
        // Prevents stacking a second picker while one is already open.
        if (tagPickerView == null) {
            tagPickerView = HGTagPickerView.showDlg(tagList, this, this);
        }
    }

    private void showTagOptions() {
        new UploadImageTask(AlbumFilterActivity.this).execute();
    }

    @Override
    public void onTagViewClicked(View v, MomentTag tag) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any view other than the preview is treated as a tag view, because only the preview and
        // tags get this listener.
        Boolean retVal = false;
        switch (v.getId()) {
            case R.id.imagefilter_parentview_pic:
                retVal = handleImageTouch(v, event);
                break;
            default:
                retVal = handleTagTouch(v, event);
                break;
        }
        return retVal;
    }

    /**
     * 处理tag的touch处理：移动
     */
    private boolean handleTagTouch(View v, MotionEvent event) {
        // Always returns false, so the tag's own click and long-click listeners still receive the
        // touch.
        final int action = event.getAction();

        int newTop, newRight, newBottom, newLeft;
        switch (action) {

            // Records the finger position in the tag's own coordinates, the view position and the
            // time, for the tap check on release.
            case MotionEvent.ACTION_DOWN:
                touchPhase = 0;
                // 记录坐标
                touchDownX = event.getX();
                touchDownY = event.getY();
                // 记录view坐标
                startViewX = v.getX();
                startViewY = v.getY();
                // 按下时间
                touchDownTime = System.currentTimeMillis();
                break;

            // The event coordinates are relative to the tag, which moves with each layout. dx and
            // dy are therefore the finger's distance from the grab point, and shifting by them
            // keeps the tag under the finger.
            case MotionEvent.ACTION_MOVE:
                // 记录最终移动量
                int dx = (int) (event.getX() - touchDownX);
                int dy = (int) (event.getY() - touchDownY);
                newLeft = v.getLeft() + dx;
                newTop = v.getTop() + dy;
                newRight = dx + v.getRight();
                newBottom = dy + v.getBottom();

                // 限制在屏幕范围内
                if (newLeft < 0) {
                    newLeft = 0;
                    newRight = v.getWidth() + newLeft;
                }

                // Each clamp moves the opposite edge along with it, so the view keeps its width
                // and height. A newLeft of -30 becomes 0, and newRight becomes the view width.
                if (newRight > screenWidth) {
                    newRight = screenWidth;
                    newLeft = newRight - v.getWidth();
                }

                if (newTop < 0) {
                    newTop = 0;
                    newBottom = v.getHeight() + newTop;
                }

                if (newBottom > screenHeight) {
                    newBottom = screenHeight;
                    newTop = newBottom - v.getHeight();
                }

                // layout only repositions the view until its parent lays out again. On release the
                // tag is therefore rebuilt with matching margins.
                v.layout(newLeft, newTop, newRight, newBottom);
                break;
            case MotionEvent.ACTION_UP:
                // 确定tag是点击还是移动
                int left = v.getLeft();
                // left and top are the dragged position, read before the view is removed.
                int top = (int) v.getY();
                if (v instanceof TagView) {
                    endViewX = v.getX();
                    endViewY = v.getY();
                    touchUpTime = System.currentTimeMillis();
                    // 由view中取出tag
                    MomentTag tag = ((TagView) v).getData();
                    // A release within 8 px of the start position on both axes counts as no move.
                    // If it also happens within 500 ms, it is a tap that selects the tag and opens
                    // the options dialog.
                    if (Math.abs(startViewX - endViewX) < 8
                            && Math.abs(startViewY - endViewY) < 8) {
                        if (touchUpTime - touchDownTime < 500) {
                            // 点击tag，弹出操作框
                            selectedTagView = v;
                            showTagOptionsDialog();
                        }
                        return false;
                    }
                    // 重新计算y轴偏移
                    tag.offsety = TagPositionUtils.toOffsetY(top + DensityUtils.dip2px(this, 20.0F),
                            screenWidth);
                    // 重新创建tag，改变参照物
                    tagViews.remove(v);
                    // The old view is dropped from both the list and the container, so tagViews
                    // and tagContainer keep the same set of tags.
                    tagContainer.removeView(v);
                    FrameLayout.LayoutParams params;
                    TagView view;
                    int w = v.getWidth();
                    // A tag counts as touching a side when it is less than 1dp from it. In that
                    // case the anchor side flips.
                    int screenEdgeMargin = DensityUtils.dip2px(this, 1.0F);// 考虑padding
                    // A left-anchored tag whose right edge reaches the screen edge becomes
                    // right-anchored. With 1080 width, left 700 and width 380, the gap is 0, so
                    // rightMargin is 0. A right-anchored tag whose left edge reaches 0 becomes
                    // left-anchored, and other tags keep their anchor with updated margins and
                    // offsetx.
                    if (tag.direct == MomentTag.Direction.Left) {
                        // 移动后靠近边缘,换方向
                        if (screenWidth - left - w < screenEdgeMargin) {
                            tag.direct = MomentTag.Direction.Right;
                            tag.offsetx = TagPositionUtils.toOffsetX(left + w,
                                    screenWidth);
                            view = new TagViewRight(this, null);
                            params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Gravity.RIGHT);
                            params.rightMargin = (screenWidth - left - w);
                        } else {
                            // 算出新的offsetx;
                            tag.offsetx = TagPositionUtils.toOffsetX(left, screenWidth);
                            tag.direct = MomentTag.Direction.Left;
                            view = new TagViewLeft(this, null);
                            params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = left;
                        }
                    } else {
                        // 移动后靠近边缘,换方向
                        if (left < screenEdgeMargin) {
                            tag.offsetx = TagPositionUtils.toOffsetX(left, screenWidth);
                            tag.direct = MomentTag.Direction.Left;
                            view = new TagViewLeft(this, null);
                            params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = left;
                        } else {
                            tag.direct = MomentTag.Direction.Right;
                            tag.offsetx = TagPositionUtils.toOffsetX(left + w,
                                    screenWidth);
                            view = new TagViewRight(this, null);
                            params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Gravity.RIGHT);
                            params.rightMargin = (screenWidth - left - w);
                        }
                    }
                    // Unlike addTagView, no 20dp offset is subtracted here. top is already the
                    // view's current y.
                    params.topMargin = (top);
                    view.setData(tag);
                    view.setOnTouchListener(this);
                    // Rebuilt tags get the long-click listener, which onLongClick answers with
                    // false.
                    view.setOnLongClickListener(this);
                    tagViews.add(view);
                    tagContainer.addView(view, params);
                }
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * 处理图片touch：记录按下坐标
     */
    private Boolean handleImageTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is used. It stores the point where a picked tag will be placed, and
        // returning false lets the preview's click fire afterwards.
        final int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                touchPhase = 0;
                pressed = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onTagPickerViewClicked(MomentTag tag, boolean selected) {
        // Only a selected tag is placed and kept, and it is placed at the last preview touch. The
        // guide text is hidden for good once the first tag exists.
        if (selected) {
            addTagView(tag);
            tags.add(tag);
            guideText.getAnimation().cancel();
            guideText.setVisibility(View.GONE);
        }
        // Cleared on every callback, selected or not, so the next tap can open a picker again.
        tagPickerView = null;
    }

    private void showTagOptionsDialog() {
        // Built once on first use and reused on later taps.
        if (optionsDialog == null) {
            optionsDialog = DialogUtils.generateListDialog(this,
                    Arrays.asList(getResources().getStringArray(
                            R.array.tag_options)),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                            switch (which) {
                                case 0:
                                    break;
                                case 1:
                                    break;
                            }
                        }
                    });
        }
        optionsDialog.show();
    }
}
