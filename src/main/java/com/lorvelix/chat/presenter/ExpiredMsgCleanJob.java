/*
 * Deletes expired messages from the presenter's current page of a one-to-one chat and then
 * refreshes the mailbox summary. It walks presenter.sourceData and applies two independent rules
 * to each message. Auto-destroy extras older than a day are deleted by row id. Auto-destroy
 * messages whose stat is not 3 and that were read at least 120 seconds ago also lose their media
 * copies on disk. If anything was deleted, the newest remaining message rebuilds the mailbox row,
 * which is then passed to the tracker.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UnbuddyMailTracker;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.AutoDestroyExtra;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ExpiredMsgCleanJob extends BackgroundTask {
    final SingleChatPresenter presenter;

    ExpiredMsgCleanJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void run() {
        // Becomes true once any row is deleted, so the mailbox summary is rebuilt only when
        // needed.
        boolean gotNew = false;
        // In seconds, the unit used by _time and read_time below.
        long now = System.currentTimeMillis() / 1000L;
        for (int i = 0; i < presenter.sourceData.size(); ++i) {
            QdOneMsg msg = presenter.sourceData.get(i);
            String reserve = msg.reserve;
            AutoDestroyExtra extra = new AutoDestroyExtra(reserve);
            if (extra.autoDestroy) {
                // For example, a message with _time 1000 checked at now 87400 gives 86400, exactly
                // one day, so it is deleted.
                int time = (int) (now - msg._time);
                int day = 24 * 60 * 60;
                if (time >= day) {
                    QdOneMsgDAO.deleteMsgByRid(msg.rowid);
                    gotNew = true;
                }
            }
            // This rule is checked separately from the one above. For example, read_time 500 at
            // now 620 gives 120, which meets the limit.
            if (msg.stat != 3 && ExtraUtil.isAutoDestroy(msg.reserve)) {
                if (now - msg.read_time >= 120) {
                    String path = null;
                    String url = null;
                    try {
                        // Keys missing from the JSON give empty strings through optString. A parse
                        // failure leaves url and path null.
                        JSONObject json = NBSJSONObjectInstrumentation.init(msg.content);
                        url = json.optString("url");
                        path = json.optString("path");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String cache = null;
                    if (url != null) {
                        // Type 2 removes the file-cache copy for url and the image loader's
                        // disk-cache entry under a prefixed key. Type 4 resolves url inside
                        // directory 3. Other types only lose path and the row.
                        switch (msg.msgtype) {
                            case 2:
                                FileUtils.deleteFile(FileUtils.getCachePath(url));
                                String cacheKey = "qd_platform_pri_" + ImageUrlBuilder.buildKey(url, false, "message");
                                DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                                File file = diskCache.get(cacheKey);
                                if (file != null && file.exists()) {
                                    file.delete();
                                    cache = null;
                                }
                                break;
                            case 4:
                                // resolveInDir returns null when the joined path leaves the
                                // directory, so nothing outside it reaches deleteFile.
                                cache = resolveInDir(String.valueOf(FileUtils.getDirectory(3)), url);
                                break;
                        }
                    }

                    FileUtils.deleteFile(cache);
                    FileUtils.deleteFile(path);
                    QdOneMsgDAO.deleteMsgByRid(msg.rowid);
                    gotNew = true;
                }
            }
        }
        if (gotNew) {
            QdOneMsg m = QdOneMsgDAO.queryLast(presenter.jid);
            if(m != null) {
                // direct 0 marks a message sent by the current user; otherwise the peer is the
                // sender.
                String sender = m.direct == 0 ? CurrentUserHolder.getCurUser().jid : presenter.jid;
                MailBox box = ExtraUtil.createMailBox(presenter.jid, 0, null, m._time, m.content, m.rowid, m.msgtype, sender, null, m.stat);
                MailBoxDAO.saveOrUpdate(box, 0);
                UnbuddyMailTracker.getInstance().trackMailBox(box);
            }
        }
    }

    /**
     * Joins dir and name as plain strings. It returns the joined string only if its canonical form
     * lies under the canonical dir plus a separator, and returns null on an escape or an
     * IOException. For example, dir "/a/b/" with name "../c" resolves to "/a/c", which is outside
     * "/a/b/", so the result is null.
     */
    private static String resolveInDir(String dir, String name) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + name).getCanonicalPath();
            if (target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return dir + name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
