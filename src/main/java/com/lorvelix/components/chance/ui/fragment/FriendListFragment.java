/*
 * Shows friends in a grid after keeping only those with state 0 or 1. A tap opens a chat screen,
 * and a long press on a state-0 friend asks whether to delete that friend. The list arrives
 * through setFriends, possibly before the view exists, so mSelected holds it until onViewCreated
 * builds the adapter. A confirmed delete calls ChanceRequestData. On success it sets the stored
 * friend to state 5, deletes that friend's messages and removes the cell on the UI thread. The
 * nested adapter holds the list on screen, and a view holder caches each cell's views.
 */
package com.lorvelix.components.chance.ui.fragment;


import com.lorvelix.qdapp.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.dao.FriendDAO;
import com.lorvelix.components.chance.db.dao.MessageBoxDAO;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.network.http.data.ChanceRequestData;
import com.lorvelix.components.chance.ui.activity.ChatActivity;
import com.lorvelix.components.chance.ui.dialog.BottomTwoBtnAndTxtDialog;
import com.lorvelix.components.chance.ui.view.FriendlyView;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.db.dao.MailBoxDAO;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static String TAG = "FriendListFragment";

    /**
     * Filled by AndroidAutowire in onCreateView from the inflated layout, so it is null until that
     * call.
     */
    @AndroidView(R.id.gv_friends)
    GridView mFriendsGV;

    /**
     * Created in onViewCreated; setFriends treats null here as "grid not built yet".
     */
    MyAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_list, null);
        // Must run before the view is returned, because onViewCreated uses mFriendsGV right after.
        AndroidAutowire.autowireFragment(this, this.getClass(), view, this.getActivity());
        return view;
    }

    /**
     * The last list given (friends of state 0 or 1), kept for the grid until it is made.
     */
    ArrayList<Friend> mSelected;

    /**
     * Keeps only friends with state 0 or 1; for example, states [0, 1, 5, 2] keep two entries.
     * This may be called off the UI thread, so the adapter update is posted to it. If the activity
     * or adapter is not there yet, the list is kept and shown once the grid is made.
     */
    public void setFriends(List<Friend> data){
        Log.w(TAG, "setFriends -- START");
        final ArrayList<Friend> selected = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            Friend f = data.get(i);
            if(f.state == 0 || f.state == 1){
                selected.add(f);
            }
        }
        // The same list object is later handed to the adapter, so adapter removals also change
        // mSelected.
        mSelected = selected;
        if (getActivity() != null && mAdapter != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFriends(selected);
                }
            });
        }
        Log.w(TAG, "setFriends --  END");
    }

    /**
     * Needs the view and adapter to exist and must run on the UI thread. It passes the list
     * itself, not a copy, to the adapter.
     */
    final void showFriends(ArrayList<Friend> selected) {
        Log.w(TAG, "setFriends --  NOTIFY");
        mAdapter.setFriend(selected);
        TextView tvTip = (TextView) getView().findViewById(R.id.no_message);
        tvTip.setText("暂时没有密友");
        // The ll_no_message layout is shown instead of the grid whenever the adapter count is 0.
        mFriendsGV.setEmptyView(getView().findViewById(R.id.ll_no_message));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.w(TAG, "onViewCreated --  START");
        // The adapter exists only from here on: a list given earlier is shown now.
        mAdapter = new MyAdapter(this);
        mFriendsGV.setAdapter(mAdapter);
        if (mSelected != null) {
            showFriends(mSelected);
        }
        Log.w(TAG, "onViewCreated --  END");
        // Listeners are set after the adapter, so clicks always read from an existing adapter.
        mFriendsGV.setOnItemClickListener(this);
        mFriendsGV.setOnItemLongClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only asks for a redraw; cells are redrawn from the adapter's current list, with no
        // reload.
        mFriendsGV.postInvalidate();
    }

    /**
     * The friend that the open delete dialog acts on. The dialog reads this field when it is
     * confirmed, not when it opened; the network callbacks use the friend taken at that moment.
     */
    ChanceRequestData mRequestData;
    Friend mSelectFriend;
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        mSelectFriend = mAdapter.getItem(i);
        if(mSelectFriend.state == 0) {
            final BottomTwoBtnAndTxtDialog dialog = new BottomTwoBtnAndTxtDialog(getActivity(), "确定要删除" + mSelectFriend.nick_name + "?", "若删除，你们所有的聊天记录和熟悉度也将被删除哦");
            dialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only the dialog button reported as 2 starts the delete; any other value does
                    // nothing here.
                    if (i == 2) {
                        final Friend friend = mSelectFriend;
                        // Made once and reused for later deletions.
                        if (mRequestData == null) {
                            mRequestData = new ChanceRequestData();
                        }
                        mRequestData.deleteFriend(friend.jid, new NetCallback<Boolean, String>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The database is updated on the callback's thread before the
                                // activity check, so these changes persist even when the fragment
                                // is detached.
                                FriendDAO.getInstance().updateState(friend.jid, 5);
                                MessageDAO.deleteMsgByJid(friend.jid);
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The same object sits in the adapter list; removal itself
                                        // matches by jid.
                                        friend.state = 5;
                                        mAdapter.removeItem(friend);
                                        // Setting the adapter again makes the grid reload, since
                                        // removeItem does not notify it.
                                        mFriendsGV.setAdapter(mAdapter);
                                        Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String s) {
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "删除失败，请稍后重试", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            dialog.show();
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Friend item = mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatActivity.class);
        // Passing the friend as an extra requires Friend to be Serializable or Parcelable.
        intent.putExtra("EXTRA_FRIEND", item);
        intent.putExtra("EXTRA_TYPE", ChatActivity.TYPE_FROM_FRIEND);
        // Started with request code 1. The state updates below run right after the start call is
        // made.
        startActivityForResult(intent, 1);
        // Sets this jid's message box state to 4 and its mail box unread value for 3 to 0.
        MessageBoxDAO.updateState(item.jid, 4);
        MailBoxDAO.updateUnread(item.jid, 3, 0);
    }

    /**
     * Static, so it keeps the fragment explicitly; the fragment's activity supplies the inflater
     * context.
     */
    static class MyAdapter extends BaseAdapter {
        final FriendListFragment fragment;

        public MyAdapter(FriendListFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Null until setFriend runs; the count is then 0.
         */
        private ArrayList<Friend> mData;

        public void setFriend(ArrayList<Friend> data) {
            mData = data;
            notifyDataSetChanged();
        }


        /**
         * Removes only the first entry whose jid matches and does not call notifyDataSetChanged.
         * For example, removing a friend with jid "a" from [a, b, a] leaves [b, a].
         */
        public void removeItem(Friend friend) {
            if (mData != null) {
                int len = mData.size();
                for (int i = 0; i < len; i++) {
                    if (mData.get(i).jid.equals(friend.jid)) {
                        mData.remove(i);
                        break;
                    }
                }
            } else {
                return;
            }
        }

        @Override
        public int getCount() {
            Log.w(TAG, "count:" + (mData != null ? mData.size() : 0));
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Friend getItem(int i) {
            return mData == null ? null : mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Log.w(TAG, "getView:" + i + ":::");
            ViewHolder holder = null;
            // Recycled cells reuse the holder kept as their tag; only new cells are inflated and
            // looked up.
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_friends_friendlv, null);
                holder = new ViewHolder(fragment);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
                holder.friendView = (FriendlyView) convertView.findViewById(R.id.fv_avatar);
                holder.btnDelete = convertView.findViewById(R.id.btn_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Friend friend = getItem(i);
            ChanceUtil.setFriendAvatar(friend, holder.friendView);
            holder.friendView.setProgress(friend.friendly, false);
            holder.tvName.setText(friend.nick_name);
            // Visibility is set in both branches because a recycled cell keeps the previous
            // friend's state. State 1 shows the pending label.
            if (friend.state == 1) {
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText("待同意");
            } else {
                holder.tvTip.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Caches one cell's child views, so getView skips findViewById on reuse.
     */
    static class ViewHolder {
        final FriendListFragment fragment;

        public ViewHolder(FriendListFragment fragment) {
            this.fragment = fragment;
        }

        TextView tvName;
        TextView tvTip;
        FriendlyView friendView;
        View btnDelete;
    }
}
