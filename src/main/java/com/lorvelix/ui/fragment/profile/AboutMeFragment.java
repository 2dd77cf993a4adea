/*
 * Builds the page in code rather than from a layout file: a padded vertical LinearLayout with one
 * TextView per line, filled from the record UserInfoCache returns for the jid in the arguments.
 */
package com.lorvelix.ui.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.utils.DensityUtils;

/**
 * The card profile's "about me" page: the user's name, gender and self-introduction.
 */
public class AboutMeFragment extends QDFragment {

    /**
     * Stores args unchanged; onCreateView later reads the "jid" string from them.
     */
    public static AboutMeFragment newInstance(Bundle args) {
        AboutMeFragment fragment = new AboutMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels for the screen's density, used on all four sides.
        int padding = DensityUtils.dp2px(getActivity(), 16);
        root.setPadding(padding, padding, padding, padding);
        // Without arguments the jid is null and is still passed to the cache.
        String jid = getArguments() != null ? getArguments().getString("jid") : null;
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
        // When the cache returns no record, the page stays an empty padded layout.
        if (userInfo != null) {
            addLine(root, userInfo.getDispalyNick());
            // The second line is a pronoun chosen by UserInfo.isGirl from the gender field.
            addLine(root, UserInfo.isGirl(userInfo.gender) ? "她" : "他");
            addLine(root, userInfo.bio);
        }
        return root;
    }

    private void addLine(LinearLayout root, String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        root.addView(view);
    }
}
