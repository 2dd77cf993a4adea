/*
 * Shows a tag's detail page: a header with avatar, tag icon, name and description, and below it a
 * list of moments carrying the tag, loaded ten at a time by pulling up. onCreate reads the intent
 * extras, binds the views and calls refreshView. refreshView picks the title, avatar and request
 * by showType: 0 shows the current user's avatar, 1 another user's profile plus the add-tag
 * button, and 2 the tag alone. Server replies come through onResp and are posted to the
 * main-thread handler, as is load-more. moments backs the adapter, and lastId is sent with each
 * request.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.db.model.MyCardTag;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.logic.AvatarApi;
import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.logic.CardManager;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.adapter.ActionGridAdapter;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.BitmapHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * LOGO展示界面
 */
public class LogoDetailShowActivity extends QDActivity implements View.OnClickListener, ResultCallback,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * 0, 1 or 2 from the "type" extra; refreshView branches on it.
     */
    int showType = 0;
    /**
     * Paging position passed with each moments request; it is 0 for the first page.
     */
    long lastId = 0;
    /**
     * This same list object backs momentAdapter.
     */
    List<QdMoment> moments = new ArrayList<QdMoment>();
    Handler handler = new Handler();
    /**
     * 处理标签有关
     */
    String userJid;
    String tagId;
    String logoName;
    /**
     * While empty, refreshView shows the built-in icon chosen by rootTagId.
     */
    String imageUrl = "";
    /**
     * Picks both the title pattern and the built-in tag icon.
     */
    int rootTagId = 0;
    String description = "";
    /**
     * 他人资料
     */
    UserInfo userInfo;
    /**
     * Taken from the intent and may be null; refreshView replaces null with "".
     */
    private String cardName = "";  //我/他/她的标签

    /**
     * UI
     */
    private ListView listView;
    PullToRefreshListView pullListView;
    private TextView titleView;
    private CircularImageView avatarView;
    ImageView tagIcon;
    private TextView logoNameView;
    View addTagButton;
    TextView descriptionView;
    private FrameLayout containerLayout;
    ActionGridAdapter momentAdapter;
    TextView addTagText;
    private ImageView arrowView;
    private ImageView closeHintButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddd);
        if (getIntent() != null) {
            logoName = getIntent().getStringExtra("logoName");
            userJid = getIntent().getStringExtra("jid");
            tagId = getIntent().getStringExtra("tagId");
            showType = getIntent().getIntExtra("type", 0);
            cardName = getIntent().getStringExtra("cardName");
            rootTagId = getIntent().getIntExtra("rootTagId", 0);
        }

        bindViews();
        refreshView();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.func_text);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.content).setBackgroundResource(R.drawable.qd_bg);
        avatarView = (CircularImageView) findViewById(R.id.tag_icon_bg);
        avatarView.setOnClickListener(this);
        tagIcon = (ImageView) findViewById(R.id.iv_tag_icon);
        logoNameView = (TextView) findViewById(R.id.tv_logo_name);

        closeHintButton = (ImageView) findViewById(R.id.iv_close_hint);
        closeHintButton.setOnClickListener(this);
        containerLayout = (FrameLayout) findViewById(R.id.hint_container);
        containerLayout.setVisibility(View.VISIBLE);

        addTagButton = findViewById(R.id.ll_add_tag);
        addTagButton.setOnClickListener(this);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        addTagText = (TextView) findViewById(R.id.tv_add_tag);
        descriptionView = (TextView) findViewById(R.id.tv_logo_description);


        pullListView = (PullToRefreshListView) findViewById(R.id.list_view);
        pullListView.setShowIndicator(false);
        pullListView.getLoadingLayoutProxy().setPullLabel("");
        pullListView.getLoadingLayoutProxy().setReleaseLabel("");
        pullListView.getLoadingLayoutProxy().setRefreshingLabel("");
        pullListView.setOnRefreshListener(this);
        // Only pulling from the end is enabled, and that pull loads the next page.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = pullListView.getRefreshableView();

    }


    /**
     * 刷新界面显示
     */
    final void refreshView() {
        // getStringExtra returns null when the extra is absent, and cardName is used in replace
        // below.
        if (cardName == null) {
            cardName = "";
        }
        String title = "";
        // rootTagId 3 drops the "*" placeholder; other values from 1 to 7 put cardName in its
        // place; 0 uses cardName alone or, if it is empty, the bare pattern; any other value
        // leaves the title empty.
        if (rootTagId == 3) {
            title = getResources().getString(R.string.title_label).replace("*", "");
        } else if (rootTagId >= 1 && rootTagId <= 7) {
            title = getResources().getString(R.string.title_label).replace("*", cardName);
        } else if (rootTagId == 0) {
            if (TextUtils.isEmpty(cardName)) {
                title = getResources().getString(R.string.title_label).replace("*", "");
            } else {
                title = cardName;
            }
        }

        logoNameView.setText(logoName);
        switch (showType) {
            case 0:
                titleView.setText(title);
                // Shows the current user's avatar, although the moments are requested for userJid.
                BitmapHelper.displayAvatar(avatarView, CurrentUserHolder.getCurUserInfo().gender, CurrentUserHolder.getCurUserInfo().avatar);
                // tagId must be a numeric string, since parseLong throws otherwise; each page asks
                // for 10 moments starting from lastId.
                CardManager.getInstance().requestTagMoments(userJid, Long.parseLong(tagId), lastId, 10, this);
                break;
            case 1:
                addTagButton.setVisibility(View.VISIBLE);
                updateTagState();
                int widthes = DensityUtils.dip2px(this, 59);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagIcon.getLayoutParams();
                params.width = widthes;
                params.height = widthes;
                tagIcon.setLayoutParams(params);

                // Only locally stored user info is consulted here.
                userInfo = UserInfoDAO.queryUserInfoByJid(userJid);
                // Without local info, the profile is requested from the server and the method
                // returns early. That skips the title, avatar, moment request, icon, description
                // and adapter setup for this call; the reply arrives through onResp.
                if (userInfo == null) {
                    BuddyRequestApi.getInstance().queryUserInfo(userJid, 1, this);
                    return;
                } else {
                    // Gender "f" turns "我" in the title into "她"; any other value turns it into
                    // "他".
                    if ("f".equals(userInfo.gender)) {
                        titleView.setText(title.replace("我", "她"));
                    } else {
                        titleView.setText(title.replace("我", "他"));
                    }
                    BitmapHelper.displayAvatar(avatarView, userInfo.gender, userInfo.avatar);
                }
                CardManager.getInstance().requestTagMoments(userJid, Long.parseLong(tagId), lastId, 10, this);
                break;
            case 2:
                int wid = DensityUtils.dip2px(this, 59);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tagIcon.getLayoutParams();
                params1.width = wid;
                params1.height = wid;
                tagIcon.setLayoutParams(params1);
                addTagButton.setVisibility(View.VISIBLE);
                // Type 2 hides the hint container that bindViews made visible.
                containerLayout.setVisibility(View.GONE);
                titleView.setText(logoName);
                // Requests moments by tag id only, with no user.
                CardManager.getInstance().requestTagMoments(Long.parseLong(tagId), lastId, 10, this);
                break;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            int res = getTagIconRes(rootTagId);
            tagIcon.setImageResource(res);
        } else {
            ImageLoader.getInstance().displayImage(AvatarApi.getInstance().getImageUrl(imageUrl, "moment"), tagIcon);
        }
        descriptionView.setText(description);
        // userJid must not be null here, whatever the showType.
        boolean isMyself = userJid.equals(CurrentUserHolder.getCurUser().jid);
        // A new adapter is created on each call, over the same moments list.
        momentAdapter = new ActionGridAdapter(this, moments, showType, isMyself, this, userJid);
        listView.setAdapter(momentAdapter);
    }

    /**
     * 按是否已添加该标签更新按钮状态
     */
    void updateTagState() {
        // A tag found in the local MyCardTag store counts as added; parseInt here means tagId must
        // also fit in an int.
        MyCardTag tag = MyCardTag.queryTagById(Integer.parseInt(tagId));
        if (tag == null) {
            addTagButton.setBackgroundResource(R.drawable.qd_corner_gray_bg);
            addTagText.setText(R.string.add_tag);
            addTagButton.setEnabled(true);
        } else {
            addTagButton.setBackgroundResource(R.drawable.qd_corner_dark_bg);
            addTagText.setText(R.string.has_add_tag);
            addTagButton.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tag_icon_bg:  //直接进入主页资料
                cls = ProfileActivity.class;
                Intent intent = new Intent(this, cls);
                // With CLEAR_TOP, if a ProfileActivity is already in the task, the activities
                // above it are closed and it receives this intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("jid", userJid);
                startActivity(intent);
                break;
            case R.id.ll_add_tag:
                addTag();
                break;
            case R.id.iv_close_hint:
                // Hides the close button and shows the description; the hint container itself
                // stays visible.
                findViewById(R.id.iv_close_hint).setVisibility(View.GONE);
                descriptionView.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 添加标签
     */
    private void addTag() {
        // The result goes to TagDeleteCallback, which is given this activity.
        showProgressDialog(R.string.deleting);
        CardManager.getInstance().addTag(Integer.parseInt(tagId), new TagDeleteCallback(this));
    }

    @Override
    public void onResp(Object obj) {
        // The handler was created on the main thread together with the activity, so RespRunnable
        // handles obj there, whichever thread calls onResp.
        handler.post(new RespRunnable(this, obj));
    }

    /**
     * Errors and cancels are ignored, so the page keeps whatever it already shows.
     */
    @Override
    public void onError(Object obj) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The mode set in bindViews does not enable pull-down, so this only ends any refresh
        // state.
        pullListView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        handler.post(new LoadMoreRunnable(this));
    }

    /**
     * Roots 1, 2 and 4 to 7 have their own icons; 3, 0 and any other value get the default, so
     * getTagIconRes(3) returns lev_qd_card_tag_icon.
     */
    public static int getTagIconRes(int rootId) {
        int res = R.drawable.lev_qd_card_tag_icon;
        switch (rootId) {
            case 1:
                res = R.drawable.lev_qd_card_tag_icon_01;
                break;
            case 2:
                res = R.drawable.lev_qd_card_tag_icon_02;
                break;
            case 4:
                res = R.drawable.lev_qd_card_tag_icon_04;
                break;
            case 5:
                res = R.drawable.lev_qd_card_tag_icon_05;
                break;
            case 6:
                res = R.drawable.lev_qd_card_tag_icon_06;
                break;
            case 7:
                res = R.drawable.lev_qd_card_tag_icon_07;
                break;
        }
        return res;
    }

}
