/*
 * Shows a fixed horizontal row of five share targets, each an icon with a label, in a RecyclerView
 * that fills this layout. Tapping an icon calls the listener given to setOnClickItemListener with
 * only the position set. The receiver must map that position back to the order in mOperations.
 * With no listener set, a tap only clears the pressed state.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;

public class StoryShareLayout extends RelativeLayout {

    private Context mContext;

    AdapterView.OnItemClickListener mClickItemListener;


    public StoryShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        // Lets children draw outside the recycler's bounds and padding, and turns off the
        // overscroll effect.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // One span laid out horizontally gives a single scrollable row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getContext(), 13)));
        recyclerView.setAdapter(new MyShareIconAdapter());
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnClickItemListener(AdapterView.OnItemClickListener listener) {
        this.mClickItemListener = listener;
    }


    /**
     * Holds the label text and icon drawable for each share target. The order of mOperations
     * defines item positions.
     */
    public enum Operation {
        ShareToWX("微信", R.drawable.share_layer_btn_wechat_selector),
        ShareToPYQ("朋友圈", R.drawable.share_layer_btn_wechat_circle_selector),
        ShareToWB("微博", R.drawable.share_layer_btn_sina_selector),
        ShareToQQ("QQ", R.drawable.share_layer_btn_qq_selector),
        ShareToQQKJ("QQ空间", R.drawable.share_layer_btn_qq_zone_selector);

        String name;
        int iconId;

        Operation(String n, int iconId) {
            this.name = n;
            this.iconId = iconId;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View contioner;
        TextView name;
        ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            contioner = itemView;
            name = (TextView) itemView.findViewById(R.id.name);
            icon = (ImageView) itemView.findViewById(R.id.icon);

        }
    }

    class MyShareIconAdapter extends RecyclerView.Adapter<MyViewHolder> {
        /**
         * Listed in the same order as the enum declaration; position i in click callbacks is index
         * i here.
         */
        private Operation[] mOperations = {Operation.ShareToWX, Operation.ShareToPYQ, Operation.ShareToWB,
                Operation.ShareToQQ, Operation.ShareToQQKJ};

        private MyShareIconAdapter() {
        }

        @Override
        public int getItemCount() {
            return mOperations.length;
        }

        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
            // position is captured as final at bind time and passed unchanged to the listener.
            Operation item = mOperations[position];
            viewHolder.icon.setImageResource(item.iconId);
            viewHolder.name.setText(item.name);
            // Only the icon is clickable, not the whole item view.
            viewHolder.icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickItemListener != null) {
                        // Parent and view are passed as null and the id as 0, so listeners must
                        // rely on position alone.
                        mClickItemListener.onItemClick(null, null, position, 0);
                    }
                    // Clears the pressed state so the icon's selector does not keep its pressed
                    // look after the click.
                    v.setPressed(false);
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.ugc_shared_header_item, parent, false));
        }
    }


    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Every item except the first gets a 13dp left gap, so there is no gap before the
            // first icon.
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.left = space;
        }
    }
}
