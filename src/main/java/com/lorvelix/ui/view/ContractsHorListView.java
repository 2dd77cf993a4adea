/*
 * Shows a sideways-scrolling row of contact avatars. The constructor puts one horizontal
 * LinearLayout inside the scroll view. upDateUi rebuilds that row from a contact list: one 40 dp
 * square image with 4 dp side margins per contact, its picture loaded through BitmapHelper.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.entity.QdContact;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.BitmapHelper;

import java.util.List;

/**
 * A row of the avatars of common contacts, scrolling sideways.
 */
public class ContractsHorListView extends HorizontalScrollView {

    /**
     * The scroll view's single child, since HorizontalScrollView accepts only one direct child;
     * the avatars go inside this row.
     */
    private final LinearLayout row;

    public ContractsHorListView(Context context) {
        this(context, null);
    }

    public ContractsHorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void upDateUi(List<QdContact> contacts) {
        // Cleared first, so repeated calls replace the avatars instead of appending to them.
        row.removeAllViews();
        int size = DensityUtils.dp2px(getContext(), 40);
        int margin = DensityUtils.dp2px(getContext(), 4);
        for (QdContact contact : contacts) {
            ImageView avatar = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            row.addView(avatar, params);
            BitmapHelper.displayAvatar(avatar, null, contact.avatar);
        }
    }
}
