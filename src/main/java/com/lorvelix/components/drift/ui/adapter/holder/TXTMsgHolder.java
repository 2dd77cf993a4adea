/*
 * Binds a plain text drift message, with emoji rendered inline and links tappable. onCreatView
 * picks the left or right layout from msg_box_type. onHandleData fills the TextView and installs
 * both the link handler and a long-press menu whose first entry copies the text to the clipboard.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.controller.dialog.ListChooseDialog;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDWebViewActivity;
import com.lorvelix.ui.adapter.ClickableLinkMovement;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.utils.ToastUtils;

/**
 * Registered for item types 16 and -16.
 */
@ViewHolder(type = {16, -16})
public class TXTMsgHolder extends BaseMsgViewHolder {
    @AndroidView(R.id.msg_content)
    private TextView message_content;

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, DriftMessage data) {
        View views = null;
        if (data.msg_box_type == 1) {
            views = inflater.inflate(R.layout.msg_text_item_right, null);
            views.findViewById(R.id.msg_status_layout).setVisibility(View.GONE);
        } else {
            views = inflater.inflate(R.layout.msg_text_item_left, null);
        }
        return views;
    }

    // Left empty, so a resend request does nothing for text messages.
    @Override
    protected void onClickRecendMsg(DriftMessage msg){

    }

    @Override
    public void onHandleData() {
        // Without a bound message nothing is set, and the view keeps its previous text and
        // listeners.
        if (mCurrentMessage == null) return;
        String msg = mCurrentMessage.content;
        // Emoji are parsed at the TextView's own text size so the images line up with the glyphs.
        CharSequence smileySpan = EmojiParser.getInstance(mContext).parse(msg, message_content.getTextSize());
        SpannableString spannableString = new SpannableString(smileySpan);
        message_content.setText(spannableString);
        //设置超链接可点击
        message_content.setMovementMethod(
                new ClickableLinkMovement(mContext, new ClickableLinkMovement.LinkClickListener() {
                    @Override
                    public void onClickURL(String url) {
                        Intent i = new Intent(mContext, QDWebViewActivity.class);
                        i.putExtra("url", url);
                        mContext.startActivity(i);
                    }

                    @Override
                    public void onClickPhone(String pho) {

                    }
                })
        );
        message_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Two menu labels. Only the first has an action (copy); the second matches a
                // branch with an empty body.
                final String content = "复制,删除";
                final String types[] = content.split(",");
                if (types != null && types.length > 0) {
                    ListChooseDialog dialog = new ListChooseDialog(mContext);
                    dialog.setData(types);
                    dialog.setOnItemClick(new ListChooseDialog.OnItemClick() {
                        @Override
                        public void onItemClick(String day) {
                            if(TextUtils.equals(day,"复制")){
                                // The toast is shown before the clipboard write happens.
                                ToastUtils.showToast("已经复制到剪切板");
                                // API 11 and above use ClipData with a null label; older versions
                                // call the plain setText form.
                                if (Build.VERSION.SDK_INT >= 11) {
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText(null, mCurrentMessage.content));
                                } else {
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                    cmb.setText(mCurrentMessage.content);
                                }
                            }else if (TextUtils.equals(day,"删除")) {
                            }
                        }
                    });
                    dialog.show();
                }
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // may still receive it.
                return false;
            }
        });
    }
}
