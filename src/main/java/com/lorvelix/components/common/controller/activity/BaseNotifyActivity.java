/*
 * Shows a full-screen list of stored notification messages of the types a subclass chooses, each
 * parsed from its record's JSON body into the subclass's wrapper type. On every resume a
 * background task loads the unread messages (or, when there are none, the read ones) into
 * MyAdapter, then attaches an empty-state view and updates the stored read state for those types.
 * A footer row, added only when unread messages are shown and read ones also exist, appends the
 * read history when tapped. A long press offers deleting one item, and the title-bar button clears
 * all messages of these types after confirmation.
 */
package com.lorvelix.components.common.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.components.common.controller.adapter.HeaderAndFooterAdapter;
import com.lorvelix.components.common.db.dao.NotifyMsgDAO;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.db.data.BaseNotifyMsgWarper;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.MyAlertDialogItem;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基本的全屏通知界面
 * 用于展示文本信息等
 */
public abstract class BaseNotifyActivity<T extends BaseNotifyMsgWarper> extends QDActivity {
    /**
     * 通过数据源获取 View
     */
    protected abstract View getViewImpl(T data, int position, View convertView, ViewGroup parent);

    /**
     * 需要展示的数据的 class
     */
    protected abstract Class<T> getDataClass();

    /**
     * 点击事件的处理
     */
    protected abstract void onClickItem(Object item);

    /**
     * 该activity需要额外处理的msg
     */
    protected abstract int[] initMsgTypes();

    /**
     * Set to the activity itself in onCreate and used as the context for inflating, dialogs and
     * toasts.
     */
    public Context mContext;
    //bar
    protected View mTitleBar;
    protected ImageView mImbtBack;
    protected TextView mTvTitle;
    /**
     * Clear-all button; it starts disabled and MyAdapter.setData enables it only when the new list
     * is non-empty.
     */
    protected TextView mBtnClear;

    // items
    protected NotifyMsgDAO mDAO;
    protected ListView mLv;
    /**
     * Inner adapter holding the parsed wrappers; the ListView sees it only through mOuterAdapter.
     */
    protected MyAdapter mAdapter;

    // footer
    protected View mFooterView;
    protected View mProgress;
    /**
     * Footer label; loadHistory replaces its initial text while history is being fetched.
     */
    protected TextView mTVFooter;

    /**
     * Wraps mAdapter so the empty-state view can be added through it; item clicks resolve
     * positions through this adapter.
     */
    HeaderAndFooterAdapter mOuterAdapter;

    // empty
    protected View mEmptyView;

    /**
     * Text inside the lazily built empty view, set once when that view is created.
     */
    protected TextView mTvEmpty;
    /**
     * Message types from initMsgTypes, read once in onCreate and passed to every DAO query, update
     * and delete here.
     */
    int[] mMsgTypes;
    /**
     * Clear-all confirmation dialog; both of its buttons dismiss it and set this back to null.
     */
    Dialog mDialog;

    private Gson mGson = new Gson();
    /**
     * Target class for JSON parsing, taken from getDataClass in onCreate before any data load can
     * run.
     */
    private Class<T> mClass;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The empty view is sized to the list's height so the empty state fills the list area;
        // refreshing it here catches a height that was not yet final when the view was created in
        // onPostRun.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mEmptyView != null) {
            int h = mLv.getHeight();
            mEmptyView.getLayoutParams().height = h;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must be set before onResume triggers the first load, because
        // generalDataFromBaseNotifyMsg parses into this class.
        mClass = getDataClass();
        mDAO = new NotifyMsgDAO();

        mMsgTypes = initMsgTypes();

        setContentView(R.layout.activity_base_notify);
        mTitleBar = findViewById(R.id.title_bar);
        mImbtBack = (ImageView) findViewById(R.id.actionbar_back);
        mImbtBack.setOnClickListener(mClickListener);
        mTvTitle = (TextView) findViewById(R.id.actionbar_title);
        mBtnClear = (TextView) findViewById(R.id.right_tv_btn);
        // The clear button stays disabled until a load shows at least one item.
        mBtnClear.setText(R.string.clear_empty);
        mBtnClear.setSelected(true);
        mBtnClear.setOnClickListener(mClickListener);
        mBtnClear.setEnabled(false);

        mLv = (ListView) findViewById(R.id.lv);
        mAdapter = new MyAdapter();
        mOuterAdapter = new HeaderAndFooterAdapter(mAdapter);
        mLv.setAdapter(mOuterAdapter);
        mLv.setOnItemClickListener(mItemClickListener);
        mLv.setOnItemLongClickListener(mItemLongClickListener);

        // The footer is built here but not attached; intialData adds or removes it depending on
        // whether read messages exist.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_loading_with_txt, mLv, false);
        mProgress = mFooterView.findViewById(R.id.pg_loading);
        mProgress.setVisibility(View.GONE);
        // 18 dp is converted to pixels so the vertical padding scales with screen density.
        int padding = DensityUtils.dip2px(mContext, 18f);
        mFooterView.setPadding(0, padding, 0, padding);
        mTVFooter = (TextView) mFooterView.findViewById(R.id.tv_loading);
        mTVFooter.setText("查看较早前的消息...");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen picks up messages stored since the
        // last visit.
        intialData();
    }

    /**
     * Chooses one of three cases. Example: 3 unread and 5 read gives 3 rows plus the footer; 0
     * unread and 5 read gives 5 rows with the footer removed; nothing stored gives an empty list.
     * All UI changes are posted to the UI thread.
     */
    private void intialData() {
        new BackgroundTask() {
            @Override
            protected void run() {
                List<BaseNotifyMsg> unReadList = mDAO.queryMsgListByMsgTypesAndState(mMsgTypes, false);
                if (unReadList != null && unReadList.size() > 0) {
                    // 有未展示的信息
                    final List<T> data = generalDataFromBaseNotifyMsg(unReadList);
                    // Only the count of read messages is needed here, to decide whether the footer
                    // has anything to load.
                    final int his = mDAO.queryMsgCountByMsgTypesAndState(mMsgTypes, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setData(data);
                            // The footer is shown only while read messages exist, so there is
                            // something to load from it.
                            if (his <= 0) {
                                // 判断没有已展示的信息
                                mLv.removeFooterView(mFooterView);
                            } else if (mLv.getFooterViewsCount() == 0) {
                                mLv.addFooterView(mFooterView);
                            }
                        }
                    });
                } else {
                    // 都是已展示的信息
                    final List<BaseNotifyMsg> list = mDAO.queryMsgListByMsgTypesAndState(mMsgTypes, true);
                    if (list != null && list.size() > 0) {
                        final List<T> data = generalDataFromBaseNotifyMsg(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setData(data);
                                mLv.removeFooterView(mFooterView);
                            }
                        });
                    } else {
                        // 连已展示的信息都没有
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Still passes through setData so the clear button is disabled for
                                // an empty list.
                                mAdapter.setData(new ArrayList<T>());
                            }
                        });
                    }
                }

                Logger.log("testdata", "" + mAdapter.mData.size());
            }

            @Override
            protected void onPostRun() {
                super.onPostRun();
                // The empty view is inflated only once per activity, and the getParent check stops
                // a repeat resume from attaching it a second time.
                if (mEmptyView == null) {
                    mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, mLv, false);
                    int h = mLv.getHeight();
                    mEmptyView.getLayoutParams().height = h;
                    mTvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty_no_draw);
                    mTvEmpty.setText("暂无通知");
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                if (mEmptyView.getParent() == null) {
                    mOuterAdapter.addEmptyView(mEmptyView);
                }
                // Runs after each load with the same types, so messages shown now are no longer in
                // the unread state on the next load.
                mDAO.updateReadStateByMstTypes(mMsgTypes);
            }
        }.start();
    }

    /**
     * 提取出 gson
     */
    final List<T> generalDataFromBaseNotifyMsg(List<BaseNotifyMsg> data) {
        // Keeps the input order; null records, records with an empty body and bodies that fail to
        // parse are all left out without an error, so the result can be shorter than the input.
        List<T> result = new ArrayList<T>();
        for (int i = 0; i < data.size(); i++) {
            BaseNotifyMsg temp = data.get(i);
            if (temp != null && !TextUtils.isEmpty(temp.msg_body)) {
                T entity = null;
                try {
                    entity = NBSGsonInstrumentation.fromJson(mGson, temp.msg_body, mClass);
                } catch (Exception e) {
                }
                if (entity != null) {
                    // Each wrapper keeps its source record, whose rowid the single-item delete
                    // uses.
                    entity.mMsg = temp;
                    result.add(entity);
                }
            }
        }
        return result;
    }

    final void deleteAllMsg() {
        // Does nothing on an empty list; the non-cancelable progress dialog blocks the screen
        // until the background delete reports success or failure.
        if (mAdapter.getCount() > 0) {
            showProgressDialog("");
            mProgressDialog.setCancelable(false);
            new BackgroundTask() {

                @Override
                protected void run() {
                    if (mDAO.deleteAll(mMsgTypes)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success only the in-memory list is cleared; on failure the
                                // rows stay and a toast is shown.
                                mAdapter.clear();
                                dismissProgressDialog();
                            }
                        });
                    } else {
                        //删除失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Toast.makeText(mContext, "删除失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }.start();
        }

    }

    // 查看历史
    final void loadHistory() {
        // Shows the footer's spinner and loading text while the read messages are queried in the
        // background.
        mProgress.setVisibility(View.VISIBLE);
        mTVFooter.setText("正在加载...");
        new BackgroundTask() {
            @Override
            protected void run() {
                List<BaseNotifyMsg> historyList = mDAO.queryMsgListByMsgTypesAndState(mMsgTypes, true);
                if (historyList != null && historyList.size() > 0) {
                    //有历史信息,加在之前信息
                    final List<T> historyData = generalDataFromBaseNotifyMsg(historyList);
                    //设置数据
                    mLv.post(new Runnable() {
                        @Override
                        public void run() {
                            // 添加已展示的信息
                            mAdapter.addData(historyData);
                        }
                    });
                } else {
                    // 没有已展示的信息,肯定都加载完了
                    mLv.post(new Runnable() {
                        @Override
                        public void run() {
                            //没有历史数据了
                            mLv.removeFooterView(mFooterView);
                        }
                    });
                }
            }
        }.start();
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // A tap on the footer row loads history instead of being treated as an item.
            if (view == mFooterView) {
                loadHistory();
            } else {
                Object warper = mOuterAdapter.getItem(position);
                if (warper != null) {
                    onClickItem(warper);
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    };

    /**
     * Shared between the long-click listener, which creates it, and DeleteMsgItemListener, which
     * dismisses it.
     */
    Dialog mDeleteDialog;
    /**
     * Handles the choice in the delete dialog for one wrapper: position 0 deletes the message by
     * rowid, and position 1 only closes the dialog.
     */
    class DeleteMsgItemListener implements AdapterView.OnItemClickListener {
        final BaseNotifyMsgWarper msg;

        DeleteMsgItemListener(BaseNotifyMsgWarper pMsg) {
            msg = pMsg;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            mDeleteDialog.dismiss();
            switch (position) {
                case 0:
                    if (mDAO.delete(msg.mMsg.rowid)) {
                        // The wrapper is removed from the list only when the database delete
                        // reports success.
                        mAdapter.mData.remove(msg);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    break;
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    private AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are not wrappers, such as the footer or empty view, get no dialog, yet
            // returning true still consumes the long press so the ordinary click does not fire as
            // well.
            Object item = parent.getItemAtPosition(position);
            BaseNotifyMsgWarper warper = item instanceof BaseNotifyMsgWarper ? (BaseNotifyMsgWarper) item : null;
            if (warper == null) {
                return true;
            }
            MyAlertDialogItem deleteItem = new MyAlertDialogItem();
            deleteItem.setList(Arrays.asList(getResources().getStringArray(R.array.delete_or_cancel)));
            mDeleteDialog = DialogUtils.generateListDialog(mContext, "", deleteItem, new DeleteMsgItemListener(warper));
            mDeleteDialog.setCancelable(true);
            mDeleteDialog.show();
            return true;
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.actionbar_back:
                    onBackPressed();
                    break;
                case R.id.right_tv_btn:
                    // The confirmation dialog is not cancelable, so it closes only through one of
                    // its two buttons.
                    mDialog = DialogUtils.generateDialog(mContext,
                            "确定要清空所有消息？",
                            "清空", "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                    if (mDialog != null) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                    deleteAllMsg();
                                    // Disabled right after the clear starts so it cannot be
                                    // pressed again while the delete runs.
                                    mBtnClear.setEnabled(false);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                    if (mDialog != null) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                    mDialog.setCancelable(false);
                    mDialog.show();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    protected class MyAdapter extends BaseAdapter {
        /**
         * The list the adapter reads; getCount and getItem also accept a null list.
         */
        public List<T> mData = new ArrayList<T>();

        public void setData(List<T> data) {
            // The previous list is emptied before being replaced by the caller's list, which the
            // adapter then holds directly.
            if (mData != null) {
                mData.clear();
            }
            mData = data;
            notifyDataSetChanged();
            // Keeps the clear button in step with whether there is anything to clear.
            mBtnClear.setEnabled(getCount() > 0);
        }

        /**
         * Appends to the current list, or adopts the given one when the current list is null;
         * unlike setData it leaves the clear button's state unchanged.
         */
        public void addData(List<T> data) {
            if (mData == null) {
                mData = data;
            } else {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public T getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Positions serve as ids, so ids do not stay with an item after rows are removed.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row creation is delegated to the subclass, which gets the parsed wrapper along with
            // the usual recycling arguments.
            return getViewImpl(getItem(position), position, convertView, parent);
        }
    }
}
