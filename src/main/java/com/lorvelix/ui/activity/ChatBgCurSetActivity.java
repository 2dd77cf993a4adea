package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.network.http.data.ChatBgRequest;
import com.lorvelix.network.http.data.result.ChatBgResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The wallpaper a chat has now (opened from the score message of a one-to-one chat, extra
 * is_single true with the peer's jid, or of a group, its id under "jid"). The user can take it as
 * this chat's wallpaper (asked first in menuDialog) or remove the chat's wallpaper for the
 * default one.
 */
public class ChatBgCurSetActivity extends QDActivity implements View.OnClickListener {

    String jid;
    boolean isSingle;
    /** The wallpaper shown, as the server names it; null until one is loaded. */
    String bgUrl;
    ImageView bgView;
    View deleteView;
    Dialog menuDialog;
    /** Until the first wallpaper has been shown. */
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bg_cur_set);
        jid = getIntent().getStringExtra("jid");
        isSingle = getIntent().getBooleanExtra("is_single", true);
        bgView = (ImageView) findViewById(R.id.chat_bg_cur_image);
        deleteView = findViewById(R.id.chat_bg_cur_delete);
        findViewById(R.id.chat_bg_cur_back).setOnClickListener(this);
        findViewById(R.id.chat_bg_cur_use).setOnClickListener(this);
        deleteView.setOnClickListener(this);
        showProgressDialog(R.string.new_reg_loading);
        new ChatBgRequest().fetchChatBg(jid, isSingle, netCallback(new ChatBgCurSetCallback(this)));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.chat_bg_cur_back) {
            finish();
        } else if (id == R.id.chat_bg_cur_use) {
            // Nothing to take before a wallpaper is loaded.
            if (bgUrl != null) {
                menuDialog = DialogUtils.generateDialog(this, R.string.chat_bg_cur_use_tip,
                        new ChatBgCurSetConfirmListener(this), new ChatBgCurSetCancelListener(this));
                menuDialog.show();
            }
        } else if (id == R.id.chat_bg_cur_delete) {
            deleteChatBg();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows the first wallpaper of the list; the default one cannot be removed. An empty list
     * changes nothing.
     */
    static void applyChatBgList(ChatBgCurSetActivity activity, List<ChatBgResult.ChatBg> list) {
        if (list.isEmpty()) {
            return;
        }
        applyChatBg(activity, list.get(0));
    }

    /**
     * Shows the wallpaper bg; the default one cannot be removed.
     */
    static void applyChatBg(ChatBgCurSetActivity activity, ChatBgResult.ChatBg bg) {
        activity.bgUrl = bg.bg;
        activity.deleteView.setVisibility(bg.is_default == 1 ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(bg.bg, false, "avatar"), activity.bgView);
    }

    /**
     * Sets the shown wallpaper as this chat's; the server's answer is shown like a load.
     */
    void saveChatBg() {
        showProgressDialog(R.string.new_reg_loading);
        new ChatBgRequest().uploadChatBg(jid, isSingle, bgUrl, new CommonNetWorkListener(
                netCallback(new ChatBgCurSetCallback(this)), ChatBgResult.class, String.class));
    }

    void deleteChatBg() {
        final ResultCallback callback = new ChatBgDeleteCallback(this);
        new ChatBgRequest().fetchChatBgFlag(jid, isSingle, new NetCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean result) {
                callback.onResp(result);
            }

            @Override
            public void onFailed(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * After the chat's wallpaper is removed: the default one, which cannot be removed.
     */
    void resetChatBg() {
        bgUrl = null;
        bgView.setImageResource(R.drawable.chat_bg_default);
        deleteView.setVisibility(View.GONE);
    }

    private static NetCallback<ChatBgResult, String> netCallback(final ResultCallback callback) {
        return new NetCallback<ChatBgResult, String>() {
            @Override
            public void onSuccess(ChatBgResult result) {
                callback.onResp(result);
            }

            @Override
            public void onFailed(String error) {
                callback.onError(error);
            }
        };
    }
}
