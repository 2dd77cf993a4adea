package com.lorvelix.components.tv.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The panel over a TV clip that tells who shot it: the poster's avatar and nickname, and where.
 */
public class UserInfoController {

    private final ImageView mAvatar;
    private final TextView mNick;
    private final TextView mLocation;

    public UserInfoController(View root) {
        mAvatar = (ImageView) root.findViewById(R.id.iv_tv_user_avatar);
        mNick = (TextView) root.findViewById(R.id.tv_tv_user_nick);
        mLocation = (TextView) root.findViewById(R.id.tv_tv_user_location);
    }

    /**
     * Shows the poster jid (as the profile cache knows it) and the place; the avatar only with
     * showAvatar. A known time is shown after the place; type (0 from the feed) is not shown.
     */
    public void setData(String jid, boolean showAvatar, String location, int type, String time) {
        UserInfo info = UserInfoCache.getInstance().getUserInfo(jid);
        mNick.setText(info != null && !TextUtils.isEmpty(info.nickname) ? info.nickname : jid);
        mLocation.setText(TextUtils.isEmpty(time) ? location : location + " " + time);
        mAvatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
        if (showAvatar && info != null) {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(info.avatar, "avatar"), mAvatar);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(mAvatar);
            mAvatar.setImageDrawable(null);
        }
    }
}
