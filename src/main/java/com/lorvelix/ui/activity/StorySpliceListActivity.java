/*
 * Shows the splices of one story in a three-column grid, loads them page by page, and lets the
 * story's author delete them. start packs the target and the count into the intent; onCreate reads
 * them back, sets the title, shows the edit toggle only to the author and requests the first page.
 * Each page goes to SpliceListCallback, scrolling goes to SpliceRefreshCallback, and item actions
 * go to SpliceItemClickListener. The delete dialog's delete button gets a
 * SpliceMenuItemClickListener with the position, and deleteStory hands the server's answer to
 * SpliceDeleteResultCallback.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SpliceListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories others spliced onto a story (api/story/splice), paged by the last one's id. The
 * first cell starts a new splice; the story's author can switch to editing and delete splices.
 * Extras: "splice_target", "splice_count".
 */
public class StorySpliceListActivity extends QDActivity implements View.OnClickListener {

    SpliceListAdapter adapter;
    final List<StoryInfo> loadedStories = new ArrayList<>();
    /**
     * The id of the last story received; loadSpliceList sends it only when loading more, so the
     * next page follows on from it.
     */
    String lastStoryId;
    boolean isLoading;
    boolean isEditing;
    SimpleStoryInfo spliceTarget;
    Dialog deleteMenu;
    private TextView editButton;

    public static void start(Context context, SimpleStoryInfo target, int count) {
        Intent intent = new Intent(context, StorySpliceListActivity.class);
        intent.putExtra("splice_target", target);
        intent.putExtra("splice_count", count);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_splice_list);
        spliceTarget = (SimpleStoryInfo) getIntent().getSerializableExtra("splice_target");
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.actionbar_title)).setText(
                getString(R.string.splice_title, getIntent().getIntExtra("splice_count", 0)));
        editButton = (TextView) findViewById(R.id.right_tv_btn);
        editButton.setOnClickListener(this);
        // The author check needs a target, a logged-in user and equal jids.
        boolean mine = spliceTarget != null && CurrentUserHolder.getCurUser() != null
                && TextUtils.equals(spliceTarget.jid, CurrentUserHolder.getCurUser().jid);
        editButton.setVisibility(mine ? View.VISIBLE : View.GONE);
        editButton.setText(R.string.splice_edit);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_story);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SpliceListAdapter(this);
        adapter.setOnItemActionListener(new SpliceItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new SpliceRefreshCallback(this, true, true, ImageLoader.getInstance()));
        // Marked as loading before the first request is sent.
        isLoading = true;
        loadSpliceList(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_back) {
            finish();
        } else if (v == editButton) {
            // Each tap flips edit mode and keeps the button label and the adapter in step with it.
            isEditing = !isEditing;
            editButton.setText(isEditing ? R.string.splice_done : R.string.splice_edit);
            adapter.setEditing(isEditing);
        }
    }

    void loadSpliceList(boolean loadMore) {
        // Without a target, for example when the extra is missing, nothing is requested and
        // loading is cleared.
        if (spliceTarget == null) {
            isLoading = false;
            return;
        }
        // A first load passes null as the last id; a load-more passes lastStoryId.
        new StoryRequestData().getStorySpliceList(spliceTarget.res, loadMore ? lastStoryId : null,
                new SpliceListCallback(this, loadMore));
    }

    void showDeleteMenu(int position) {
        // A new dialog is built on each call and replaces the one held in deleteMenu.
        deleteMenu = new Dialog(this);
        deleteMenu.setContentView(R.layout.dialog_splice_delete);
        deleteMenu.findViewById(R.id.btn_delete).setOnClickListener(new SpliceMenuItemClickListener(this, position));
        deleteMenu.findViewById(R.id.btn_cancel).setOnClickListener(new SpliceMenuCancelListener(this));
        deleteMenu.show();
    }

    void deleteStory(int position) {
        // Grid position 0 is the new-splice cell, so each story sits one position past its index
        // in adapter.items: position 3 deletes items.get(2). Positions outside 1..items.size() are
        // ignored.
        if (position <= 0 || position > adapter.items.size()) {
            return;
        }
        StoryInfo story = adapter.items.get(position - 1);
        showProgressDialog(R.string.loading_tips);
        // The request names the story by its author's jid and its story id.
        new StoryRequestData().deleteOwnSpliceStory(story.jid, story.storyId,
                new SpliceDeleteResultCallback(this, position));
    }

    /**
     * View counts from 10000 up in units of ten thousand with one decimal, e.g. "12345" gives
     * "1.2万".
     */
    String formatViewNum(String viewnum) {
        if (TextUtils.isEmpty(viewnum)) {
            return "0";
        }
        try {
            int n = Integer.parseInt(viewnum);
            // Same truncation as for counts: 25999 gives 25 / 10f = "2.5万", and 9999 stays "9999".
            return n >= 10000 ? (n / 1000) / 10f + "万" : String.valueOf(n);
        } catch (NumberFormatException e) {
            return viewnum;
        }
    }
}
