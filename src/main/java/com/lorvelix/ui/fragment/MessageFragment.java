package com.lorvelix.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.entity.SnapDownNotify;
import com.lorvelix.group.UnbuddyMailTracker;
import com.lorvelix.badge.BadgeManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.refresh.QDPushUpListviewLayout;
import com.lorvelix.ui.adapter.MailAdapter;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.BaseEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The conversation list, page 0 of the chat tab: one row per mailbox (buddy, group, strangers,
 * mass messages, snaps being sent), pinned rows first, with their unread counts. A tap opens the
 * conversation, a long press offers pin to top and delete. The list reloads when messages,
 * buddies or groups change.
 */
public class MessageFragment extends LazyFragment {

    private static final int PAGE_SIZE = 20;

    final List<MailBox> mailBoxes = new ArrayList<>();
    MailAdapter adapter;
    ListView listView;
    View loadingView;
    ImageView gifView;
    GifDrawable gifDrawable;
    TextView tipView;
    QDPushUpListviewLayout pageController;
    Dialog menuDialog;
    boolean isResumed;

    private final Handler handler = new MessageHandler(this);

    public static MessageFragment newInstance(boolean lazyLoad) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_BOOLEAN_LAZYLOAD, lazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message_list);
        listView = (ListView) findViewById(R.id.message_list);
        loadingView = findViewById(R.id.message_loading);
        gifView = (ImageView) findViewById(R.id.message_loading_gif);
        tipView = (TextView) findViewById(R.id.message_tip);
        pageController = (QDPushUpListviewLayout) findViewById(R.id.message_page_controller);
        pageController.setOnLoadMoreListener(new PushUpListener(this));
        if (gifDrawable != null) {
            gifDrawable.addAnimationListener(new MessageGifListener(this));
        }
        adapter = new MailAdapter(getActivity(), mailBoxes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
        for (BaseEngine engine : observedEngines()) {
            engine.registerObserver(handler);
        }
        reloadData();
    }

    /**
     * The engines whose notices MessageHandler acts on.
     */
    private List<BaseEngine> observedEngines() {
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        return Arrays.asList(handlers.receiver, handlers.contactHandler, handlers.friendHandler,
                handlers.friendRequestHandler, handlers.tagHandler, handlers.profileHandler, handlers.roomPinHandler,
                handlers.roomListHandler, handlers.typingHandler, handlers.chatMessageHandler, handlers.recallHandler,
                handlers.groupHandler, handlers.groupMemberHandler, handlers.roomHandler, handlers.roomQrHandler,
                handlers.readReceiptHandler, handlers.commentHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (adapter != null) {
            reloadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            for (BaseEngine engine : observedEngines()) {
                engine.unRegisterObserver(handler);
            }
        }
    }

    int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Reads the mailboxes again and shows them.
     */
    void reloadData() {
        new MailLoadTask(this).start();
    }

    /**
     * The chat tab asks for fresh rows (pull down or tab reselected): the plane flies once and the
     * rows reload.
     */
    public void refreshData() {
        if (adapter == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        if (gifDrawable != null) {
            gifView.setImageDrawable(gifDrawable);
            gifDrawable.start();
        }
        reloadData();
    }

    /**
     * Puts pinned rows first, newest first within each part, and redraws.
     */
    void refreshList() {
        MailLoadTask.sort(mailBoxes);
        adapter.notifyDataSetChanged();
        listView.post(new ListScrollRunnable(this));
    }

    void showMailBoxes(List<MailBox> boxes) {
        mailBoxes.clear();
        if (boxes != null) {
            mailBoxes.addAll(boxes);
        }
        adapter.notifyDataSetChanged();
        updateUnreadState();
        hideLoading();
    }

    void hideLoading() {
        if (gifDrawable == null || !gifDrawable.isRunning()) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The unread count over the rows that are not muted becomes the app's badge.
     */
    void updateUnreadState() {
        int unread = 0;
        for (MailBox box : mailBoxes) {
            if (box.noremind != 1) {
                unread += box.unread;
            }
        }
        BadgeManager.getInstance().setCount(unread);
    }

    /**
     * A snap finished downloading or sending: its row shows its new state.
     */
    void addNewSnapShot(SnapDownNotify notify) {
        if (notify == null) {
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        tipView.postDelayed(new MessageHideViewRunnable(this), 2000);
        reloadData();
    }

    /**
     * The long-press menu of the row at position: pin to top (or unpin) and delete.
     */
    static void showItemMenu(MessageFragment fragment, int position) {
        MailBox box = fragment.mailBoxes.get(position);
        List<String> items = new ArrayList<>();
        items.add(fragment.getString(box.top == 1 ? R.string.mail_menu_untop : R.string.mail_menu_top));
        if (box.mail_type != 7) {
            items.add(fragment.getString(R.string.mail_menu_delete));
        }
        fragment.menuDialog = DialogUtils.generateListDialog(fragment.getActivity(), items, box.name,
                new MessageItemMenuClickListener(fragment, position));
        fragment.menuDialog.show();
    }

    /**
     * Reads the mailboxes off the main thread and hands them to the list.
     */
    static class MailLoadTask extends BackgroundTask {

        final MessageFragment fragment;
        List<MailBox> boxes;

        MailLoadTask(MessageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void run() {
            boxes = MailBoxDAO.queryMailBoxList();
            if (boxes != null) {
                foldStrangers(boxes);
                sort(boxes);
            }
        }

        /**
         * The conversations with people who are not buddies show as one row (mail_type 7) that
         * opens the stranger mailbox.
         */
        void foldStrangers(List<MailBox> boxes) {
            List<MailBox> strangers = UnbuddyMailTracker.getInstance().queryUnbuddyMailBoxes();
            UnbuddyMailTracker.getInstance().trackMailBoxes(strangers);
            if (strangers.isEmpty()) {
                return;
            }
            MailBox strangerBox = new MailBox();
            strangerBox.mail_type = 7;
            strangerBox.mail_id = "7";
            strangerBox.name = fragment.getString(R.string.mail_stranger_box);
            for (MailBox stranger : strangers) {
                for (int i = boxes.size() - 1; i >= 0; i--) {
                    MailBox box = boxes.get(i);
                    if (box.mail_type == 0 && box.mail_id.equals(stranger.mail_id)) {
                        boxes.remove(i);
                    }
                }
                strangerBox.unread += stranger.unread;
                if (stranger._time > strangerBox._time) {
                    strangerBox._time = stranger._time;
                    strangerBox.content = stranger.content;
                }
            }
            strangerBox.strangerMailReaded = PreferenceManager.getInstance().getBoolean("stranger_mail_box_is_readed");
            boxes.add(strangerBox);
        }

        @Override
        protected void onPostRun() {
            if (fragment.isAdded()) {
                fragment.showMailBoxes(boxes);
            }
        }

        static void sort(List<MailBox> boxes) {
            Collections.sort(boxes, new Comparator<MailBox>() {
                @Override
                public int compare(MailBox a, MailBox b) {
                    if (a.top != b.top) {
                        return a.top == 1 ? -1 : 1;
                    }
                    return a._time > b._time ? -1 : (a._time == b._time ? 0 : 1);
                }
            });
        }
    }
}
