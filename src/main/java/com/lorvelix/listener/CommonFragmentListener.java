package com.lorvelix.listener;

/**
 * What a fragment's dialog view reports back to its fragment: an action (e.g. the back/close
 * button), a confirmation, or a typed callback from the chat input (see the TYPE_ codes).
 */
public interface CommonFragmentListener {
    int TYPE_EMO_LAYOUT_STATE_CHANGE = 1;
    int TYPE_INPUT_TEXT = 2;
    int TYPE_START_CHAT = 3;

    void onAction(Object data);

    void onConfirm(Object data);

    void onCallBack(int type, Object data);
}
