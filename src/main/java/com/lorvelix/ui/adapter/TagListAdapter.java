/*
 * Builds every row from scratch on each getView call and ignores convertView, so no row carries
 * over another group's views or images. Type 0 rows join the group's contents as text. Other types
 * treat the contents as image keys, turn each into a thumbnail URL and lay them out as a line of
 * fixed-size squares. Each built row is also handed back to its TagGroup through setView.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.entity.QdCard;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.TagGroup;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The tags of a card, one row per TagGroup: a run of tags without moments (type 0) shows their
 * names; a tag with moments shows its name (type 1, none for type 2) over the moments' pictures.
 */
public class TagListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<TagGroup> groups;
    private final QdCard card;

    public TagListAdapter(Context context, List<TagGroup> groups, QdCard card) {
        this.context = context;
        this.groups = groups;
        this.card = card;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagGroup group = groups.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels for the screen's density. Half of this value also spaces the
        // pictures.
        int padding = DensityUtils.dp2px(context, 8);
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        row.addView(title);
        if (group.getType() == 0) {
            // Example: contents "a", "b" and "c" show as "a  b  c", joined by two spaces.
            title.setText(TextUtils.join("  ", group.getContents()));
        } else {
            // Only type 1 shows a title. Any other non-zero type clears the text and hides the
            // title.
            title.setText(group.getType() == 1 ? group.getName() : "");
            title.setVisibility(group.getType() == 1 ? View.VISIBLE : View.GONE);
            LinearLayout images = new LinearLayout(context);
            images.setOrientation(LinearLayout.HORIZONTAL);
            // Each picture is an 80 dp square, center-cropped, with a right margin of half the
            // padding.
            int size = DensityUtils.dp2px(context, 80);
            for (String image : group.getContents()) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(0, 0, padding / 2, 0);
                images.addView(view, params);
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(image), view);
            }
            row.addView(images);
        }
        // The group keeps its latest row, and each later call for the same position replaces it
        // with a new one.
        group.setView(row);
        return row;
    }
}
