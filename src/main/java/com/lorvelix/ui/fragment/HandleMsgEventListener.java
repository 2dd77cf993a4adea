package com.lorvelix.ui.fragment;

import android.text.Editable;
import android.widget.EditText;

import com.lorvelix.model.gif.QdGif;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.view.interact.MsgCommonView;

/**
 * The chat bar's events: an emoji picked in the panel goes into the text at the cursor; the photo
 * button opens the camera for this chat; a gif picked in the gif panel is sent to it.
 */
class HandleMsgEventListener implements MsgCommonView.OnHandleMsgEventListener {
    final MsgCommonFragment fragment;

    HandleMsgEventListener(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBackHandleEvent(int event, Object... object) {
        if (event == EVENT_EMOJI_FROM_EMO_GIRD_VIEW) {
            EditText editText = fragment.msgCommonView.getMsgEdit();
            CharSequence emoji = EmojiParser.getInstance(fragment.getActivity()).format((String) object[0], editText.getTextSize());
            Editable editable = editText.getText();
            editable.insert(Math.max(editText.getSelectionStart(), 0), emoji);
        } else if (event == EVENT_CLICK_PHOTO) {
            fragment.takePhoto();
        } else if (event == EVENT_CLICK_GIF) {
            fragment.sendGif((QdGif) object[0]);
        }
    }
}
