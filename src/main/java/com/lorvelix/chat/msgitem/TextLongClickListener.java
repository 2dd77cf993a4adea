package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.ui.adapter.ClickableLinkMovement;

 /**
  * Long press on a text bubble always uses the menu without the forward variant.
  */
 class TextLongClickListener implements View.OnLongClickListener {
    final  TextMsgHolder holder;
    final   ClickableLinkMovement linkMovement;
    final  QdBaseMsg msg;
     TextLongClickListener(TextMsgHolder holder, ClickableLinkMovement linkMovement, QdBaseMsg msg) {
             this.holder = holder;
             this.linkMovement = linkMovement;
             this.msg = msg;
             }

@Override
public boolean onLongClick(View v) {
        // Sets suppressClick on the same movement instance the TextView uses before showing the
        // menu. Returning true consumes the event.
        linkMovement.suppressClick = true;
        boolean showForward = false;
        holder.showMsgMenu(msg, holder.position, showForward);
        return true;
        }
        }
