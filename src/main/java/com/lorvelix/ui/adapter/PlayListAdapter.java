/*
 * Shows playable app components. Each row binds an icon, a name, a description, an optional
 * colored hot tag, a new badge and a capped notification count. setApps copies the given list,
 * drops entries that ComponentUtil.checkCanShow rejects and updates the fragment's header before
 * refreshing. One click listener serves all rows and finds a row through the position stored as a
 * tag on each clickable view, so those tags are refreshed on every bind.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.PlayFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayListAdapter extends BaseAdapter {

    /**
     * Package-visible so the shared click listener can show toasts and start components with it;
     * getView also casts it to Activity to inflate rows.
     */
    Context context;
    private int grayColor;
    private int blueColor;
    private Random random;
    private List<AppListResult.ComAppInfo> apps = new ArrayList<>();
    private Fragment fragment;
    /**
     * Candidate backgrounds for the hot tag; one is picked at random for each app.
     */
    private int[] labelBackgrounds = new int[]{
            R.drawable.label_blue, R.drawable.label_gray, R.drawable.label_green,
            R.drawable.label_orange, R.drawable.label_purple, R.drawable.label_red};
    private View.OnClickListener clickListener =new PlayItemClickListener(this);

    public PlayListAdapter(Context c) {
        context = c;
        grayColor = context.getResources().getColor(R.color.color_9e9e9e);
        blueColor = context.getResources().getColor(R.color.color_2fb9c3);
        // Seeded with the current time, so label colors differ between adapter instances.
        random = new Random(System.currentTimeMillis());
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    public AppListResult.ComAppInfo getApp(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.play_list_item, parent, false);
        }
        PlayViewHolder holder = convertView.getTag() != null ? (PlayViewHolder) convertView
                .getTag() : new PlayViewHolder();
        if (convertView.getTag() == null) {
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.hotTag = (TextView) convertView.findViewById(R.id.tv_hot_or_new);
            holder.description = (TextView) convertView.findViewById(R.id.tv_des);
            holder.tip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_new);
            holder.layout = convertView.findViewById(R.id.layout_play);
            convertView.setTag(holder);
        }
        AppListResult.ComAppInfo appInfo = apps.get(position);
        if(appInfo.isNew){
            holder.newBadge.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            holder.newBadge.setVisibility(View.INVISIBLE);
        }
        if("gif".equals(appInfo.iconType)){
            // Icons whose iconType is "gif" go through the gif loader; all others use the static
            // image loader.
            GifImageLoader.getInstance().displayGif(appInfo.icon_190_210,holder.icon);
        }else {
            ImageLoader.getInstance().displayImage(appInfo.icon_190_210, holder.icon);
        }
        holder.title.setText(appInfo.name);
        holder.description.setText(appInfo.script);
        if(TextUtils.isEmpty(appInfo.ad_intro)){
            holder.hotTag.setVisibility(View.GONE);
        } else {
            holder.hotTag.setVisibility(View.VISIBLE);
            holder.hotTag.setText(appInfo.ad_intro);
        }
        int randomPos = random.nextInt(labelBackgrounds.length);
        // The chosen label is stored on the app object, so it is picked once and stays the same
        // when the row is rebound.
        if (appInfo.bgResId==0){
            int label = labelBackgrounds[randomPos%labelBackgrounds.length];
            // Avoids repeating the neighbour's color: if randomPos is 5 and row position-1 already
            // has that label, index (5+1)%6 = 0 is taken instead. For position 0, Java gives -1 %
            // size = -1 when size > 1, so abs compares with row 1; with one app it compares the
            // app with itself.
            appInfo.bgResId = label==apps.get(Math.abs((position-1)%apps.size())).bgResId
                    ? labelBackgrounds[(randomPos+1)%labelBackgrounds.length] : label;
        }
        holder.hotTag.setTag(position);
        holder.hotTag.setBackgroundResource(appInfo.bgResId);
        if(!TextUtils.isEmpty(appInfo.adLink)){
            holder.hotTag.setOnClickListener(clickListener);
        }else{
            // Cleared so a recycled tag view keeps no listener from an earlier row that had a
            // link.
            holder.hotTag.setOnClickListener(null);
        }
        holder.description.setTag(position);

        holder.description.setText(appInfo.intro);
        if (appInfo.notifyCount>0){
            // Counts above 99 are capped: 150 shows as "99".
            holder.tip.setText(appInfo.notifyCount>99?"99":(""+appInfo.notifyCount));
            holder.tip.setVisibility(View.VISIBLE);
        }else{
            holder.tip.setVisibility(View.GONE);
        }
        // The whole row also routes through the shared listener, whose layout_play case launches
        // the component.
        holder.layout.setTag(position);
        holder.layout.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Must be set before setApps for the guide header visibility to be updated.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setApps(List<AppListResult.ComAppInfo> lists) {
        apps.clear();
        apps.addAll(lists);
        boolean hasGuide = false;
        if (apps!=null){
            // Walks from the end so removing index i never shifts entries that are still to be
            // checked.
            for (int i = apps.size()-1;i>=0;i--){
                if (!ComponentUtil.checkCanShow(apps.get(i))){
                    apps.remove(i);
                }else{
                    if (apps.get(i).appid.equals("20000010")) {
                        hasGuide = true;
                    }
                }
            }
        }
        if (fragment!=null && fragment instanceof PlayFragment) {
            // Guests never see the header; other users see it only when the guide app survived
            // filtering.
            if (!CurrentUserHolder.isGuest()) {
                ((PlayFragment) fragment).setHeaderVisible(hasGuide);
            } else {
                ((PlayFragment) fragment).setHeaderVisible(false);
            }
        }
        notifyDataSetChanged();
    }

    private class PlayViewHolder {
        TextView title;
        TextView hotTag;
        TextView description;
        TextView tip;
        ImageView newBadge;
        ImageView icon;
        View layout;
    }
}
