/*
 * Loads senders when the view is built, keeps three lists over them, and leaves the data and the
 * reaction to selection to subclasses. initViews fills senders from loadRecentSenders (skipped
 * when null) and then loadAllSenders, copies them into filteredSenders, and binds the adapter to
 * the filtered list with this fragment as its callback. Adapter callbacks change checkedSenders
 * and call the subclass hooks only on a real change. filterSenders rebuilds the filtered list, and
 * sendSelection hands a copy of chosenSenders to the listener before closing.
 */
package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SenderSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker of senders: the recent ones first, then everyone. Checking a row adds the
 * sender to the selection; the result goes to the UGCSenderListener.
 */
public abstract class BaseSelectFragment extends BaseDialogFragment implements SenderSelectAdapter.SenderActionCallback {

    /**
     * The context given at construction; getContext falls back to it while the framework's context
     * is still null, before the fragment is attached.
     */
    private final Context context;
    private View rootView;
    public ListView listView;
    public View titleLayout;
    public View searchLayout;
    public View normalTitle;
    public View normalActions;
    public TextView titleView;
    public View primaryAction;
    public View secondaryAction;
    public ImageView actionImage;

    /** Recent senders followed by all senders, as loaded. */
    public List<UGCSender> senders = new ArrayList<>();
    /** The senders on screen for the current search. */
    public List<UGCSender> filteredSenders = new ArrayList<>();
    /** The senders checked so far. */
    public List<UGCSender> checkedSenders = new ArrayList<>();
    /** What is sent: the checked senders. */
    public List<UGCSender> chosenSenders = checkedSenders;
    /**
     * After initViews both fields refer to the same adapter object; filterSenders updates it
     * through senderAdapter.
     */
    public SenderSelectAdapter senderAdapter;
    public SenderSelectAdapter adapter;

    private UGCSenderListener senderListener;

    public BaseSelectFragment(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        Context c = super.getContext();
        return c != null ? c : context;
    }

    public void setUGCSenderListener(UGCSenderListener l) {
        senderListener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog_BottomIn);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sender_select, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Returns null before onCreateView has inflated the root, instead of throwing.
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void initViews(View content) {
        listView = (ListView) content.findViewById(R.id.listview);
        titleLayout = content.findViewById(R.id.layout_title);
        searchLayout = content.findViewById(R.id.search_layout);
        normalTitle = content.findViewById(R.id.tv_normal_title);
        normalActions = content.findViewById(R.id.layout_normal_actions);
        titleView = (TextView) content.findViewById(R.id.tv_actionbar_title);
        primaryAction = content.findViewById(R.id.imbtn_actionbar_right);
        secondaryAction = content.findViewById(R.id.btn_actionbar_right);
        actionImage = (ImageView) content.findViewById(R.id.actionbar_right);
        // Clearing first keeps a repeated initViews call, when the view is created again, from
        // doubling the lists.
        senders.clear();
        List<UGCSender> recent = loadRecentSenders();
        if (recent != null) {
            senders.addAll(recent);
        }
        // No null check here, so loadAllSenders must return a list, even an empty one. A sender
        // that is in both the recent and the full list appears twice.
        senders.addAll(loadAllSenders());
        filteredSenders.clear();
        filteredSenders.addAll(senders);
        senderAdapter = new SenderSelectAdapter(getContext(), filteredSenders, this);
        adapter = senderAdapter;
        listView.setAdapter(senderAdapter);
    }

    @Override
    public void onSenderAdded(UGCSender sender) {
        // contains relies on UGCSender's equals, so a sender checked twice is kept once and
        // onSenderSelected fires only the first time.
        if (!checkedSenders.contains(sender)) {
            checkedSenders.add(sender);
            onSenderSelected(sender);
        }
    }

    @Override
    public void onSenderRemoved(UGCSender sender) {
        // remove returns false for a sender that was not checked, so the hook never fires for it.
        if (checkedSenders.remove(sender)) {
            onSenderDeselected(sender);
        }
    }

    public void search(String keyword) {
        filterSenders(keyword);
    }

    /** Shows the senders whose name contains keyword; an empty keyword shows them all. */
    public void filterSenders(String keyword) {
        filteredSenders.clear();
        for (UGCSender sender : senders) {
            // The match is a case-sensitive substring test on uname, and a null uname never
            // matches a non-empty keyword. For example, keyword "an" keeps "Dana" but drops "ANN".
            if (TextUtils.isEmpty(keyword) || (sender.uname != null && sender.uname.contains(keyword))) {
                filteredSenders.add(sender);
            }
        }
        // The adapter is null before initViews; the filtered list is still rebuilt, and initViews
        // refills it anyway.
        if (senderAdapter != null) {
            senderAdapter.setSenders(filteredSenders, checkedSenders);
        }
    }

    /** Selects the "everyone" entry (it is not a row of the list). */
    public void selectAll(UGCSender all) {
        // The entry is not added to checkedSenders here; what it means for the result is left to
        // onSenderSelected.
        if (all != null) {
            onSenderSelected(all);
        }
    }

    public void deselectAll(UGCSender all) {
        if (all != null) {
            onSenderDeselected(all);
        }
    }

    /** Hands the checked senders to the listener and closes. */
    public void sendSelection() {
        if (senderListener != null) {
            // A copy is passed, so later changes to the checked list do not reach the listener.
            // With no listener the dialog still closes; dismissAllowingStateLoss lets it close
            // even after state has been saved.
            senderListener.onResult(Activity.RESULT_OK, new ArrayList<>(chosenSenders));
        }
        dismissAllowingStateLoss();
    }

    protected abstract void onSenderSelected(UGCSender sender);

    protected abstract void onSenderDeselected(UGCSender sender);

    protected abstract List<UGCSender> loadRecentSenders();

    protected abstract List<UGCSender> loadAllSenders();

    public interface UGCSenderListener {
        void onResult(int resultCode, List<UGCSender> senders);
    }
}
