/*
 * Reacts to numbered messages for the stranger mail screen. One group of codes reloads the whole
 * mail list. Code 4115 sets the stat of one mail entry from a JSON payload. Code 4162 reloads only
 * for a snapshot at send step 6, and 4163 hands a SnapDownNotify to the activity. Codes 4161, 4167
 * and 4168 only redraw the adapter. Every message, handled or not, is then passed to the base
 * Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.entity.SnapDownNotify;

import org.json.JSONObject;

/**
 * Handler for StrangerMailActivity.
 * Refreshes the mail list, updates the status of a mail entry and reacts to snap events.
 */
class StrangerMailHandler extends Handler {
    StrangerMailHandler(StrangerMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
            case 260:
            case 264:
            case 4128:
            case 4136:
            case 4160:
            case 4164:
            case 4166:
                // Reloads only while activity.isActive is set; messages arriving while it is false
                // are dropped here and do not trigger a later reload.
                if (activity.isActive) {
                    activity.refreshMails();
                }
                break;
            case 4115: {
                JSONObject json = (JSONObject) msg.obj;
                // Only mail_type 0 payloads are applied; the opt getters return defaults for
                // missing keys instead of throwing.
                int deleteType = json.optInt("mail_type");
                if (deleteType == 0) {
                    String deleteJid = json.optString("mail_id");
                    long deleteMsgid = json.optLong("msgid");
                    int deleteStatus = json.optInt("status");
                    for (int i = 0; i < activity.mailList.size(); i++) {
                        Object itemObj = activity.mailList.get(i);
                        if (itemObj instanceof MailBox) {
                            MailBox mailBox = (MailBox) itemObj;
                            // The loop breaks at the first type-0 entry whose mail_id matches,
                            // even if its msg_id differs, so later entries with the same id are
                            // not checked.
                            if (mailBox.mail_type == 0 && mailBox.mail_id.equals(deleteJid)) {
                                if (mailBox.msg_id == deleteMsgid) {
                                    // Only status 1 or 2 is copied into stat and redrawn; any
                                    // other status leaves the entry unchanged.
                                    if (deleteStatus == 1) {
                                        mailBox.stat = 1;
                                        activity.adapter.notifyDataSetChanged();
                                    } else if (deleteStatus == 2) {
                                        mailBox.stat = 2;
                                        activity.adapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 4161:
                activity.adapter.notifyDataSetChanged();
                break;
            case 4162: {
                Snapshot snap = (Snapshot) msg.obj;
                // A null snapshot or any send_step other than 6 is ignored.
                if (snap != null && snap.send_step == 6) {
                    activity.refreshMails();
                }
                break;
            }
            case 4163: {
                SnapDownNotify removed = (SnapDownNotify) msg.obj;
                activity.onSnapDown(removed);
                break;
            }
            case 4167:
            case 4168:
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Reached for every message after the switch.
        super.handleMessage(msg);
    }

    final StrangerMailActivity activity;
}
