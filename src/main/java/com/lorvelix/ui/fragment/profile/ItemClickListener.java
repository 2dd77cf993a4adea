/*
 * Turns a tapped row's TagGroup into a tag id and name, then starts LogoDetailShowActivity. The id
 * and name come from the group's own lists for type 0, or from the card's tags JSON for type 1.
 * The owner, name and root tag of the card go along as extras.
 */
package com.lorvelix.ui.fragment.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.TagGroup;
import com.lorvelix.ui.activity.LogoDetailShowActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tag row of a card opens the tag's page with the card owner's moments of it: for a run of
 * tags without moments its first tag, else the tag named by the row.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final LogoShowFragment fragment;

    ItemClickListener(LogoShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TagGroup group = (TagGroup) parent.getItemAtPosition(position);
        if (group == null || fragment.card == null) {
            return;
        }
        String tagId = null;
        String name = null;
        // Type 0 takes the first tag id and the first content together, so the two lists must line
        // up: ids [a,b] with contents [x,y] opens tag a named x.
        if (group.getType() == 0 && group.getTagIds() != null && !group.getTagIds().isEmpty()) {
            tagId = group.getTagIds().get(0);
            name = group.getContents().get(0);
        } else if (group.getType() == 1 && fragment.card.tags != null) {
            JSONArray tags = fragment.card.tags;
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.optJSONObject(i);
                if (tag != null && group.getName().equals(tag.optString("tag_name"))) {
                    tagId = tag.optString("tag_id");
                    name = group.getName();
                    break;
                }
            }
        }
        // Any other type, an empty id list or no matching tag leaves tagId null, and the tap does
        // nothing.
        if (tagId == null) {
            return;
        }
        boolean mine = CurrentUserHolder.getCurUser().jid.equals(fragment.card.jid);
        Intent intent = new Intent(fragment.getActivity(), LogoDetailShowActivity.class);
        intent.putExtra("logoName", name);
        intent.putExtra("jid", fragment.card.jid);
        intent.putExtra("tagId", tagId);
        // 0 when the card's jid equals the current user's, 1 for another user's card.
        intent.putExtra("type", mine ? 0 : 1);
        intent.putExtra("cardName", fragment.card.name);
        // A null rootTagId is sent as 0.
        intent.putExtra("rootTagId", fragment.card.rootTagId == null ? 0 : fragment.card.rootTagId);
        fragment.startActivity(intent);
    }
}
