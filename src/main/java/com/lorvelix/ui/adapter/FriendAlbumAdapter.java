/*
 * Shows a grid of local album thumbnails after a fixed header cell: position 0 uses the select
 * layout, and each later position shows albums.get(position) through ImageLoader. The item count
 * is albums.size() and the header takes position 0, so the first element of albums is never bound
 * as a thumbnail. Taps on either kind of cell go to the listener set by setOnItemClickListener.
 * Header taps pass through FriendHeaderClickListener with position 0, and album taps through
 * FriendAlbumClickListener with the row's position.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.components.changeface.controller.activity.FriendSelectActivity;
import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FriendAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LocalAlbum> albums;
    private LayoutInflater inflater;

    /**
     * Package-private so the click listeners can read it; may be null, in which case taps are
     * ignored.
     */
    FriendSelectActivity.OnFriendSelectItemClickListener listener;

    public FriendAlbumAdapter(Context context,List<LocalAlbum> albums){
        this.context=context;
        this.albums=albums;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return null==albums?0:albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 an album thumbnail.
        return position==0?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position==0&&getItemViewType(position)==0){
            HeaderViewHolder selectHolder=(HeaderViewHolder)holder;
            selectHolder.selectView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //点击处理
            selectHolder.selectView.setOnClickListener(new FriendHeaderClickListener(this));
        } else {
            AlbumViewHolder albumHolder=(AlbumViewHolder)holder;
            albumHolder.albumView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //进行加载
            ImageLoader.getInstance().displayImage("file://"+albums.get(position).thumbPath,albumHolder.albumView);
            //点击处理
            albumHolder.albumView.setOnClickListener(new FriendAlbumClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // getItemViewType yields only types 0 and 1, so the null default is never returned.
        switch(viewType){
            case 0:
                holder=new HeaderViewHolder(inflater.inflate(R.layout.item_friend_select_view,parent,false));
                break;
            case 1:
                holder=new AlbumViewHolder(inflater.inflate(R.layout.item_friend_fliter_view,parent,false));
                break;
        }
        return holder;
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder{
        ImageView albumView;
        public AlbumViewHolder(View view){
            super(view);
            albumView=(ImageView)view.findViewById(R.id.fliter_album_view);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        ImageView selectView;
        public HeaderViewHolder(View view){
            super(view);
            selectView=(ImageView)view.findViewById(R.id.select_album_view);
        }
    }

    public void setOnItemClickListener(FriendSelectActivity.OnFriendSelectItemClickListener listener){
        this.listener=listener;
    }
}
