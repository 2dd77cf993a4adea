/*
 * Handles MessageFragment's messages by their what code. Ten codes reload the data while the
 * fragment is resumed, after clearing a stored read flag. 4128 reloads without touching the flag,
 * and three codes only redraw the adapter. 4162 reloads unless the snapshot is a sent story, 4163
 * adds a new snapshot, and 4115 updates the status of one mail box row. Every message, handled or
 * not, is then passed to super.handleMessage.
 */
package com.lorvelix.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.entity.SnapDownNotify;

import org.json.JSONObject;

class MessageHandler extends Handler {
    /**
     * All state this handler reads or changes belongs to this fragment.
     */
    final MessageFragment fragment;

    MessageHandler(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // These ten codes share one path. When the fragment is not resumed, neither the
            // preference write nor the reload happens.
            case 257:
            case 260:
            case 262:
            case 263:
            case 264:
            case 273:
            case 4136:
            case 4160:
            case 4164:
            case 4166:
                if (fragment.isResumed) {
                    PreferenceManager.getInstance().putBoolean("stranger_mail_box_is_readed", false);
                    fragment.reloadData();
                }
                break;
            // These codes redraw the list from its current data without reloading it.
            case 4161:
                fragment.adapter.notifyDataSetChanged();
                fragment.hideLoading();
                break;
            case 4167:
            case 4168:
                fragment.adapter.notifyDataSetChanged();
                fragment.hideLoading();
                break;
            case 4128:
                if (fragment.isResumed) {
                    fragment.reloadData();
                }
                break;
            case 4162:
                Snapshot snapshot = (Snapshot) msg.obj;
                // A null snapshot, or one with is_send_story set, causes no reload.
                if (snapshot != null) {
                    if (!snapshot.is_send_story) {
                        fragment.reloadData();
                    }
                }
                break;
            case 4163: {
                SnapDownNotify snapNotify = (SnapDownNotify) msg.obj;
                this.fragment.addNewSnapShot(snapNotify);
            }
            break;
            // The JSON carries mail_type, mail_id, msgid and status. Only status 1 or 2 is written
            // to the matching box; any other status leaves it unchanged.
            case 4115: {
                JSONObject json = (JSONObject) msg.obj;
                int mailType = json.optInt("mail_type");
                if (mailType == 0) {
                    String mailId = json.optString("mail_id");
                    long snapshotId = json.optLong("msgid");
                    int stat = json.optInt("status");
                    // Entries that are not MailBox are skipped. The scan stops at the first box
                    // whose type and id match, even when its msg_id differs.
                    for (int i = 0; i < this.fragment.mailBoxes.size(); i++) {
                        Object object = this.fragment.mailBoxes.get(i);
                        if (object instanceof MailBox) {
                            MailBox mailBox = (MailBox) object;
                            if (mailBox.mail_type == 0 && mailBox.mail_id.equals(mailId)) {
                                if (mailBox.msg_id == snapshotId) {
                                    if (stat == 1) {
                                        mailBox.stat = 1;
                                        this.fragment.adapter.notifyDataSetChanged();
                                        this.fragment.hideLoading();
                                    } else if (stat == 2) {
                                        mailBox.stat = 2;
                                        this.fragment.adapter.notifyDataSetChanged();
                                        this.fragment.hideLoading();
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else if (mailType == 1) {
                    // optLong returns 0 when the key is missing. For example, "mail_id": 42
                    // matches a stored type-1 box id of "42".
                    Long mailId = json.optLong("mail_id");
                    long snapshotId = json.optLong("msgid");
                    int stat = json.optInt("status");
                    for (int i = 0; i < this.fragment.mailBoxes.size(); i++) {
                        Object object = this.fragment.mailBoxes.get(i);
                        if (object instanceof MailBox) {
                            MailBox mailBox = (MailBox) object;
                            // Long.parseLong throws NumberFormatException if a type-1 box's stored
                            // id is not numeric.
                            if (mailBox.mail_type == 1 && Long.parseLong(mailBox.mail_id) == mailId.longValue()) {
                                if (mailBox.msg_id == snapshotId) {
                                    if (stat == 1) {
                                        mailBox.stat = 1;
                                        this.fragment.adapter.notifyDataSetChanged();
                                        this.fragment.hideLoading();
                                    } else if (stat == 2) {
                                        mailBox.stat = 2;
                                        this.fragment.adapter.notifyDataSetChanged();
                                        this.fragment.hideLoading();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            break;
        }
        super.handleMessage(msg);
    }
}
