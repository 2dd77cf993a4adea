package com.lorvelix.ui.activity;

/**
 * Host callbacks for the interact buttons of the chat input bar.
 */
public interface ContextClickListener {
    void onClickPopButton();

    void onClickShowTruthBtn();
}
