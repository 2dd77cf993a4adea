/*
 * Backs a ListView of drift bottles: setData replaces the contents, and every refresh first prunes
 * bottles whose create_time has passed the display limit. Pruning deletes their database rows and,
 * when no message index still refers to them, their video and image files. getView binds each
 * row's nickname, a city path built from the bottle's JSON path, the remaining-time text and a
 * thumbnail. A missing thumbnail shows a default image and starts a download; a successful
 * download posts another refresh to the UI thread, so the row is rebound once the file exists.
 */
package com.lorvelix.components.drift.ui.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.dao.DriftBottleDAO;
import com.lorvelix.components.drift.db.dao.DriftMsgIndexDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.engine.BottleDownloadEngineRequest;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.ui.v2.view.CityPathView;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.group.LocationCache;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BottleAdapter extends BaseAdapter {

    /**
     * Live backing list. getData hands out this same instance, so outside edits skip expiry
     * pruning until the next notifyDataSetChanged.
     */
    private List<DriftBottle> mData = new ArrayList<DriftBottle>();

    /**
     * Shared display options for thumbnails: memory and disk caching, EXIF orientation honoured,
     * and the default bottle image shown while loading.
     */
    private DisplayImageOptions opts;

    private Context mContext;

    public BottleAdapter(Context context) {
        this.mContext = context;
        opts = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.drift_icon_bottle_thumb_default)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DriftBottle getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    public List<DriftBottle> getData() {
        return mData;
    }

    /**
     * Swaps in the new object at the index of the element that DriftBottle equality matches. If
     * nothing matches, the call does nothing. It never notifies, so the row only changes on the
     * next refresh.
     */
    public void updateData(DriftBottle bottle){
        if(mData.contains(bottle)){
            mData.set(mData.indexOf(bottle), bottle);
        }
    }

    /**
     * Copies the given items into the owned list rather than keeping the caller's list, then
     * refreshes, which drops any bottles that have already expired.
     */
    public void setData(List<DriftBottle> itemList) {
        this.mData.clear();
        this.mData.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Walks from the end so a removal only shifts elements already visited. With three items,
        // removing index 1 moves the old index 2 down, but index 2 was already checked.
        int index = mData.size() - 1;
        while (index >= 0) {
            DriftBottle bottle = mData.get(index);
            if (DriftUtil.checkIfStopDisplay(bottle.create_time, "yyyy-MM-dd HH:mm:ss")) {
                //删除保存的视频数据库
                mData.remove(index);
                DriftBottleDAO.deleteBottlesByMd5(bottle.md5);
                //并且判断index视频是否删除
                if (DriftMsgIndexDAO.queryByJid_bottle_md5(bottle.jid, bottle.md5) == null) {
                    VideoEngine.deleteVideoFile(bottle.videofilename, bottle.imagefilename);
                }
            }
            index--;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(com.lorvelix.qdapp.R.layout.drift_bottle_list_item, null);
            holder.mThumbView = (ImageView) convertView.findViewById(com.lorvelix.qdapp.R.id.avatar);
            holder.mName = (TextView) convertView.findViewById(com.lorvelix.qdapp.R.id.nick);
            holder.mScore = (TextView) convertView.findViewById(com.lorvelix.qdapp.R.id.moment_remain);
            holder.mPathView = (CityPathView) convertView.findViewById(com.lorvelix.qdapp.R.id.city_path_view);
            holder.mScore.setVisibility(View.VISIBLE);
            // The holder sits under a dedicated tag key, which leaves the plain tag free.
            convertView.setTag(com.lorvelix.qdapp.R.id.tag_adapter_viewholder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(com.lorvelix.qdapp.R.id.tag_adapter_viewholder);
        }
        DriftBottle bottle = getItem(position);
        holder.mName.setText(bottle.nickname);

        //设置轨迹
        List<String> pList = new ArrayList<String>();
        String path = bottle.path;
        // The first stop is the bottle's own city, or a fixed label when the bottle has none.
        String sCity = TextUtils.isEmpty(bottle.city)?"伙星":bottle.city;
        pList.add(sCity);
        if(!TextUtils.isEmpty(path)){
            Gson gson = new GsonBuilder().create();
            // path holds a JSON array of city names, and it is parsed again on every bind.
            List<String> data = gson.fromJson(path, new TypeToken<List<String>>() {}.getType());
            if (!(data == null || data.isEmpty())) {
                if (!TextUtils.isEmpty(LocationCache.getInstance().currentCity)) {
                    // List.remove drops only the first matching entry. Removing the viewer's
                    // current city and the start city keeps them from appearing twice, because the
                    // start is already first and a fixed end label follows. Example: city A, path
                    // [A, B, C] and current city C give A, B, then the end label.
                    data.remove(LocationCache.getInstance().currentCity);
                }
                data.remove(sCity);
                pList.addAll(data);
            }
        }
        pList.add("你");
        holder.mPathView.setPath(pList);

        if (TextUtils.isEmpty(bottle.create_time)) {
            holder.mScore.setText("");
        } else {
            // Shows the minutes left before the bottle vanishes, followed by a fixed suffix.
            String create = DriftUtil.getMinutesDiffFormNow(bottle.create_time, "yyyy-MM-dd HH:mm:ss") + "消失";
            holder.mScore.setText(create);
        }
        setItemThumb(holder, bottle, position);
        return convertView;
    }

    private void setItemThumb(ViewHolder holder, DriftBottle item, int position) {
        String fileName = item.imagefilename;
        if (DriftUtil.fileExists(fileName)) {
            String uri = DriftUtil.getFileUri(fileName);
            ImageLoader.getInstance().displayImage(uri, holder.mThumbView, opts);
        } else {//文件不存在,先设置默认的UI，再尝试进行下载
            holder.mThumbView.setImageResource(R.drawable.drift_icon_bottle_thumb_default);
            // Keeps the default image for now; the refresh after a finished download rebinds the
            // row, and the bind then takes the file branch above.
            downloadThumbNailImage(item);
        }
    }

    private void downloadThumbNailImage(DriftBottle item) {
        // Requests the bottle's image file, keyed by jid and icon_md5 with the _jpg kind. Progress
        // updates are ignored.
        VideoEngine.getInstance().downloadBottleFile(item, item.jid,
                item.icon_md5, "_jpg",
                new BottleDownloadEngineRequest() {
                    @Override
                    public void onRequestFinished(boolean success, String newFileName, DriftBottle bottle) {
                        // A successful download triggers a full refresh, which rebinds the
                        // thumbnails of the rows shown.
                        if (success) {
                            setThumbNailImage();
                        }
                    }

                    @Override
                    public void onProgressChanged(int downloadProgress,
                                                  int totalProgress) {
                    }
                });
    }

    final void setThumbNailImage() {
        // The download callback may arrive off the main thread, so the refresh is posted to the UI
        // thread, where adapter notifications must run.
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Row view references are cached once per inflated row, so getView skips repeated findViewById
     * lookups.
     */
    public static class ViewHolder {
        ImageView mThumbView;
        TextView mName;
        TextView mScore;
        CityPathView mPathView;
    }
}
