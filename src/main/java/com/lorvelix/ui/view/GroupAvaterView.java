package com.lorvelix.ui.view;

import java.util.List;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvelix.utils.JsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group's picture: the avatar of one of its members.
 */
public class GroupAvaterView extends ImageView {

    public GroupAvaterView(Context context) {
        super(context);
    }

    public GroupAvaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the avatar of member index of members, the group's member list (JSON).
     */
    public void displayAvatar(String members, int index) {
        JSONArray array = JsonUtil.parseArray(members);
        if (array == null || array.length() <= index) {
            return;
        }
        JSONObject member = array.optJSONObject(index);
        String avatar = member == null ? null : member.optString("avatar", null);
        if (avatar != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(avatar, this);
        }
    }

    /**
     * Shows avatar index of avatars, the avatars of the group's count members.
     */
    public void initData(List<String> avatars, int count, int index) {
        if (avatars == null || index >= Math.min(count, avatars.size())) {
            return;
        }
        String avatar = avatars.get(index);
        if (avatar != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(avatar, this);
        }
    }
}
