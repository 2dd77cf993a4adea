/*
 * A deprecated picker with only default emoticon pages. init inflates the layout, binds
 * mEmoDefaultActionView, attaches the click listener and the adapter, then makes the view visible.
 * Each click on a default item stores actionId, action and action2 for the getters. The exception
 * is the first click on item type 0 of the first page, which instead sets the shared tip flag and
 * calls the bind-context listener. Unlike FunnyCustomView, it keeps no custom flag or selection
 * map.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.PrefsUtil;

/**
 * 趣玩默认的绘制图表
 */

@Deprecated
public class FunnyDefaultView  extends RelativeLayout {
    static final String TAG = FunnyDefaultView.class.getSimpleName();

    public FunnyDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FunnyDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunnyDefaultView(Context context) {
        super(context);
        init();
    }

    @AndroidView(2131166389)
    private EmoDefaultActionView mEmoDefaultActionView;
    /**
     * Null until the first recorded click; the tip-only click leaves them as they were.
     */
    String mActionId;
    String mAction;
    String mAction2;

    private void init() {
        LayoutInflater.from(getContext()).inflate(2130903254, this);
        AndroidAutowire.autowireView(this, getClass(), getContext());
        initContentView();
        setContentViewVisibility();
    }

    /**
     * Called without a null check on the first tip click, so it must be set before that click can
     * happen.
     */
    BindContextClickListener mBindContextClickEventListener;

    /**
     * 绑定群成员
     */
    public void setOnBindContextClickEventListener(BindContextClickListener bindContextClickEventListener) {
        this.mBindContextClickEventListener = bindContextClickEventListener;
    }

    /**
     * Same value and "qdconfig" name as FunnyCustomView.TIPS_ONCE, so the flag is shared: once
     * either view sets it, both take the recording branch.
     */
    private static final String TIPS_ONCE = "tips_once";
    private EmoDefaultActionView.OnFunnyDefaultActionItemClickListener mEmoDefaultActionViewItemClickListener = new EmoDefaultActionView.OnFunnyDefaultActionItemClickListener() {
        @Override
        public void onDefaultActionItemClick(int itemType, int pagerIndex, String actionId, String action, String action2) {
            Logger.log(TAG, "onDefaultActionItemClick:" + itemType + ";pagerIndex:" + pagerIndex);
            Logger.log(TAG, "action:" + action + ";action2:" + action2);
            // 首页第一个Item第一次点击时只提示一次
            if (pagerIndex == 0 && itemType == 0) {
                // First page, item type 0 (FunnyCustomView uses type 1): the first click only sets
                // the tip flag and returns, and later clicks record the action.
                if ( PrefsUtil.getBoolean(getContext(), "qdconfig", TIPS_ONCE)) {
                    setActionInfo(actionId, action, action2);
                } else {
                    PrefsUtil.putBoolean(getContext(), "qdconfig", TIPS_ONCE, true);
                    mBindContextClickEventListener.onBindContextClick();
                    return;
                }
            } else {
                setActionInfo(actionId, action, action2);
            }

        }

        // Unlike FunnyCustomView, this sets no custom flag; it only overwrites the three fields
        // that the getters return.
        private void setActionInfo(String actionId, String action, String action2) {
            mActionId = actionId;
            mAction = action;
            mAction2 = action2;
        }
    };

    /**
     * 初始化内容数据
     */
    private void initContentView() {
        mEmoDefaultActionView.setOnFunnyDefaultActionItemClickListener(mEmoDefaultActionViewItemClickListener);
        mEmoDefaultActionView.setAdapter();
    }

    private void setContentViewVisibility() {
        ViewVisibilityUtils.setVisible(mEmoDefaultActionView);
    }


    public String getActionId() {
        return mActionId;
    }

    public String getAction() {
        return mAction;
    }

    public String getAction2() {
        return mAction2;
    }


}
