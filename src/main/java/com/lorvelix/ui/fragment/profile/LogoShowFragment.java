/*
 * Shows the tags of one card as a list, with the card picked by the "position" and "ismyself"
 * arguments read in onCreate. buildTagGroups sorts the card list from BitmapCache (own profile) or
 * CardStore (anyone else), takes the card at that index and turns its JSON tags into TagGroup
 * rows. onCreateView must run before onActivityCreated, which binds the adapter to the tagGroups
 * list, starts a LoadTagsTask and registers a handler with EventCenter. onDestroy undoes the
 * registration and cancels the task, and the add button opens TagCreatActivity only for the card's
 * owner.
 */
package com.lorvelix.ui.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.event.EventCenter;
import com.lorvelix.entity.QdCard;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CardStore;
import com.lorvelix.model.TagGroup;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.activity.TagCreatActivity;
import com.lorvelix.ui.adapter.TagListAdapter;
import com.lorvelix.ui.fragment.QDFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * logoTab
 */
public class LogoShowFragment extends QDFragment implements View.OnClickListener {
    ImageView addTagButton;
    private ListView tagListView;
    TextView titleText;
    /**
     * Set by buildTagGroups and null until then, which onClick checks before using it.
     */
    QdCard card;
    int cardId;
    TagListAdapter adapter;
    private LoadTagsTask loadTask;
    /**
     * Index into the sorted card list, not into the pager's pages.
     */
    private int position = 0;
    private boolean isMyself;

    public static LogoShowFragment newInstance(Bundle args) {
        LogoShowFragment f = new LogoShowFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            isMyself = getArguments().getBoolean("ismyself", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets the tagGroups list object and the card reference as they are at this
        // point; tagListView must already exist from onCreateView.
        adapter = new TagListAdapter(getActivity(), tagGroups, card);
        tagListView.setAdapter(adapter);
        loadTags();
        // Paired with unregisterTagHandler in onDestroy.
        EventCenter.getInstance().registerTagHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2130903113, container, false);
        titleText = (TextView) root.findViewById(2131165803);
        addTagButton = (ImageView) root.findViewById(2131165804);
        addTagButton.setOnClickListener(this);
        tagListView = (ListView) root.findViewById(2131165805);
        tagListView.setOnItemClickListener(new ItemClickListener(this));
        tagListView.setFocusableInTouchMode(true);
        return root;
    }

    void loadTags() {
        // Only the latest task is kept, so onDestroy cancels only that one.
        loadTask = new LoadTagsTask(this);
        loadTask.execute();
    }

    List<TagGroup> tagGroups = new ArrayList<TagGroup>();
    /**
     * buildTagGroups appends to this and never clears it: the JSON node of each tag with moments,
     * plus the node of the tag that forces a pending text run to be flushed; the final run adds
     * nothing.
     */
    List<JSONObject> tagObjects = new ArrayList<JSONObject>();

    /**
     * Builds a new list rather than filling the tagGroups field. Consecutive tags without moments
     * collect names in texts and ids in images; a tag with moments first flushes that run as a
     * type 0 group, then becomes its own group of image strings, type 1 if named, else type 2.
     * Example: A, B (no moments), C (named, 2 moments), D (no moments) give type 0 [A, B], type 1
     * C with 2 images, then type 0 [D].
     */
    final List<TagGroup> buildTagGroups() {
        List<TagGroup> tagGroups = new ArrayList<TagGroup>();
        List<QdCard> cards = isMyself ? BitmapCache.getInstance().getCards() : CardStore.getInstance().getCards();
        if (cards == null || cards.size() == 0) {
            return tagGroups;
        }
        // Sorts the store's list in place; position only means something against this sorted order
        // and must be below the list size.
        Collections.sort(cards);
        card = cards.get(position);
        cardId = card.id;
        List<String> texts = new ArrayList<String>();
        List<String> images = new ArrayList<String>();
        JSONArray tags = card.tags;
        if (tags != null) {
            TagGroup group = new TagGroup();
            int i = 0;
            JSONObject node = null;
            while (i < tags.length()) {
                node = tags.optJSONObject(i);
                // Non-object entries are skipped; i must advance before continue or the loop would
                // never end.
                if (node == null) {
                    i++;
                    continue;
                }
                String tagName = node.optString("tag_name");
                String tagId = node.optString("tag_id");

                JSONArray moments = node.optJSONArray("moments");
                if (moments != null && moments.length() != 0) {

                    // flush the pending group of tags without moments first
                    if (texts.size() > 0) {

                        group.setType(0);
                        group.setContents(texts);
                        // For a text run, images holds tag ids, not image strings, and becomes the
                        // group's tag id list.
                        group.setTagIds(images);
                        tagObjects.add(tags.optJSONObject(i));

                        tagGroups.add(group);
                        texts = new ArrayList<String>();
                        images = new ArrayList<String>();
                        group = new TagGroup();
                    }
                    for (int j = 0; j < moments.length(); j++) {
                        JSONObject tag = moments.optJSONObject(j);
                        String image = tag.optString("image");
                        JSONArray tmpTags = tag.optJSONArray("tags");
                        images.add(image);
                    }

                    if (!tagName.equals("") && tagName != null) {
                        group.setType(1);
                        group.setTagName(tagName);
                    } else {
                        group.setType(2);
                    }
                    group.setContents(images);
                    tagGroups.add(group);
                    tagObjects.add(tags.optJSONObject(i));
                    // Fresh lists so the next group does not share this group's contents.
                    images = new ArrayList<String>();
                    group = new TagGroup();


                } else {
                    // Unnamed tags without moments are dropped.
                    if (!tagName.equals("") && tagName != null) {
                        images.add(tagId);
                        texts.add(tagName);
                    }
                }
                i++;
            }
            // After the last tag the pending run must be closed here, since no later tag with
            // moments will flush it.
            if (texts.size() > 0) {
                group.setType(0);
                group.setContents(texts);
                group.setTagIds(images);
                tagGroups.add(group);
            }

        }
        return tagGroups;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventCenter.getInstance().unregisterTagHandler(handler);
        if (loadTask != null) {
            // cancel(true) also interrupts a task that is already running.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131165804:
                // Only the signed-in user's own card may get new tags; for anyone else, or before
                // the card is loaded, the tap does nothing.
                if (card==null||!CurrentUserHolder.getCurUser().jid.equals(card.jid))
                    return;

                Intent intent = new Intent();
                intent.setClass(getActivity(), TagCreatActivity.class);
                // TagCreatActivity receives the card id, its root tag id and its name.
                intent.putExtra("cid", card.id);
                intent.putExtra("rootid", card.rootTagId);
                intent.putExtra("cname", card.name);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private Handler handler = new LogoHandler(this);
}
