/*
 * Backs a chat-style ListView of drift messages and keeps two lists. mData, inherited from the
 * base adapter, holds the displayed rows: messages mixed with time tips, plus a loading row at the
 * top. mDataList holds only the DriftMessage objects. History pages are prepended, a first page
 * replaces the rows, and single messages are appended. Each of these paths calls handleTimeTip,
 * which inserts a tip above a message when AgeUtil.needTimeTip says so. Lookups by rowid or uuid
 * scan mData. Status updates either change fields and call notifyDataSetChanged, or rebind only
 * the visible holder found through getCurItemView.
 */
package com.lorvelix.components.drift.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.chat.msgitem.ChatAudioMsgHolder;
import com.lorvelix.chat.msgitem.GifMsgViewHolder;
import com.lorvelix.chat.msgitem.ImageMessageViewHolder;
import com.lorvelix.chat.msgitem.SnapshotViewHolder;
import com.lorvelix.chat.msgitem.TextMsgHolder;
import com.lorvelix.chat.msgitem.VideoMsgHolder;
import com.lorvelix.components.chance.adapter.holder.LoadingViewHolder;
import com.lorvelix.components.chance.data.TipMsg;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.holder.IViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.ui.adapter.holder.AudioMsgHolder;
import com.lorvelix.components.drift.ui.adapter.holder.IMGViewHolder;
import com.lorvelix.components.drift.ui.adapter.holder.TXTMsgHolder;
import com.lorvelix.components.drift.ui.adapter.holder.TimeTipMsgHolder;
import com.lorvelix.components.drift.ui.adapter.holder.TipMsgHolder;
import com.lorvelix.components.drift.ui.adapter.holder.VideoViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.LoadingMsg;
import com.lorvelix.entity.SnapDownNotify;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.AgeUtil;
import com.lorvelix.utils.TimeFormatter;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class DiftMsgAdapter extends BaseMutiAdapter {
    /**
     * Index of the matching image within the list last built by getImageList. It is left unchanged
     * when no row matched.
     */
    public int mPositon;
    /**
     * Number of rows, messages plus their time tips, prepended by the latest addHistoryMsgList.
     * The loading row is not counted.
     */
    public int hositoryPos = 0;
    /**
     * Holds only DriftMessage objects, with no tips or loading rows; getMsgCount and getDataList
     * read it. addMsgList and addItem append in the order received, while addHistoryMsgList
     * inserts at the front.
     */
    private ArrayList<DriftMessage> mDataList = new ArrayList<DriftMessage>();
    /**
     * Running total kept alongside mDataList. Each add raises it, and removeItem lowers it only
     * when mDataList held the message.
     */
    @Deprecated
    private int mDataCount;

    public DiftMsgAdapter(Context context) {
        super(context, new ArrayList<IItemData>());
    }

    /**
     * Registers the thirteen holder classes the base adapter may use to render rows, covering both
     * the drift holders and the shared chat holders.
     */
    @Override
    protected List<Class<? extends IViewHolder>> onInit() {
        ArrayList list = new ArrayList<Class<? extends IViewHolder>>();
        list.add(TXTMsgHolder.class);
        list.add(AudioMsgHolder.class);
        list.add(IMGViewHolder.class);
        list.add(VideoViewHolder.class);
        list.add(TimeTipMsgHolder.class);
        list.add(TipMsgHolder.class);
        list.add(LoadingViewHolder.class);
        list.add(TextMsgHolder.class);
        list.add(ChatAudioMsgHolder.class);
        list.add(ImageMessageViewHolder.class);
        list.add(VideoMsgHolder.class);
        list.add(GifMsgViewHolder.class);
        list.add(SnapshotViewHolder.class);
        return list;
    }

    /**
     * 前面加 , 时间提示,后面加消息,loading
     */
    public void addHistoryMsgList(List<DriftMessage> datas, boolean reachEnd) {
        // handleLoadingTip only adds the loading row at index 0, so it is dropped here before the
        // new page goes on top. It is put back at the end if more history remains.
        if (mData.size() > 0 && mData.get(0) instanceof LoadingMsg) {
            mData.remove(0);
        }
        mDataCount = mDataCount + datas.size();
        if (datas != null) {
            for (int i = 0; i < datas.size(); ++i) {
                DriftMessage msg = datas.get(i);
                // Inserting each message at index 0 reverses the page: datas [m3, m2, m1] gives
                // mData [m1, m2, m3, existing rows...]. mDataList gets the same order at its
                // front.
                mData.add(0, msg);
                mDataList.add(0, msg);
            }
        }

        // Reverses the caller's list in place so that datas index i equals mData index i for the
        // new messages. The loop below relies on this to insert tips by that index.
        Collections.reverse(datas);
        int pre = datas.size() - 1;
        hositoryPos = datas.size();
        // Walks from the last new message up to the first. A tip inserted at index i only shifts
        // rows at i and after, which are already handled, so the smaller indices stay valid. The
        // message before cur is passed as its predecessor; index 0 has none and is compared with
        // null.
        for (int i = pre; i >= 0; i--) {
            DriftMessage cur = datas.get(i);
            DriftMessage next = null;
            if (i > 0) {
                next = datas.get(i - 1);
            }
            handleTimeTip(next, cur, i, true);
        }

        handleLoadingTip(reachEnd);
    }

    /**
     * Replaces the shown rows with one page. mDataList gets datas appended in the received order
     * and is not cleared. mData is cleared, which also drops any loading row, and refilled in
     * reversed order, so datas [m3, m2, m1] gives mData [m1, m2, m3].
     */
    public void addMsgList(List<DriftMessage> datas, boolean reachEnd) {
        mDataCount = mDataCount + datas.size();
        mDataList.addAll(datas);
        if (datas != null) {
            Collections.reverse(datas);
            mData.clear();
            for (int i = 0; i < datas.size(); ++i) {
                DriftMessage msg = datas.get(i);
                mData.add(msg);
            }
        }
        int pre = datas.size() - 1;
        // Same backward tip pass as in addHistoryMsgList, but hositoryPos is left alone.
        for (int i = pre; i >= 0; i--) {
            DriftMessage cur = datas.get(i);
            DriftMessage next = null;
            if (i > 0) {
                next = datas.get(i - 1);
            }
            handleTimeTip(next, cur, i, false);
        }
    }

    /**
     * Appends one message at the bottom. The row above is used for the time comparison only when
     * it is a message. After a tip, after a loading row, or in an empty list, needTimeTip gets
     * null.
     */
    public void addItem(DriftMessage datas) {
        mDataCount = mDataCount + 1;
        mDataList.add(datas);
        mData.add(datas);
        int pre = mData.size() - 1;
        DriftMessage next = null;
        if (pre > 0) {
            IItemData item = mData.get(pre - 1);
            if (item instanceof DriftMessage)
                next = (DriftMessage) item;
        }
        // pre is the new message's index, so a tip inserted there sits directly above it.
        handleTimeTip(next, datas, pre, false);
    }

    /**
     * Searches each list from the end, so the newest match wins. The row goes through
     * handleDeleteDisplay so its time tip can be removed too.
     */
    public void removeItem(long rid) {
        if (mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; --i) {
                if (mData.get(i) instanceof DriftMessage) {
                    DriftMessage Data = (DriftMessage) mData.get(i);
                    if (Data.rowid == rid) {
                        handleDeleteDisplay(i);
                        break;
                    }
                }
            }
        }

        if (mDataList.size() > 0) {
            for (int i = mDataList.size() - 1; i >= 0; --i) {
                if (mDataList.get(i) instanceof DriftMessage) {
                    DriftMessage Data = mDataList.get(i);
                    if (Data.rowid == rid) {
                        mDataList.remove(Data);
                        mDataCount = mDataCount - 1;
                        return;
                    }
                }
            }
        }
    }

    // Also drops the time tip above the message when no message would follow it
    private void handleDeleteDisplay(int position) {
        // Example with rows [tip, m1, tip, m2]. Deleting m2 (index 3, last row) removes m2 and the
        // tip at 2. Deleting m1 (index 1, tip below) removes m1 and the tip at 0.
        if (position < 0 || position >= mData.size()) return;
        Object curObj = position == mData.size() - 1 ? null : mData.get(position);
        Object preObj = null;
        Object nextObj = null;

        if (position > 0) {
            preObj = mData.get(position - 1);
        }
        if (position < mData.size() - 1) {
            nextObj = mData.get(position + 1);
        }
        if (preObj != null && nextObj != null) {
            if (preObj instanceof TipMsg && nextObj instanceof TipMsg) {
                // The message is removed first so that position - 1 still points at the tip.
                mData.remove(position);
                mData.remove(position - 1);
            } else {
                mData.remove(position);
            }
        } else if (preObj != null && preObj instanceof TipMsg) {
            mData.remove(position);
            mData.remove(position - 1);
        } else {
            mData.remove(position);
        }
    }

    /**
     * Only changes the field and does not call notifyDataSetChanged, so the caller must refresh
     * the view.
     */
    public void updateItem(long rid, int status) {
        if (mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; --i) {
                if (mData.get(i) instanceof DriftMessage) {
                    DriftMessage Data = (DriftMessage) mData.get(i);
                    if (Data.rowid == rid) {
                        Data.msg_status = status;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Scans mData from the end and skips tip and loading rows.
     */
    public boolean isContainItem(long rid) {
        if (mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; --i) {
                if (mData.get(i) instanceof DriftMessage) {
                    DriftMessage Data = (DriftMessage) mData.get(i);
                    if (Data.rowid == rid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Like isContainItem, but returns the newest DriftMessage row with this rowid, or null.
     */
    public DriftMessage getMsgItem(long rid) {
        if (mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; --i) {
                if (mData.get(i) instanceof DriftMessage) {
                    DriftMessage Data = (DriftMessage) mData.get(i);
                    if (Data.rowid == rid) {
                        return Data;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets the progress field only; no refresh is triggered here.
     */
    public void updateImgProgress(long rid, int progress) {
        if (mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; --i) {
                if (mData.get(i) instanceof DriftMessage) {
                    DriftMessage Data = (DriftMessage) mData.get(i);
                    if (Data.rowid == rid) {
                        Data.img_progress = progress;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds the loading row at the top only while reachEnd is false.
     */
    public void handleLoadingTip(boolean reachEnd) {
        if (!reachEnd) {
            LoadingMsg msg = new LoadingMsg();
            mData.add(0, msg);
        }
    }

    /**
     * needTimeTip compares the previous message's time (null when there is none) with this one's.
     * The tip text is TimeFormatter's format of cur._time. The tip is inserted at position so it
     * lands just above cur. On a history page each tip also raises hositoryPos.
     */
    private void handleTimeTip(DriftMessage pre, DriftMessage cur, int position, boolean addFristPage) {
        boolean ageTip = false;
        if (pre == null) {
            ageTip = AgeUtil.needTimeTip(null, cur._time);
        } else {
            ageTip = AgeUtil.needTimeTip(pre._time, cur._time);
        }
        if (ageTip) {
            TipMsg tipMsg = new TipMsg();
            tipMsg.content = TimeFormatter.formatTime(getContext(), cur._time);
            mData.add(position, tipMsg);
            if (addFristPage) {
                hositoryPos = hositoryPos + 1;
            }
        }
    }

    /**
     * Counts messages only; tips and the loading row in mData are left out.
     */
    public int getMsgCount() {
        return mDataList.size();
    }

    /**
     * Returns the live field, so changes made through it alter the adapter's list.
     */
    public ArrayList<DriftMessage> getDataList() {
        return mDataList;
    }

    /**
     * Builds viewer pages for rows of type 10000002 or 10000018 in display order and records where
     * msg falls among them. For example, rows [tip, imgA, text, imgB] with msg = imgB give two
     * pages and mPositon 1. That is the page index, not the row index.
     */
    public List<FinalPage> getImageList(QdBaseMsg msg) {
        List<FinalPage> list = new ArrayList<FinalPage>();
        int index = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof QdBaseMsg) {
                QdBaseMsg mdata = (QdBaseMsg) mData.get(i);
                if ((mdata.msgtype == 10000002 || mdata.msgtype == 10000018)) {
                    if (mdata.rowid == msg.rowid) {
                        mPositon = index;
                    }
                    FinalPage finalPage = new FinalPage();
                    finalPage.jid = mdata.jid;
                    // direct 0 maps to isMySelf 0; any other value maps to 1.
                    finalPage.isMySelf = (mdata.direct == 0 ? 0 : 1);
                    finalPage.msgRid = mdata.rowid;
                    if(mdata instanceof DriftMessage){
                        finalPage.mailType = 6;
                    }
                    if (ExtraUtil.isAutoDestroy(mdata)) {
                        finalPage.readDestory = 1;
                    } else {
                        finalPage.readDestory = 0;
                    }
                    // Thumb and private flags come from the reserve field for both message types.
                    GroupMessageExtra extra = new GroupMessageExtra(mdata.reserve);
                    finalPage.isThum = extra.thumbMessage? 1 : 0;
                    finalPage.isPrivate = extra.urlPrivacy? 1: 0;
                    // Type 10000018 passes its raw content on as JSON with mode 2. The other type
                    // is parsed as ImageContent to get its URLs and comments.
                    if(mdata.msgtype == 10000018){
                        finalPage.jsonStr = mdata.content;
                        finalPage.mode = 2;
                    }else {
                        if (ExtraUtil.isAutoDestroy(mdata)) {
                            finalPage.readDestory = 1;
                        } else {
                            finalPage.readDestory = 0;
                        }
                        ImageContent imageContent = ImageContent.parse(mdata.content);
                        finalPage.url = imageContent.url;
                        finalPage.thumbUrl = imageContent.thumbUrl;
                        if (mdata.msgtype == 10000002) {
                            JSONArray jsonArray = imageContent.comments;
                            if (jsonArray != null) {
                                // jsonArray is non-null here and declared as JSONArray, so the
                                // instrumented toString branch is the one taken.
                                finalPage.jsonStr = !(jsonArray instanceof JSONArray) ? jsonArray.toString(): NBSJSONArrayInstrumentation.toString(jsonArray);
                                finalPage.isComment = 1;
                            } else {
                                finalPage.isComment = 0;
                            }
                            finalPage.mode = 0;
                        }
                    }
                    list.add(finalPage);
                    index++;
                }
            }
        }
        return list;
    }

    /**
     * rid -1 means there is nothing to look up. The matching message's snapshot users string is
     * extended. If its row is on screen with a SnapshotViewHolder, that holder shows its resend
     * dialog; off-screen rows get no dialog.
     */
    public void notifySnapShotScreen(ListView listView, long rid, String msgUid, long uid) {
        if (rid == -1) {
            return;
        }
        int pos = getPosition(rid, null);
        if (pos < 0) {
            return;
        }
        Object obj = mData.get(pos);
        DriftMessage msg = null;
        if (obj instanceof DriftMessage) {
            msg = (DriftMessage) obj;
            StringBuilder builderUsers = new StringBuilder();
            if (!TextUtils.isEmpty(msg.msg_snap_users)) {
                builderUsers.append(msg.msg_snap_users);
            }
            // Each event appends "talker_jid,uid;". For example, "a,1;" with talker b and uid 2
            // becomes "a,1;b,2;".
            builderUsers.append(msg.talker_jid).append(",").append(uid).append(";");
            msg.msg_snap_users = builderUsers.toString();
        }

        View itemView = getCurItemView(listView, pos);
        if (itemView != null && itemView.getTag() != null && itemView.getTag() instanceof SnapshotViewHolder) {
            ((SnapshotViewHolder) itemView.getTag()).showResendDialog();
        }
    }

    /**
     * Matches by rowid when rid is not -1, otherwise by msg_uuid. Returns the first matching row
     * from the top, or -1 when both keys are absent or nothing matches.
     */
    protected int getPosition(long rid, String msg_uuid) {
        if (rid == -1 && TextUtils.isEmpty(msg_uuid)) return -1;
        boolean bylocal = (rid != -1);
        int dataSize = mData.size();
        for (int i = 0; i < dataSize; ++i) {
            if (mData.get(i) instanceof QdBaseMsg) {
                QdBaseMsg bean = (QdBaseMsg) mData.get(i);
                if (bylocal ? bean.rowid == rid : msg_uuid.equals(bean.msg_uuid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Converts an adapter position into a visible child view, or returns null when it is off
     * screen. For example, pos 5 with one header gives list index 6; with first visible 3 and last
     * visible 10, the child at index 3 is returned.
     */
    protected View getCurItemView(ListView listView, int pos) {
        View itemView = null;
        if (pos >= 0) {
            int realIndex = pos + listView.getHeaderViewsCount();
            int firstItem = listView.getFirstVisiblePosition();
            int lastItem = listView.getLastVisiblePosition();
            if (realIndex - firstItem >= 0 && realIndex <= lastItem) {
                itemView = listView.getChildAt(realIndex - firstItem);
            }
        }
        return itemView;
    }

    /**
     * Adds uid to the read-users string and sets stat to 4. Then it rebinds only the visible
     * holder, if it is one of three holder types, instead of refreshing the whole list.
     */
    public void notifySingleStatusChanged(ListView listView, long rid, long uid) {
        if (rid == -1) {
            return;
        }
        final int pos = getPosition(rid, null);
        if (pos < 0) {
            return;
        }
        Object obj = mData.get(pos);
        DriftMessage msg = null;
        if (obj instanceof DriftMessage) {
            msg = (DriftMessage) obj;
            if (msg.rowid == rid) {
                StringBuilder builderUsers = new StringBuilder();
                if (!TextUtils.isEmpty(msg.msg_readed_users)) {
                    builderUsers.append(msg.msg_readed_users);
                }
                builderUsers.append(msg.talker_jid).append(",").append(uid).append(";");
                msg.msg_readed_users = builderUsers.toString();
                msg.stat = 4;
            }

            View itemView = getCurItemView(listView, pos);
            if (itemView != null && itemView.getTag() != null && itemView.getTag() instanceof SnapshotViewHolder) {
                ((SnapshotViewHolder) itemView.getTag()).bind(msg, pos);
            } else if (itemView != null && itemView.getTag() != null && itemView.getTag() instanceof ChatAudioMsgHolder) {
                ((ChatAudioMsgHolder) itemView.getTag()).bind(msg, pos);
            } else if (itemView != null && itemView.getTag() != null && itemView.getTag() instanceof VideoMsgHolder) {
                ((VideoMsgHolder) itemView.getTag()).bind(msg, pos);
            }
        }
    }

    /**
     * Marks each DriftMessage whose rowid is at most rid and whose stat is 1 as stat 4, skipping
     * the five listed types. For example, with rid 50, a stat-1 message of another type at rowid
     * 48 changes, while rowid 52 does not. notifyDataSetChanged is called once after the loop, and
     * only if something changed.
     */
    public void notifyCommonStatusChanged(long rid) {
        if (mData != null) {
            boolean needNotifyAdapter = false;
            int count = mData.size();
            for (int i = 0; i < count; ++i) {
                Object obj = mData.get(i);
                if (obj instanceof DriftMessage) {
                    DriftMessage msg = (DriftMessage) obj;
                    if (msg.rowid <= rid && msg.stat == 1 && msg.msgtype != 10000021
                            && msg.msgtype != 10000022 && msg.msgtype != 10000027 && msg.msgtype != 10000004
                            && msg.msgtype != 10000003) {

                        msg.stat = 4;
                        needNotifyAdapter = true;
                    }
                }
            }

            if (needNotifyAdapter) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the notified state onto the first message whose uuid matches, refreshes the list and
     * stops.
     */
    public void notifyStatusChanged(SnapDownNotify snapDownNotify) {
        if (mData != null) {
            int count = mData.size();
            for (int i = 0; i < count; ++i) {
                Object obj = mData.get(i);
                if (obj instanceof DriftMessage) {
                    DriftMessage msg = (DriftMessage) obj;
                    if (snapDownNotify.uuid.equals(msg.msg_uuid)) {
                        msg.stat = snapDownNotify.state;
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * For each on-screen row of the three snapshot types with a SnapshotViewHolder, posts a rebind
     * to the UI thread. stat is checked when the task runs, so only messages at stat 4 by then are
     * redrawn.
     */
    public void notifySnaoTimerChanged(final ListView listView) {
        int count = mData.size();
        for (int i = 0; i < count; ++i) {
            Object obj = mData.get(i);
            if (obj instanceof DriftMessage) {
                final DriftMessage msg = (DriftMessage) obj;
                if (msg.msgtype == 10000021 || msg.msgtype == 10000022 || msg.msgtype == 10000027) {
                    final View itemView = getCurItemView(listView, i);
                    // The anonymous Runnable needs a final copy of i to capture.
                    final int position = i;
                    if (itemView != null && itemView.getTag() != null && itemView.getTag() instanceof SnapshotViewHolder) {
                        UiThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (msg.stat == 4) {
                                    ((SnapshotViewHolder) itemView.getTag()).bind(msg, position);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

}
