/*
 * Binds a text message row: emoji in the content are turned into images sized to the text, links
 * in the text can be tapped, and a tapped URL opens an in-app web page. The text is replaced each
 * time the row is bound, and a resend from the base class dialog goes through the engine's text
 * resend with a listener that refreshes the list.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDWebViewActivity;
import com.lorvelix.ui.adapter.ClickableLinkMovement;
import com.lorvelix.ui.tools.EmojiParser;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@ViewHolder(type = {16000160, -16000160})
public class TXTMsgHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.msg_content)
    private TextView message_content;


    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, ChanceMessage data) {
        View convertView;
        if (data.direct == 0) {
            convertView = inflater.inflate(R.layout.msg_chance_text_item_right, null);
        } else {
            convertView = inflater.inflate(R.layout.msg_chance_text_item_left, null);
        }
        return convertView;
    }

    @Override
    public void onHandleData() {
        ChanceMessage msg = mCurrentMessage;
        // Guards against a holder bound with no message; the row then keeps its earlier text.
        if (msg != null) {
            String content = msg.content;
            // Emoji images are scaled to the TextView's current text size so they line up with the
            // text around them.
            CharSequence sequence = EmojiParser.getInstance(mContext).parse(content, message_content.getTextSize());
            SpannableString spannableString = new SpannableString(sequence);

            message_content.setText(spannableString);
            // The movement method makes links in the text tappable; a URL starts QDWebViewActivity
            // with the address in the "url" extra, while phone numbers do nothing.
            message_content.setMovementMethod(new ClickableLinkMovement(mContext, new ClickableLinkMovement.LinkClickListener() {
                public void onClickPhone(String number) {

                }

                @Override
                public void onClickURL(String url) {
                    Intent intent = new Intent(mContext, QDWebViewActivity.class);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            }));
            if (!TextUtils.isEmpty(msg.reserve)) {
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(msg.reserve);
                    String text = object.optString("textinfo");
                    if (text != null && text.length() > 0) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onClickRecendMsg(ChanceMessage msg) {
        // Resends through the engine; RefreshRepListener refreshes the list after success, error
        // or cancel.
        ChanceEngine.getInstance().reSendTxtMsg(msg, new RefreshRepListener());
    }
}
