/*
 * Shows two circular avatars inside frames that spin in opposite directions, filled from the
 * locally stored user info of two participants. Every constructor inflates the layout and binds
 * the annotated fields through init. Only the bundle constructor goes on to pick the two user ids
 * from the hosting activity type, look up their avatars and start both rotations. updateAvatar can
 * later replace either image on its own.
 */
package com.lorvelix.ui.view.interact;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.R;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.utils.image.BitmapHelper;

public class FateTestTestingView extends RelativeLayout {

    /**
     * First participant's avatar image; its enclosing avatar_frame is the view that rotates, so
     * the image turns with it.
     */
    @AndroidView(R.id.default_avatar) private CircularImageView  default_avatar;
    /**
     * Second participant's avatar, inside avatar_frame_2, which rotates the other way.
     */
    @AndroidView(R.id.default_avatar_2) private CircularImageView  default_avatar_2;
    @AndroidView(R.id.avatar_frame) private FrameLayout avatar_frame;
    @AndroidView(R.id.avatar_frame_2) private FrameLayout avatar_frame_2;

    public FateTestTestingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FateTestTestingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only this constructor loads avatars and starts the rotation; the layout-inflation
     * constructors just inflate. The bundle must be non-null when hosted by SingleMessageActivity or
     * GroupMessageActivity.
     */
    public FateTestTestingView(Context context, Bundle bundle){
        super(context);
        init();
        initData(bundle);
        initAnim();
    }

    /**
     * Inflation must come before autowiring because the annotated ids exist only in the inflated
     * children; if the order were reversed, the four fields would not be bound.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.fate_test_testing_view, this);
        AndroidAutowire.autowireView(this, this.getClass(), this.getContext());
    }

    /**
     * In a single chat the first id is the signed-in user and the second comes from the bundle; in
     * a group chat both come from the bundle. An avatar is replaced only when a UserInfo record is
     * found, so an unknown id leaves the layout's default image in place.
     */
    private void initData(Bundle bundle){
        String jid1 = null;
        String jid2 = null;
        if (getContext() instanceof  SingleMessageActivity){
            jid1 = CurrentUserHolder.getCurUser().jid;
            jid2 = bundle.getString("qudian.intent.extra.fate.test.testing.TOJID2");
        }
        if (getContext() instanceof  GroupMessageActivity){
            jid1 = bundle.getString("qudian.intent.extra.fate.test.testing.TOJID1");
            jid2 = bundle.getString("qudian.intent.extra.fate.test.testing.TOJID2");
        }

        UserInfo userInfo = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(jid1);
        if (userInfo != null){
            BitmapHelper.displayImage(default_avatar, null, userInfo.avatar);
        }

        userInfo = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(jid2);
        if (userInfo != null){
            BitmapHelper.displayImage(default_avatar_2, null, userInfo.avatar);
        }
    }

    /**
     * Each non-empty argument is handed to displayImage in the same slot initData fills with
     * userInfo.avatar; a null or empty argument leaves that avatar unchanged.
     */
    public void updateAvatar(String jid1, String jid2){
        if (!TextUtils.isEmpty(jid1)){
            BitmapHelper.displayImage(default_avatar, null, jid1);
        }
        if (!TextUtils.isEmpty(jid2)){
            BitmapHelper.displayImage(default_avatar_2, null, jid2);
        }
    }

    /**
     * The two frames load opposite rotation resources, and each gets its own Animation instance
     * with an accelerate interpolator set in code.
     */
    private void initAnim(){
        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_counter_clock_wise);
        animation1.setInterpolator(new AccelerateInterpolator());
        avatar_frame.startAnimation(animation1);
        Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clock_wise);
        animation2.setInterpolator(new AccelerateInterpolator());
        avatar_frame_2.startAnimation(animation2);
    }
}
