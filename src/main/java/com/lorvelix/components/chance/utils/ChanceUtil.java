/*
 * Helpers for the chance screens: choosing default avatar drawables by gender, showing an avatar
 * through ImageLoader or a fallback, mapping message types to preview text, picking a pronoun and
 * converting fixed image size limits from dp to pixels. Avatar display prefers a remote URL built
 * by ImageUrlBuilder. Without one it falls back to a default for the given gender, and without a
 * gender to the drawable opposite the current user's gender.
 */
package com.lorvelix.components.chance.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvelix.components.chance.R;
import com.lorvelix.components.chance.data.SEX;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChanceUtil {

    /**
     * Both limits are in dp; getImgMaxSize and getImgMinSize convert them with
     * DensityUtils.dip2px.
     */
    public static final  int MAX_SIZE = 240;
    public static final int MIN_SIZE = 150;

    /**
     * With the flag false the drawable matches the gender; with it true it is the other one. For
     * example, a female gender gives f_avator_default with false and m_avator_default with true.
     * Any gender not recognised as female takes the male branch.
     */
    public static int getDefaultDrawId(String gender, boolean isMyGender_oppositeGender) {
        int drawId = R.drawable.f_avator_default;
        if(SEX.getSexByString(gender) == SEX.FEMALE) { //女孩
            drawId = isMyGender_oppositeGender  ? R.drawable.m_avator_default : R.drawable.f_avator_default;
        } else {
            drawId = isMyGender_oppositeGender ? R.drawable.f_avator_default : R.drawable.m_avator_default;
        }
        return drawId;
    }

    public static int getMyDefaultDrawId() {
        // With no current user, "f" is assumed.
        String myGender = CurrentUserHolder.getCurUserInfo() == null ? "f":CurrentUserHolder.getCurUserInfo().gender;
        return getDefaultDrawId(myGender, false);
    }

    public static void setFriendAvatar(Friend friend, ImageView imageview) {
        setAvatar(friend.avatar, friend.gender, imageview);
    }

    public static void setAvatar(String avatar, String gender, ImageView imageview) {
        if(!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.getInstance().buildUrl(avatar, "avatar"),imageview);
        }else {
            if(!TextUtils.isEmpty(gender)) {
                imageview.setImageResource(ChanceUtil.getDefaultDrawId(gender, false));
            } else {
                // For example, a current user with gender "f" sees m_avator_default.
                String myGender = CurrentUserHolder.getCurUserInfo() == null ? "f": CurrentUserHolder.getCurUserInfo().gender;
                imageview.setImageResource(ChanceUtil.getDefaultDrawId(myGender, true));
            }
        }
    }

    /**
     * A state of 0 picks the "sent" wording and any other state the "received" wording. Voice is
     * 1000011 and picture is 1000012. Text, 1000010, returns des unchanged, and every other type
     * returns the empty string.
     */
    public static String getDesByMsgType(int msgType, String des, int state) {
        switch (msgType) {
            case 1000011: // voice
                des = state == 0 ? "发送一段语音" : "发来一段语音";
                break;

            case 1000012: // picture
                des = state == 0 ? "发送一张图片" : "发来一张图片";
                break;

            case 1000010: // text keeps the given description
                break;
            default:
                 des = "";
                break;
        }
        return des;
    }

    public static String getSexDes(String sex) {
        // Only exactly "f" gets the female pronoun; null or any other value gets the male one.
        return "f".equals(sex) ? "她" : "他";
    }

    public static int getImgMaxSize(Context context) {
        return DensityUtils.dip2px(context, MAX_SIZE);
    }

    public static int getImgMinSize(Context context) {
        return DensityUtils.dip2px(context, MIN_SIZE);
    }

    public static void setMyAvatar(ImageView ivAvatar) {
        UserInfo userInfo = CurrentUserHolder.getCurUserInfo();
        if (userInfo != null) {
            ChanceUtil.setAvatar(userInfo.avatar, userInfo.gender, ivAvatar);
        }
    }
}
