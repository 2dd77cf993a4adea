/*
 * Closes the visitor view when the back key is released in the dialog.
 */
package com.lorvelix.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class  StoryVisitorKeyListener implements DialogInterface.OnKeyListener {
        final StoryVisitorFragment fragment;

        StoryVisitorKeyListener(StoryVisitorFragment f) {
            fragment = f;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP stops the close from running twice, once for key down and
            // once for key up. Returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 返回事件
                fragment.closeVisitor();
                return true;
            }
            return false;
        }
    }
