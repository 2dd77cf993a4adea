/*
 * Lets the user choose tags for one card category and submit them. Tag chips come from
 * `ArrangeTagLayout`, a picker dialog or newly created tags, and each chosen chip is added to a
 * horizontal row that always ends with an add button. `selectedTagIds`, `myCardTags` and
 * `tagViewMap` grow and shrink together as chips are selected or removed. The finish button shows
 * the chip count and sends the ids to `CardManager`. Back presses close the picker first, then ask
 * before throwing away a non-empty selection.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.R;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.db.model.MyCardTag;
import com.lorvelix.model.TagGroup;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.logic.CardManager;
import com.lorvelix.logic.JobManager;
import com.lorvelix.ui.tools.MaxLengthInputFilter;
import com.lorvelix.ui.view.ArrangeTagLayout;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.tagimage.HGTagPickerView;
import com.lorvelix.ui.view.tagimage.HGTagPickerView.HGTagPickerViewListener;
import com.lorvelix.ui.view.tagimage.TagView.TagViewListener;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.model.NetworkState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagCreatActivity extends QDActivity implements View.OnClickListener, ArrangeTagLayout.ICoallBack, HGTagPickerViewListener, TagViewListener {
    int categoryId, rootId;
    List<MomentTag> selectedTags = new ArrayList<>();
    /**
     * Filled only by `pickRandomTags`, which appends, so the switch button swaps in a new empty
     * list before each refill.
     */
    List<MomentTag> randomTags = new ArrayList<>(); //最多显示16个tag
    List<MomentTag> pickerTags=new ArrayList<>();

    /**
     * Maps a tag id to the chip view placed in `tagContainer` for that tag.
     */
    Map<Long, View> tagViewMap=new HashMap<Long,View>();
    /**
     * Selected ids in the order they were chosen; `saveTags` sends them in reverse.
     */
    List<Long> selectedTagIds=new ArrayList<>();
    List<MyCardTag> myCardTags=new ArrayList<>();
    JSONArray tagJsonArray=new JSONArray();
    HGTagPickerView tagPicker;

    private String categoryName="";

    ArrangeTagLayout arrangeLayout;
    LinearLayout tagContainer;
    TextView finishButton;
    Dialog exitDialog;
    HorizontalScrollView tagScrollView;
    Dialog deleteDialog, avatarDialog;

    String extraText="";

    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tag_create);
        if (getIntent()!=null){
            // Missing extras leave both ids at 0, which `initHeader` treats as the generic title
            // case.
            categoryId=getIntent().getIntExtra("cid",0);
            rootId=getIntent().getIntExtra("rootid",0);
            categoryName=getIntent().getStringExtra("cname");
        }
        initHeader();
        initViews();
        tagContainer=(LinearLayout)findViewById(R.id.tag_container);
        initTagLayout();
    }

    private void initViews() {
        arrangeLayout=(ArrangeTagLayout)findViewById(R.id.arrange_tag_layout);
        findViewById(R.id.switch_button).setOnClickListener(this);
        tagScrollView=(HorizontalScrollView)findViewById(R.id.tags_scrollview);
    }

    private void initTagLayout(){
        // Starts `ArrangeTagLayout` with whatever `randomTags` holds at this point, then starts a
        // load through `fetchTags`.
        arrangeLayout.initData(randomTags);
        // The add button is an ordinary chip with empty text and its own background, and it stays
        // the last child of `tagContainer`, so the chip count is always `getChildCount() - 1`.
        View addButton=createTagView("");
        ((TextView)addButton.findViewById(R.id.text_view)).setBackgroundResource(R.drawable.physique_tag_add);
        tagContainer.addView(addButton);

        arrangeLayout.setCallBack(this);
        addButton.setOnClickListener(new AddTagClickListener(this));
        fetchTags();
    }

    final void showAvatarDialog() {
        avatarDialog = DialogUtils.generateDialogAvaterDisableBtn(this, R.string.dialog_nickname_input_set_avatar, null, null, CurrentUserHolder.getCurUserInfo().avatar,
                new AvatarCameraListener(this), new AvatarGalleryListener(this), new AvatarCancelListener(this), new MaxLengthInputFilter(24));
        avatarDialog.show();
    }

    private void initHeader() {
        ImageView ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivLeft.setImageResource(R.drawable.skin_header_back_selector);
        ivLeft.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // A `rootId` of 0 or 3 gets the plain title, and any other value puts `categoryName` into
        // the formatted title.
        if (rootId==0 || rootId==3){
            tvTitle.setText(getString(R.string.card_tag_add));
        }else {
            tvTitle.setText(String.format(getString(R.string.card_tag_add_edit),categoryName));
        }
        tvTitle.setTextSize(20);
        tvTitle.setTextColor(getResources().getColor(R.color.main_text_color));
        finishButton = (TextView) findViewById(R.id.tvRight);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(R.string.finish);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onBackPressed();
                break;
            case R.id.tvRight:
                saveTags();
                break;
            case R.id.switch_button:
                // When tags are already held, the switch reshuffles them locally; with none held,
                // it reloads, but only when a network is available.
                randomTags=new ArrayList<>();
                if (selectedTags.size()>0){
                    pickRandomTags(selectedTags);
                    arrangeLayout.initData(randomTags);
                    arrangeLayout.setVisibility(View.VISIBLE);
                }else {
                    if (!NetworkState.getInstance().isNetworkAvailable()){
                        showToast(R.string.please_check_network);
                    }else {
                        fetchTags();
                    }
                }
                break;
        }
    }

    /**
     * 创建标签view，用于布局
     */
    public View createTagView(String name) {
        // Inflated without a parent, so the caller's `addView` decides the layout; paddings are
        // given in dp and converted to pixels for the screen density.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.tag_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setTextSize(12);
        textView.setText(name);
        textView.setBackgroundResource(R.drawable.tag_bg);
        textView.setPadding(DensityUtils.dip2px(this, 16), 0, DensityUtils.dip2px(this, 9), 0);
        int w = DensityUtils.dip2px(this, 6);
        view.setPadding(w, 0, w, 0);
        return view;
    }

    /**
     * 标签区域点击事件的处理方法，点击处理选中和取消选中
     */
    @Override
    public void onClickBack(View titleText, ImageView ivCancel) {
        // A `TagGroup` state of 0 means not selected, so a click on it selects the tag and a click
        // on state 1 removes it. The tag object stores both the title view and the row chip, so
        // either side can undo the pair.
        boolean isAdd;
        TagGroup tag = (TagGroup) titleText.getTag();
        isAdd = tag.getState() == 0 ? true : false;
        View tagView = createTagView(((TextView) titleText).getText().toString());
        FrameLayout frameLayout = (FrameLayout) titleText.getParent();
        if (!isAdd) {//移除tag
            tagContainer.removeView(tag.getContainerView());
            frameLayout.setBackgroundResource(R.drawable.light_purple_round_bg);
            ((TextView) titleText).setTextColor(getResources().getColor(R.color.light_purple));
            tag.setTitleView((View) null);
            tag.setContainerView((View) null);
            tag.setState(0);
            titleText.setTag(tag);
            selectedTagIds.remove(tag.getId());
            // Removes only the first `MyCardTag` with a matching id.
            for (int i=0;i<myCardTags.size();i++){
                if (myCardTags.get(i).tag_id==tag.getId()){
                    myCardTags.remove(i);
                    break;
                }
            }
            // With only the add button left, the label goes back to the plain finish text at the
            // larger size.
            if (tagContainer.getChildCount() <= 1) {
                finishButton.setTextSize(18);
                finishButton.setText(R.string.finish);
            } else {
                finishButton.setText("完成(" + (tagContainer.getChildCount() - 1) + ")");
            }
        } else {
            // Inserting at `childCount - 1` puts the new chip just before the add button. For
            // example, the add button plus two chips gives a count of 3, so the new chip goes to
            // index 2 and the label reads "完成(3)".
            int position = tagContainer.getChildCount() - 1;
            tagContainer.addView(tagView, position);
            frameLayout.setBackgroundResource(R.drawable.purple_theme_round_bg);
            ((TextView) titleText).setTextColor(getResources().getColor(R.color.white));
            tag.setTitleView(titleText);
            tag.setContainerView(tagView);
            tag.setState(1);
            titleText.setTag(tag);
            selectedTagIds.add(tag.getId());
            myCardTags.add(new MyCardTag(categoryId, (int) tag.getId(), tag.getName()));
            tagViewMap.put(tag.getId(), tagView);

            finishButton.setTextSize(16);
            finishButton.setText("完成(" + (tagContainer.getChildCount() - 1) + ")");
        }
        // Delayed so the row has laid out its new width before `ScrollToEndRunnable` runs.
        tagScrollView.postDelayed(new ScrollToEndRunnable(this), 400);
        tagView.setTag(tag);
        tagView.setOnClickListener(new NewTagClickListener(this));
    }


    void pickRandomTags(List<MomentTag> selectedTags){
        if (selectedTags == null) {
            return;
        }
        Random random = new Random();
        if (selectedTags.size() == 0) {
            return;
        }
        List<MomentTag> tagList = new ArrayList<>();
        tagList.addAll(selectedTags);
        // Samples without replacement: each pick removes the chosen element from the copy, so the
        // result has no repeats. For example, 20 tags give 16 picks and 5 tags give all 5 in
        // random order; the caller's list is never changed.
        int size1 = Math.min(16, tagList.size());
        for (int i = 0; i < size1; i++) {
            int index = random.nextInt(tagList.size());
            randomTags.add(tagList.get(index));
            tagList.remove(index);
        }
    }

    /**
     * 展示自定义标签界面
     */
    void showTagPicker(List<MomentTag> tagList) {
        // Shows at most one picker at a time; `onTagPickerViewClicked` and `onBackPressed` clear
        // the field so a later call can open a new one.
        if (tagPicker == null) {
            tagPicker = HGTagPickerView.showDlg(tagList, this, this);
        }
    }

    private void fetchTags() {
        showProgressDialog(R.string.loading_tips);
        new LoadTagsTask(this).execute();
    }

    @Override
    public void onTagViewClicked(View tagView, MomentTag tag) {}

    @Override
    public void onTagPickerViewClicked(MomentTag tag, boolean isCreate) {
        if (isCreate) {
            // A tag with no id is new: its name and root id are sent through `JobManager`, and
            // `TagCreateCallback` receives the tag. A tag that already has an id is added straight
            // away.
            if (tag.tag_id==null){
                JSONObject object = new JSONObject();
                try {
                    object.put("tag_name",tag.tag_name);
                    object.put("root_tag_id",tag.root_tag_id);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                JobManager.getInstance().addTagJob(object,new TagCreateCallback(this,tag));
            }else {
                addTagView(tag);
            }
        }
        // Cleared for every picker result, whether or not a tag was chosen.
        tagPicker=null;
    }

    /**
     * `tag.tag_id` must be non-null because it is unboxed here. The chip gets a fresh `TagGroup`
     * so that `NewTagClickListener` sees the same tag type as chips added through `onClickBack`.
     */
    void addTagView(MomentTag tag){
        View view=createTagView(tag.tag_name);
        int position=tagContainer.getChildCount()-1;
        tagContainer.addView(view, position);
        selectedTagIds.add(tag.tag_id);
        myCardTags.add(new MyCardTag(categoryId, (int) tag.tag_id.longValue(), tag.tag_name));
        tagViewMap.put(tag.tag_id,view);
        finishButton.setTextSize(16);
        finishButton.setText("完成(" + (tagContainer.getChildCount() - 1) + ")");
        TagGroup tagGroup=new TagGroup();
        tagGroup.setName(tag.tag_name);
        tagGroup.setId(tag.tag_id);
        view.setTag(tagGroup);
        view.setOnClickListener(new NewTagClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first; only after that does it confirm or finish.
        if (tagPicker!=null){
            tagPicker.dismiss();
            tagPicker=null;
        }else {
            if (selectedTagIds.size()!=0){
                showExitDialog();
            }else {
                finish();
            }
        }
    }

    private void showExitDialog(){
        // The exit dialog is built once and reused on later back presses.
        if(exitDialog==null){
            exitDialog=DialogUtils.generateDialog(this,R.string.card_tag_discard
                    ,new TagExitConfirmListener(this),new TagExitCancelListener(this));
        }
        exitDialog.show();
    }

    public void saveTags() {
        // An empty selection just closes the screen without sending anything.
        if (selectedTagIds == null || selectedTagIds.isEmpty()) {
            finish();
            return;
        }
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            showToast(R.string.please_check_network);
            return;
        }
        // Disabled before the request so a second tap cannot send the same update again while this
        // one is running.
        finishButton.setEnabled(false);
        List<Long> tagIdsReverse=new ArrayList<>();
        tagIdsReverse.addAll(selectedTagIds);
        // The ids are sent newest first. For example, choosing 5, 8 and 2 in that order sends [2,
        // 8, 5].
        Collections.reverse(tagIdsReverse);
        JSONArray array=new JSONArray();
        for (int i=0;i<tagIdsReverse.size();i++){
            array.put(tagIdsReverse.get(i));
        }
        CardManager.getInstance().updateCardTags(categoryId, array, new SubmitTagsCallback(this));
    }


    public void delDialog(View v) {
        // Expects the clicked view to carry a `TagGroup` as its tag, as chips from `onClickBack`
        // and `addTagView` do.
        TagGroup t = (TagGroup) v.getTag();
        deleteDialog = DialogUtils.generateDialog(this, R.string.card_tag_delete, new DeleteConfirmListener(this,t), new DeleteCancelListener(this));
        deleteDialog.show();
    }

}
