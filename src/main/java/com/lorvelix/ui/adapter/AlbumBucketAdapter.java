/*
 * Binds one list row per album group: each row shows a cover from the group's first album, the
 * group name with its selectedIndex value, and a divider. Rows are recycled through a view holder
 * kept in the view's tag, so every bound field is reset on each call.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.model.LocalAlbumGroup;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumBucketAdapter extends BaseAdapter {
	
	private List<LocalAlbumGroup> buckets;
	private Context context;
	
	public AlbumBucketAdapter(Context mContext, List<LocalAlbumGroup> list){
		context  = mContext;
		buckets = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int i) {
		return buckets.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		AlbumBucketViewHolder holder = null;
		
		if(view == null){
			// A new row is inflated only when no recycled view is passed in; the holder is stored
			// as the tag so later calls skip the findViewById lookups.
			view = View.inflate(context, R.layout.item_bucket_list, null);
			holder = new AlbumBucketViewHolder();
			holder.bottomLine = view.findViewById(R.id.bottom_line);
			holder.coverView = (ImageView) view.findViewById(R.id.cover);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			
			view.setTag(holder);
		}else{
			holder = (AlbumBucketViewHolder) view.getTag();
		}
		
		LocalAlbumGroup group = buckets.get(i);
        if(group.albums != null && group.albums.size() > 0){
            LocalAlbum bucket = group.albums.get(0);
            String path = TextUtils.isEmpty(bucket.thumbPath) ? bucket.path : bucket.thumbPath;
            ImageLoader.getInstance().displayImage("file://" + path, holder.coverView);
        }else{
        	// A recycled row would otherwise keep the previous group's cover, so a group with no
        	// albums clears it.
        	holder.coverView.setImageBitmap(null);
        }
		
		// The divider is hidden on the last row only; with 4 groups, row 3 has no line.
		if(i == getCount() - 1){
			holder.bottomLine.setVisibility(View.GONE);
		}else{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		
		// For a group named Camera with selectedIndex 3 the title reads "Camera  (3)", with two
		// spaces before the bracket.
		holder.titleView.setText(group.albumName + "  (" + group.selectedIndex + ")");
		
		return view;
	}
	
	static class AlbumBucketViewHolder{
		private ImageView coverView;
		private TextView titleView;
		private View bottomLine;
	}
}
