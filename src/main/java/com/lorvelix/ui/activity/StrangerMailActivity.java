/*
 * Lists the stranger conversations and keeps that list current. onCreate wires up the list and the
 * close and privacy buttons, marks the stranger box as read in preferences, and registers a single
 * StrangerMailHandler with every engine returned by observedEngines; onDestroy removes it from
 * those same engines. Every resume reloads the rows through refreshMails, which queries
 * UnbuddyMailTracker and then puts the result into mailList, the list the adapter shows.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.entity.SnapDownNotify;
import com.lorvelix.group.UnbuddyMailTracker;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.adapter.MailAdapter;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.BaseEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stranger mailbox (mailbox row of mail_type 7): the conversations with people who are not
 * buddies. A tap opens the chat, a long press offers delete.
 */
public class StrangerMailActivity extends QDActivity {

    /**
     * MailAdapter is given this same list object, so it has to be changed in place and followed by
     * notifyDataSetChanged.
     */
    final List<MailBox> mailList = new ArrayList<>();
    MailAdapter adapter;
    Dialog itemDialog;
    /**
     * True only between onResume and onPause.
     */
    boolean isActive;

    private final Handler handler = new StrangerMailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_mail);
        ListView listView = (ListView) findViewById(R.id.stranger_list);
        adapter = new MailAdapter(this, mailList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StrangerMailItemClickListener(this));
        listView.setOnItemLongClickListener(new StrangerMailItemLongClickListener(this));
        findViewById(R.id.stranger_close).setOnClickListener(new StrangerMailCloseListener(this));
        findViewById(R.id.stranger_privacy).setOnClickListener(new StrangerMailPrivacyListener(this));
        // Opening this screen counts as reading the stranger box.
        PreferenceManager.getInstance().putBoolean("stranger_mail_box_is_readed", true);
        for (BaseEngine engine : observedEngines()) {
            engine.registerObserver(handler);
        }
    }

    /**
     * Builds a new list from the ProtocolHandlers singleton's fields on each call; registering and
     * unregistering both go through it, so the same 14 engines are used on both sides.
     */
    private List<BaseEngine> observedEngines() {
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        return Arrays.asList(handlers.receiver, handlers.contactHandler, handlers.tagHandler, handlers.roomHandler,
                handlers.roomPinHandler, handlers.roomListHandler, handlers.typingHandler, handlers.chatMessageHandler,
                handlers.commentHandler, handlers.recallHandler, handlers.roomQrHandler, handlers.readReceiptHandler,
                handlers.groupHandler, handlers.groupMemberHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Reloads on every resume, so changes made while another screen was on top show up here.
        refreshMails();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        for (BaseEngine engine : observedEngines()) {
            engine.unRegisterObserver(handler);
        }
        super.onDestroy();
    }

    /**
     * Reads the stranger conversations again and shows them.
     */
    void refreshMails() {
        new BackgroundTask() {
            List<MailBox> boxes;

            @Override
            protected void run() {
                // Only the query runs here; mailList is left alone until onPostRun.
                boxes = UnbuddyMailTracker.getInstance().queryUnbuddyMailBoxes();
            }

            @Override
            protected void onPostRun() {
                mailList.clear();
                mailList.addAll(boxes);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * The long-press menu of the row at position: delete.
     */
    void showItemDialog(int position) {
        // The menu has a single entry, delete, and is titled with the row's name; the position is
        // passed on to the delete listener.
        itemDialog = DialogUtils.generateListDialog(this, Arrays.asList(getString(R.string.mail_menu_delete)),
                mailList.get(position).name, new StrangerMailDeleteListener(this, position));
        itemDialog.show();
    }

    /**
     * A snap of one of the conversations moved on: the rows show it.
     */
    void onSnapDown(SnapDownNotify notify) {
        // A null notice changes nothing.
        if (notify != null) {
            refreshMails();
        }
    }
}
