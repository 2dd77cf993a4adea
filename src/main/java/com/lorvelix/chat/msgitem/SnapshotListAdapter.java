/*
 * Adapter over mData, a mixed list of messages and TimeTipMsg separators, with helpers to delete a
 * row and to build the page list for the snapshot viewer. removeItem drops a message together with
 * a time tip that would be left with nothing under it. It then rewrites the conversation's MailBox
 * summary from the new last message, or writes an empty summary when the list is now empty.
 * buildPages turns the image-like messages into FinalPage entries in list order and stores in
 * msgIndex the position of a chosen message within that page list.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.TimeTipMsg;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SnapshotListAdapter extends BaseMutiAdapter {

    /**
     * Page index of the message passed to the last buildPages call. It is left unchanged when no
     * page matches that message's rowid.
     */
    public int msgIndex;
    protected ArrayList<String> ids;

    protected SnapshotListAdapter() {
        super(null);

    }

    /**
     * Scans all of ids without stopping early, so with duplicates the last matching index wins,
     * and -1 means no match. ids must be set before the call, and id must not be null because it
     * is the receiver of equals.
     */
    public int indexOfId(String id){
        int index = -1;
        for(int i = 0; i < ids.size(); i++){
            if(id.equals(ids.get(i))){
                index = i;
            }
        }
        return index;
    }


    public void removeItem(int position) {
        // Out-of-range positions are ignored, and nothing is persisted or redrawn for them.
        if (position < 0 || position >= mData.size()){
            return;
        }
        // Recorded before any removal, because only deleting the last row changes the conversation
        // summary written below.
        boolean needChangeLastContent = (position == mData.size()-1);
        Object object = mData.get(position);
        Object lastObject = null;
        Object nextObject = null;
        if(position > 0){
            lastObject = mData.get(position-1);
        }
        if(position < mData.size()-1){
            nextObject = mData.get(position+1);
        }
        // With both neighbours present, the preceding tip is removed only when the next row is
        // also a tip. Example: for [tip, A, tip, B], removing A (position 1) removes index 1 and
        // then index 0, leaving [tip, B].
        if(lastObject != null && nextObject != null) {
            if (lastObject instanceof TimeTipMsg && nextObject instanceof TimeTipMsg) {
                // The item goes first so that position-1 still points at the preceding tip.
                mData.remove(position);
                mData.remove(position-1);
            }else{
                mData.remove(position);
            }
        }else if(lastObject != null && lastObject instanceof TimeTipMsg){
            mData.remove(position);
            mData.remove(position-1);
        }else{
            mData.remove(position);
        }
        // The new last row becomes the conversation summary, with one-to-one messages keyed by jid
        // with type 0 and group messages keyed by gid with type 1. When the new last row is a
        // TimeTipMsg, neither branch below writes anything.
        if(needChangeLastContent && mData.size() > 0){
            Object lastMsg = mData.get(mData.size()-1);
            if(mData.get(mData.size() - 1) instanceof QdOneMsg) {
                QdOneMsg qdOneMsg = (QdOneMsg) lastMsg;
                MailBoxDAO.saveOrUpdate(ExtraUtil.buildMailBox(qdOneMsg.jid, 0, null, qdOneMsg._time, qdOneMsg.content, qdOneMsg.rowid, qdOneMsg.msgtype, qdOneMsg.jid, null, qdOneMsg.stat), 0);
            }else if(mData.get(mData.size() - 1) instanceof QdGroupMsg){
                QdGroupMsg qdGroupMsg = (QdGroupMsg) lastMsg;
                MailBox mailBox = null;
                switch (qdGroupMsg.msgtype) {
                    // these types show a generated digest instead of the raw content
                    case 9:
                    case 1006:
                    case 1007:
                    case 1008:
                    case 1009:
                    case 1010:
                    case 1011:
                    case 1012:
                    case 1013:
                        mailBox = ExtraUtil.buildMailBox(String.valueOf(qdGroupMsg.gid), 1, null, qdGroupMsg._time, ExtraUtil.getGroupMsgDigest(getContext(), qdGroupMsg), qdGroupMsg.rowid, qdGroupMsg.msgtype, qdGroupMsg.jid, null, qdGroupMsg.stat);
                        break;
                    default:
                        mailBox = ExtraUtil.buildMailBox(String.valueOf(qdGroupMsg.gid), 1, null, qdGroupMsg._time, qdGroupMsg.content, qdGroupMsg.rowid, qdGroupMsg.msgtype, qdGroupMsg.jid, null, qdGroupMsg.stat);
                        break;
                }
                MailBoxDAO.saveOrUpdate(mailBox, 0);
            }
        } else if (mData.size() == 0) {
            if (object instanceof QdOneMsg) {
                QdOneMsg one = (QdOneMsg) object;
                MailBox mailBox = ExtraUtil.buildMailBox(one.jid, 0, null, one._time, "", 0L, 1, one.jid, null, 4);
                MailBoxDAO.saveOrUpdate(mailBox, 0);
            } else if (object instanceof QdGroupMsg) {
                QdGroupMsg group = (QdGroupMsg) object;
                MailBox mailBox = ExtraUtil.buildMailBox(String.valueOf(group.gid), 1, null, group._time, "", 0L, 1001, group.jid, null, 4);
                MailBoxDAO.saveOrUpdate(mailBox, 0);
            }
        }
        // Called after every in-range removal, whether or not a summary was written.
        notifyDataSetChanged();
    }

    /**
     * Only messages of types 2, 12, 18, 1002, 1014 and 1019 become pages, and index counts pages,
     * not list rows. Example: for mData [tip, img rowid 5, text, img rowid 9] with omsg rowid 9,
     * this returns two pages and sets msgIndex to 1.
     */
    public List<FinalPage> buildPages(QdBaseMsg omsg) {
        int index = 0;
        List<FinalPage> fps = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof QdBaseMsg) {
                QdBaseMsg obj = (QdBaseMsg) mData.get(i);
                if (obj.msgtype == 2 || obj.msgtype == 12
                        || obj.msgtype == 18 || obj.msgtype == 1002
                        || obj.msgtype == 1014 || obj.msgtype == 1019) {
                    // Matching is by rowid only, so one-to-one and group messages that share a
                    // rowid would both match, and the later one would win.
                    if (obj.rowid == omsg.rowid) {
                        msgIndex = index;
                    }
                    GroupMessageExtra extra = new GroupMessageExtra(obj.reserve);
                    FinalPage page = new FinalPage();
                    page.jid = (obj.jid);
                    page.isMySelf = (obj.direct != 0 ? 1 : 0);
                    page.msgRid = (obj.rowid);
                    if (obj instanceof QdOneMsg) {
                        page.mailType = 0;
                    } else if (obj instanceof QdGroupMsg) {
                        page.mailType = 1;
                    }
                    if (ExtraUtil.isReadDestroy(obj)) {
                        page.readDestory = 1;
                    } else {
                        page.readDestory = 0;
                    }
                    // Both flags come from the reserve extra parsed just above.
                    page.isThum = extra.thumbMessage ? 1 : 0;
                    page.isPrivate = extra.urlPrivacy ? 1 : 0;
                    // Types 18 and 1019 pass their raw content through as jsonStr with mode 2. The
                    // other types are parsed as ImageContent to get their URLs.
                    if (obj.msgtype == 18 || obj.msgtype == 1019) {
                        page.jsonStr = obj.content;
                        page.mode = 2;
                    } else {
                        if (ExtraUtil.isReadDestroy(obj)) {
                            page.readDestory = 1;
                        } else {
                            page.readDestory = 0;
                        }
                        ImageContent content = ImageContent.parse(obj.content);
                        page.url = (content.url);
                        page.thumbUrl = (content.thumbUrl);
                        // Only types 2 and 1002 carry comments and set mode 0. For types 12 and
                        // 1014 this method sets neither mode nor isComment.
                        if (obj.msgtype == 2 || obj.msgtype == 1002) {
                            JSONArray array = content.comments;
                            if (array != null) {
                                page.jsonStr = (NBSJSONArrayInstrumentation.toString(array));
                                page.isComment = (1);
                            } else {
                                page.isComment = (0);
                            }
                            page.mode = 0;
                        }
                    }
                    fps.add(page);
                    index++;
                }
            }
        }
        return fps;
    }

}
