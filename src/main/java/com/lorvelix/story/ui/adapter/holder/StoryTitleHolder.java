/*
 * Renders a section title row whose text and height depend on the rank of its SimpleItemData.
 * Ranks 0 and 1 get 21 dp rows with their own titles, and any other rank gets a 49 dp row. Titles
 * are spaced-out strings whose spaces buildTitle shrinks to half size.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.SimpleItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.utils.DensityUtils;

@ViewHolder(type = 2)
public class StoryTitleHolder extends StoryBaseHolder {

    private static final String TAG = StoryTitleHolder.class.getSimpleName();

    private TextView textTitle;
    private View layoutTitle;
    
    private Context context;

    public StoryTitleHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        layoutTitle = itemView.findViewById(R.id.layout_story_title);
        textTitle = (TextView) itemView.findViewById(R.id.text_title);
    }


    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {

        // Heights are converted from dp on each bind, so they follow the display density.
        ViewGroup.LayoutParams params = layoutTitle.getLayoutParams();
        int titleHProfile = DensityUtils.dp2px(context, 49);
        int titleHNormal = DensityUtils.dp2px(context,21);

        ItemData data = item.getData();
        if (data instanceof SimpleItemData) {
            switch (((SimpleItemData) data).rank) {
                case 0:
                    String title = "好 友 故 事";
                    textTitle.setText(buildTitle(0, title));
                    params.height = titleHNormal;
                    break;
                case 1:
                    String titleHot = "热 门";
                    textTitle.setText(buildTitle(1, titleHot));
                    params.height = titleHNormal;
                    break;
                default:
                    String titleHasFriend = "随 便 看 看";
                    textTitle.setText(buildTitle(2, titleHasFriend));
                    params.height = titleHProfile;
                    break;
            }
        }

        // Layout params are reapplied even when the data is not SimpleItemData, and in that case
        // the height stays unchanged.
        layoutTitle.setLayoutParams(params);
    }


    /**
     * Each span covers one character. In a 7-character title such as the rank 0 one, indices 1, 3
     * and 5 are the spaces, so they render at half the text size. The 3-character rank 1 title has
     * only index 1, a single space.
     */
    private SpannableString buildTitle(int flag, String title) {
        SpannableString spn = new SpannableString(title);

        // Flag 1 gets one span because its title has a single gap. Flags 0 and 2 share the
        // three-span branch.
        if (flag == 1) {
            spn.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spn.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spn.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spn.setSpan(new RelativeSizeSpan(0.5f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spn;
    }
}
