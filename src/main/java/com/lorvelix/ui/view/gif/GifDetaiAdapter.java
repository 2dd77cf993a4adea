/*
 * Binds a list of QdGif items to grid cells for the large-emoticon screen, loading each animated
 * image through GifImageLoader and showing a progress image until loading completes. The adapter
 * holds the caller's list by reference, so removeData edits that list directly and addData expects
 * the caller to have inserted into it already. Click and long-click events go to an optional
 * OnItemClickLitener with the row's current layout position, while a touch listener toggles a
 * pressed overlay.
 */
package com.lorvelix.ui.view.gif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.image.gif.listener.SimpleGifLoadingListener;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 大表情界面的列表
 */
@SuppressLint("NewApi")
public class GifDetaiAdapter extends RecyclerView.Adapter<GifDetaiAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    /**
     * This is the same list object the caller passed in, not a copy, so any outside change to it
     * must be followed by a notify call.
     */
    private ArrayList<QdGif> mDatas;
    /**
     * This is read at bind time, so rows bound before it was set get no click handlers until they
     * are bound again.
     */
    OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GifDetaiAdapter(Context context, ArrayList<QdGif> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pb, img, image_meng;

        public MyViewHolder(View view) {
            super(view);
            pb = (ImageView) view.findViewById(R.id.image_progress);
            img = (ImageView) view.findViewById(R.id.image);
            image_meng = (ImageView) view.findViewById(R.id.image_meng);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.gif_grid_item2, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ImageView pb = holder.pb;
        // It is shown on every bind because a recycled holder may still have it hidden from an
        // earlier load, and it is hidden again only in the loader's completion callback.
        pb.setVisibility(View.VISIBLE);
        final ImageView img = holder.img;
        img.setImageDrawable(null);// 复用时需要设置为空
        img.setBackgroundColor(0xFF232327);
        String url;
        // Items whose type is not 3 have their url passed through ImageUrlBuilder with the "gif"
        // argument, and type 3 items use their url unchanged.
        if (mDatas.get(position).type != 3) {
            url = ImageUrlBuilder.getInstance().buildUrl(mDatas.get(position).url, "gif");
        } else {
            url = mDatas.get(position).url;
        }
        // The tag pairs the url with the position, so "x.gif" at position 4 becomes "x.gif_4" and
        // the same url in two rows gives two different tags.
        img.setTag(url + "_" + position);
        GifImageLoader.getInstance().displayImage(url, img,
                new SimpleGifLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                            GifDrawable loadedImage) {
                        pb.setVisibility(View.GONE);
                    }
                });
        /** 点击事件设在holder.itemView上，不是holder.img */
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is read when the click happens rather than taken from the bind
                    // argument, because removeData can shift rows without binding them again.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning true consumes the long press, so no click is also delivered when
                    // the finger lifts.
                    return true;
                }
            });
        }
        
        /**touch时item的遮罩显示，Up和Cancel时遮罩消失*/
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    holder.image_meng.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    holder.image_meng.setVisibility(View.GONE);
                    break;
                }
                // Returning false lets the event go on to the click and long-click listeners set
                // above.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addData(int position) {
        // This only notifies; the caller must already have inserted the item into the shared list
        // at position, or getItemCount and the shown rows will disagree.
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        // This removes by index through the int overload, so position must be within 0 to size-1
        // or ArrayList throws IndexOutOfBoundsException.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
