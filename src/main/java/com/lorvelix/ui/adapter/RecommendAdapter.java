/*
 * Drives an add request for a recommended user from tap to removal. RecommendClickListener reads
 * the tags on the add button and calls addBuddy. This marks the item pending, starts the looping
 * loader and sends the request with an AddBuddyCallback. On success the loader fades and shifts,
 * SlideEndListener slides the row out, and RemoveAnimationListener posts RemoveItemRunnable, which
 * drops the item. On failure AddFailureRunnable clears the pending mark. The Activity casts
 * require the context to be an Activity.
 */
package com.lorvelix.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.group.UserManager;
import com.lorvelix.network.http.data.result.RecommendResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for recommended users. Each row can send an add request, show a looping loader, then
 * slide out and be removed once the request succeeds.
 */
public class RecommendAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this with the caller's list. updateItems and RemoveItemRunnable
     * then change that list in place, so the caller's list changes too.
     */
    List<RecommendResult.RecommendInfo> items = new ArrayList();
    /**
     * Items whose add request is in flight. getView shows the loader instead of the add button for
     * these, so a recycled row keeps the pending look. RemoveItemRunnable and AddFailureRunnable take
     * entries out.
     */
    List<RecommendResult.RecommendInfo> pendingInfos = new ArrayList();
    private int layoutResId;
    private Resources resources;
    private int selectedIndex = 0;

    /**
     * One listener serves every row and every add button, finding the row's data through the view
     * tags set in getView.
     */
    View.OnClickListener clickListener = new RecommendClickListener(this);

    public RecommendAdapter(Context context, List<RecommendResult.RecommendInfo> items, int layoutResId) {
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
        this.resources = context.getResources();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Refills in place, so the list given to the constructor stays the one shown.
     */
    public void updateItems(List<RecommendResult.RecommendInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, null);
        }
        RecommendViewHolder holder;
        if (convertView.getTag() != null) {
            holder = (RecommendViewHolder) convertView.getTag(R.id.tag_0);
        } else {
            holder = new RecommendViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nickView = (TextView) convertView.findViewById(R.id.nick);
            holder.addButton = (Button) convertView.findViewById(R.id.right_btn);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.loadView = convertView.findViewById(R.id.load_view);
            holder.loadIcon = (ImageView) convertView.findViewById(R.id.load_iv);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);
            holder.avatarFrame = convertView.findViewById(R.id.avatar_frame);
            holder.successIcon = (ImageView) convertView.findViewById(R.id.budddy_load_suc_iv);
            convertView.setTag(R.id.tag_0, holder);
        }

        // A recycled row may come from a pending or finished item, so the default look is restored
        // before this item's state is applied.
        holder.addButton.setVisibility(View.VISIBLE);
        holder.dividerLine.setVisibility(View.VISIBLE);
        holder.loadView.setVisibility(View.GONE);
        holder.addButton.setVisibility(View.VISIBLE);
        holder.successIcon.setVisibility(View.GONE);

        //bind data
        RecommendResult.RecommendInfo item = items.get(position);
        // contains compares with equals, so a pending item keeps its loader after scrolling away
        // and back.
        if (pendingInfos.contains(item)) {
            holder.loadView.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
        }
        String buddy_jid = item.jid;
        holder.nickView.setText(item.nickname);
        RelativeLayout.LayoutParams ls = ((RelativeLayout.LayoutParams)holder.avatarFrame.getLayoutParams());
        // 13 dp is converted to pixels for the screen density, for example 39 px at density 3.0.
        ls.leftMargin = DensityUtils.dip2px(context, 13.0F);
        // A row without a jid gets no avatar or status, and keeps the button text the recycled
        // view last had.
        if (!TextUtils.isEmpty(buddy_jid)) {
            AvatarLoader.loadAvatar(holder.avatarView, null, item.avatar);
            holder.avatarFrame.setVisibility(View.VISIBLE);
            holder.addButton.setText(R.string.add_buddy_pro_tip);
            if(!TextUtils.isEmpty(item.status)) {
                holder.statusView.setText(item.status);
            } else {
                holder.statusView.setText("");
            }
        } else {
            holder.avatarView.setImageDrawable(null);
            holder.statusView.setText("");
        }
        // RecommendClickListener reads these three tags to rebuild the addBuddy call for this row.
        holder.addButton.setTag(R.id.tag_0, holder);
        holder.addButton.setTag(R.id.tag_1, item);
        holder.addButton.setTag(R.id.tag_2, convertView);
        holder.addButton.setOnClickListener(clickListener);

        // The row itself carries only the item, which is enough to open the profile.
        convertView.setTag(R.id.tag_1, item);
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    protected void openProfile(RecommendResult.RecommendInfo item) {
        // An item without a jid opens nothing.
        if (!TextUtils.isEmpty(item.jid)) {
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("jid", item.jid);
            intent.putExtra("nick", item.nickname);
            intent.putExtra("profile.avatar", item.avatar);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.start_right_entry, R.anim.start_left_out);
        }
    }

    protected void addBuddy(RecommendResult.RecommendInfo info, final RecommendViewHolder holder, final View convertView) {
        sendAddRequest(info, holder, convertView);
    }

    private void sendAddRequest(RecommendResult.RecommendInfo info, final RecommendViewHolder holder, final View convertView) {
        // Marking the item pending before the request means a rebind while the request is in
        // flight still shows the loader.
        pendingInfos.add(info);
        showLoading(holder);
        UserManager.getInstance().addBuddy(info.jid, info.nickname, info.avatar, null, 0,
                new AddBuddyCallback(this, holder, convertView, info));
    }

    private void showLoading(RecommendViewHolder holder) {
        holder.addButton.setVisibility(View.GONE);
        holder.loadView.setVisibility(View.VISIBLE);
        // Setting the resource first is what lets getDrawable return the animation.
        // setOneShot(false) loops its frames until RemoveItemRunnable stops them.
        holder.loadIcon.setImageResource(R.drawable.buddy_load_icon_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.loadIcon.getDrawable();
        holder.loadIcon.setImageDrawable(animationDrawable);
        animationDrawable.setOneShot(false);
        holder.loadIcon.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private static final int ANIMATION_TIME = 500;
    private static final int ANIMATION_TIME_LONG = 800;

    void playSuccessAnimation(RecommendViewHolder holder, final View convertView, final RecommendResult.RecommendInfo info) {
        // Fades the loader from alpha 1 to 0 while moving it left by its own width over 500 ms. A
        // loader at x 600 that is 120 px wide ends at x 480.
        float startX = holder.loadView.getX();
        int width = holder.loadView.getMeasuredWidth();
        holder.successIcon.setVisibility(View.VISIBLE);

        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        PropertyValuesHolder pvhScale = PropertyValuesHolder.ofFloat("x", startX, startX - width);

        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holder.loadView, pvhAlpha, pvhScale).setDuration(ANIMATION_TIME);
        animator.start();
        // A listener added after start() still receives the end callback, and that end starts the
        // row slide-out.
        animator.addListener(new SlideEndListener(this, convertView, holder, info));
    }

    void slideOutRow(View convertView, RecommendViewHolder holder, RecommendResult.RecommendInfo info) {
        slideOut(convertView, new RemoveAnimationListener(this, info, holder, convertView));
    }

    private void slideOut(View view, Animator.AnimatorListener animatorListener) {
        // Slides the view from x 0 to minus its measured width over 800 ms, so a 1080 px row ends
        // fully off the left edge.
        int width = view.getMeasuredWidth();
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, View.X, 0.f, -width);
        if (animatorListener != null) {
            oa.addListener(animatorListener);
        }
        oa.setDuration(ANIMATION_TIME_LONG).start();
    }

    class RecommendViewHolder {
        TextView nickView;
        TextView statusView;
        ImageView avatarView;
        ImageView loadIcon;
        ImageView successIcon;
        Button addButton;
        View dividerLine;
        View avatarFrame;
        View loadView;

        private RecommendViewHolder() {
        }
    }

    public static interface ResultCallback {
        void onResult(String jid);

    }
}
