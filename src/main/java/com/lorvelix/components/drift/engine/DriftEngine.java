/*
 * DriftEngine is a process-wide singleton that holds drift-bottle state: today's DriftSetting
 * quota record, an in-memory list of fetched bottles mirrored in DriftBottleDAO, and cached tips
 * and emoji objects. A fetch runs getBottle, which checks the daily quota, then requestBoxData,
 * which calls the server, then parseBoxData, which builds a bottle through createBottle and
 * saveBottle, notifies the listener and consumes one unit of quota. Most setting-based methods
 * dereference the shared setting field directly, so loadTodaySetting or getSetting must run first.
 * Changes to the quota counts are broadcast to registered Observers, and every network call
 * completes asynchronously through a NetCallback.
 */
package com.lorvelix.components.drift.engine;

import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.drift.db.dao.DriftBottleDAO;
import com.lorvelix.components.drift.db.dao.DriftSettingDAO;
import com.lorvelix.components.drift.db.dao.MineBottleDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftSetting;
import com.lorvelix.components.drift.db.entity.MineBottle;
import com.lorvelix.components.drift.entity.Box;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.entity.MyRank;
import com.lorvelix.components.drift.entity.RankInfo;
import com.lorvelix.components.drift.network.http.data.DriftRequestData;
import com.lorvelix.components.drift.network.http.data.response.DriftConfig;
import com.lorvelix.components.drift.network.http.data.response.DriftWordResponse;
import com.lorvelix.components.drift.network.http.data.response.GetBoxResponse;
import com.lorvelix.components.drift.network.http.data.response.GetBottlesResponse;
import com.lorvelix.components.drift.network.http.data.response.GetMyRankResponse;
import com.lorvelix.components.drift.network.http.data.response.RepublishResponse;
import com.lorvelix.group.LocationCache;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.BlankTextUtil;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriftEngine {
    private static final String TAG = "DriftEngine";

    public static final String DRIFT_FILTER_DIR_ASSETS = "drift/filter";

    /**
     * Preference flag read by checkPrefsHasCopyFilter and written by setPrefsHasCopyFilter. It
     * reads as false until it is first set.
     */
    private static final String PREFS_FILTER_COPY_DONE = "prefs.drift.filter.copy.done";
    private static final String PREFS_FILTER_USE_COUNT = "prefs.drift.filter.use.count";

    final static String DIR_V6 = "v6/";
    final static String DIR_V7 = "v7/";
    /**
     * Versioned subdirectory that getFilterDirPath appends to the parent path. Changing it moves
     * every path that getFilterDirPath and getFilterTypePath return.
     */
    final static String DIR_VER = DIR_V7;

    final static String DRIFT_FILTER_DIR = DRIFT_FILTER_DIR_ASSETS + "/";
    /**
     * Relative path "drift/filter/filters.zip", built from the same base as the asset directory
     * constant.
     */
    public static final String DRIFT_FILTER_ZIP = DRIFT_FILTER_DIR + "filters.zip";

    private static final String DRIFT_RECORD_TIPS_CACHE = "drift_record_tips_cache";
    private static final String DRIFT_CUSTOM_EMOJ_CACHE = "drift_custom_emoj_cache";

    /**
     * Single receiver for getBottle results, keyed by the caller's requestCode. onGotNone means
     * the daily quota is used up, onGotEmpty means the server returned neither a box nor rank
     * info, and onNetworkError means the request failed.
     */
    public interface DriftBottleListener {
        void onGotBottle(int requestCode, DriftBottle bottle);
        void onGotEmpty(int requestCode);
        void onGotNone(int requestCode);
        void onNetworkError(int requestCode);
    }

    /**
     * Receives getMyBottles results. rank is null when getMine was called with a uid, and results
     * may be null when the response carries no list.
     */
    public interface MineBottleListener {
        void onFinish(MyRank rank, ArrayList<BoxInfo> results);
        void onFailed(String message);
    }

    /**
     * Resolves, for example, to "<filesDir>/qdhx/drift/filter/v7/", with a trailing separator.
     */
    public static String getFilterDirPath(){
        return getFilterDirPathParent() + DIR_VER;
    }

    public static String getFilterDirPathParent() {
        return QDApplication.getInstance().getFilesDir()+ File.separator + "qdhx" + File.separator + DRIFT_FILTER_DIR;
    }

    /**
     * The switch has only a default branch, so every type value yields getFilterDirPath.
     */
    public String getFilterTypePath(int type) {
        String path;
        switch (type) {
            default:
                path = getFilterDirPath();
                break;
        }
        Logger.debug("WTEST", "getFilterPath: " + path);
        return path;
    }

    public static boolean checkPrefsHasCopyFilter() {
        return PreferenceManager.getInstance().getBoolean(PREFS_FILTER_COPY_DONE, false);
    }

    public static void setPrefsHasCopyFilter(boolean copyDone) {
        PreferenceManager.getInstance().putBoolean(PREFS_FILTER_COPY_DONE, copyDone);
    }

    /**
     * Shared quota record. It stays null until loadTodaySetting or getSetting runs, and methods
     * such as hasNewMsg and getBottle assume it is non-null.
     */
    DriftSetting setting;
    /**
     * In-memory mirror of the stored bottles. Each load method replaces it wholesale, while
     * saveBottle and deleteBottle keep it and the DAO in step.
     */
    ArrayList<DriftBottle> mBottleCache;
    /**
     * Only one listener is held, so each call to setDriftBottleListener replaces the previous one.
     */
    DriftBottleListener mListener;
    DriftCountObservable mDriftCountObservable = new DriftCountObservable();


    /**
     * Observable only notifies after setChanged, so onChanged sets the flag first. The data
     * argument is ignored, and observers always receive a null argument.
     */
    private static class DriftCountObservable extends Observable {

        public void onChanged(Object data) {
            setChanged();
            notifyObservers();
        }

    }

    private static DriftEngine instance;

    private DriftEngine() {

    }

    /**
     * The lazy creation is synchronized so concurrent first calls still produce a single instance.
     */
    public static synchronized DriftEngine getInstance () {
        if (instance == null) {
            instance = new DriftEngine();
        }
        return instance;
    }

    public void setDriftBottleListener(DriftBottleListener listener) {
        mListener = listener;
    }

    /**
     * DriftBottle.create may return null, and only non-null bottles are cached and persisted.
     */
    private DriftBottle createBottle(RankInfo rankInfo) {
        DriftBottle bottle = DriftBottle.create(rankInfo);
        if (bottle != null) {
            saveBottle(bottle);
        }
        return bottle;
    }

    private DriftBottle createBottle(Box box) {
        DriftBottle bottle = DriftBottle.create(box);
        if (bottle != null) {
            saveBottle(bottle);
        }
        return bottle;
    }

    /**
     * Creates the cache on demand, so saving works before any load. The bottle is appended without
     * checking for an existing entry with the same md5.
     */
    private void saveBottle(DriftBottle bottle) {
        if (mBottleCache == null) {
            mBottleCache = new ArrayList<>();
        }
        mBottleCache.add(bottle);
        DriftBottleDAO.save(bottle);
    }

    public void addDriftCountObserver(Observer o) {
        mDriftCountObservable.addObserver(o);
    }

    public void delDriftCountObserver(Observer o) {
        mDriftCountObservable.deleteObserver(o);
    }

    /**
     * Takes the stored top row, or a fresh DriftSetting when none exists. If the record was not
     * updated today, it resets the daily counters and persists the record.
     */
    public DriftSetting loadTodaySetting() {
        setting = DriftSettingDAO.queryTopOne();
        if (setting == null) {
            setting = new DriftSetting();
        }
        if (!setting.isTodayUpdate()) {
            setting.resetDefault();
            DriftSettingDAO.saveOrUpdate(setting);
        }
        return setting;
    }

    /**
     * Default and maximum counts are only ever raised by the server value. For example, a local
     * driftmaxnum of 10 stays 10 for a server maxBoxnum of 8 but becomes 12 for 12. The other
     * fields are overwritten, except that a blank share intro or link keeps the local value.
     * Nothing happens when no setting is loaded.
     */
    public void updateSystemSetting(DriftConfig dc) {
        if (dc != null && dc.config != null && setting != null) {
            if (setting.driftdefaultnum < dc.config.defaultBoxnum) {
                setting.driftdefaultnum = dc.config.defaultBoxnum;
            }
            if (setting.driftmaxnum < dc.config.maxBoxnum) {
                setting.driftmaxnum = dc.config.maxBoxnum;
            }
            setting.drift_reply_addnum = dc.config.responseAddboxnum;
            setting.likemaxnum = dc.config.goodnum;
            setting.local_remain_seconds = dc.config.localDriftSeconds;
            setting.share_switch = dc.config.shareSwitch;
            setting.share_addnum = dc.config.shareAddnum;
            if (!BlankTextUtil.isEmpty(dc.config.shareIntro)) {
                setting.share_intro = dc.config.shareIntro;
            }
            if (!BlankTextUtil.isEmpty(dc.config.shareLink)) {
                setting.share_link = dc.config.shareLink;
            }
            setting.use_filter = dc.config.useFilter;
            DriftSettingDAO.saveOrUpdate(setting);
        }
    }

    /**
     * Returns the loaded record, or loads and rolls it over on first use.
     */
    public DriftSetting getSetting() {
        if (setting != null) {
            return setting;
        }
        return loadTodaySetting();
    }

    /**
     * Caches incoming tips only when they are newer. With cached ver 3, an incoming ver 3 is
     * ignored and ver 4 replaces it. A null argument is ignored.
     */
    public void updateRecordTips(DriftWordResponse data) {
        DriftWordResponse result = ComponentCache.getInstance().loadObjectByKey(DRIFT_RECORD_TIPS_CACHE, DriftWordResponse.class);
        if (data != null && (result == null || data.ver > result.ver)) {
            ComponentCache.getInstance().saveObjectByKey(DRIFT_RECORD_TIPS_CACHE, data);
        }
    }

    public void saveCustomEmoj(Object emoti) {
        ComponentCache.getInstance().saveObjectByKey(DRIFT_CUSTOM_EMOJ_CACHE, emoti);
    }

    /**
     * Throws one of my bottles back into the sea (POST api/adrift/box/{md5}?republish).
     */
    public void reSend(MineBottle bottle) {
        new DriftRequestData().rePushlishBox(bottle.md5, new NetCallback<RepublishResponse, String>() {
            @Override
            public void onSuccess(RepublishResponse response) {
                Logger.info(TAG, "republish my bottle success");
            }

            @Override
            public void onFailed(String message) {
                Logger.info(TAG, "republish my bottle failed");
            }
        });
    }

    public DriftWordResponse getRecordTips() {
        return ComponentCache.getInstance().loadObjectByKey(DRIFT_RECORD_TIPS_CACHE, DriftWordResponse.class);
    }

    public boolean hasNewMsg() {
        return setting.hasNewMsg;
    }

    /**
     * Persists immediately, so the flag survives restarts.
     */
    public void setNewMsgFlag(boolean hasNewMsg) {
        setting.hasNewMsg = hasNewMsg;
        DriftSettingDAO.saveOrUpdate(setting);
    }

    /**
     * Reloads from the DB and drops every bottle that is not from today. The cast assumes the DAO
     * returns an ArrayList. It then refreshes the remaining bottles from the server.
     */
    public void loadTodayBottles() {
        mBottleCache = (ArrayList<DriftBottle>) DriftBottleDAO.queryAllBottles();
        if (mBottleCache != null) {
            for (int i = 0; i < mBottleCache.size(); i++) {
                DriftBottle b = mBottleCache.get(i);
                if (!b.isTodayBottle()) {
                    deleteBottle(b);
                    // deleteBottle removes the item from mBottleCache and shifts later items left.
                    // Stepping back keeps the next item from being skipped.
                    i--;
                }
            }
            updateBottleInfos();
        }
    }

    /**
     * Same flow as loadTodayBottles, but the keep test is isHalfHousBottle.
     */
    public void loadHalfHourBottles() {
        mBottleCache = (ArrayList<DriftBottle>) DriftBottleDAO.queryAllBottles();
        if (mBottleCache != null) {
            for (int i = 0; i < mBottleCache.size(); i++) {
                DriftBottle b = mBottleCache.get(i);
                if (!b.isHalfHousBottle()) {
                    deleteBottle(b);
                    i--;
                }
            }
            updateBottleInfos();
        }
    }

    /**
     * Returns the live list rather than a copy, and null before any load or save.
     */
    public List<DriftBottle> getBottles() {
        return mBottleCache;
    }

    /**
     * Sends the jid and md5 of each cached bottle, then merges each returned BoxInfo into the
     * first cached bottle with the same md5 and persists it. Returned entries with no match are
     * ignored. The callback walks mBottleCache as it is when the response arrives.
     */
    private void updateBottleInfos() {
        if (mBottleCache == null || mBottleCache.size() == 0) return;
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < mBottleCache.size(); i++) {
                DriftBottle b = mBottleCache.get(i);
                JSONObject o = new JSONObject();
                o.put("jid", b.jid);
                o.put("md5", b.md5);
                array.put(o);
            }
            String json = !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString(array);
            NetCallback<GetBottlesResponse, String> callback =
                    new NetCallback<GetBottlesResponse, String>() {
                        @Override
                        public void onSuccess(GetBottlesResponse result) {
                            if (result.list != null) {
                                for (BoxInfo b : result.list) {
                                    for (DriftBottle bc : mBottleCache) {
                                        if (b.md5.equals(bc.md5)) {
                                            DriftBottle.setBottleInfo(bc, b);
                                            DriftBottleDAO.saveOrUpdate(bc);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            Logger.info(TAG, "updateBottleInfos " + message);
                        }
                    };
            new DriftRequestData().getBottleInfos(json, callback);
        } catch (Exception e) {
            Logger.error(TAG, "updateBottleInfos", e);
        }
    }

    /**
     * Empties memory only, and the stored rows stay in the DAO.
     */
    public void clear() {
        if (mBottleCache != null)
            mBottleCache.clear();
    }

    /**
     * An empty cache triggers loadTodayBottles, which may also delete stale bottles and start a
     * server refresh before the count is returned.
     */
    public int getBottlesCount() {
        if (mBottleCache == null || mBottleCache.size() == 0) {
            loadTodayBottles();
        }
        return (mBottleCache != null && mBottleCache.size() != 0) ?
                mBottleCache.size() : 0;
    }

    //向服务器申请并获得下一个Bottle
    public DriftBottle getBottle(final int requestCode) {
        // Rolls the quota over to today first. This needs setting to be loaded.
        updateSettingDate();
        Logger.debug(TAG, "getBottle setting.driftnum:" + setting.driftnum);
        Logger.debug(TAG, "getBottle setting.driftdefaultnum:" + setting.driftdefaultnum);
        // With driftnum 3 and driftdefaultnum 5, a box is requested. At 5 and 5 the listener gets
        // onGotNone. The method itself always returns null, and results arrive only through the
        // listener.
        if (setting.driftnum < setting.driftdefaultnum) {
            requestBoxData(requestCode);
        } else if (mListener != null) {
            mListener.onGotNone(requestCode);
        }
        return null;
    }

    /**
     * Unlike getBottle, this does not roll the date, so a stale day's counts may be compared.
     */
    public boolean checkHasChance() {
        Logger.debug(TAG, "checkHasChance setting.driftnum:" + setting.driftnum);
        Logger.debug(TAG, "checkHasChance setting.driftdefaultnum:" + setting.driftdefaultnum);
        return setting.driftnum < setting.driftdefaultnum;
    }

    private void requestBoxData(final int requestCode) {
        // A missing longitude or latitude is sent as "0". A failed request is reported as
        // onNetworkError with the same requestCode.
        new DriftRequestData().getBox("m",
                LocationCache.getInstance().longitude == null ? "0" : LocationCache.getInstance().longitude + "",
                LocationCache.getInstance().latitude == null ? "0" : LocationCache.getInstance().latitude + "",
                new NetCallback<GetBoxResponse, String>() {
                    @Override
                    public void onSuccess(GetBoxResponse result) {

                        Log.i(TAG, "onSuccess result " + result.toString());
                        parseBoxData(result, requestCode);
                    }

                    @Override
                    public void onFailed(String message) {
                        Log.i(TAG, "onFailed result " + message);
                        if (mListener != null) {
                            mListener.onNetworkError(requestCode);
                        }
                    }
                });
    }

    /**
     * A box takes precedence over rank info when both are present.
     */
    final void parseBoxData(GetBoxResponse result, final int requestCode) {
        Box box = result.box;
        RankInfo rankInfo = result.rankinfo;
        DriftBottle bottle = null;
        if (box != null) {//根据服务器返回数据，整理Bottle
            bottle = getInstance().createBottle(box);
        } else if (rankInfo != null) {
            bottle = getInstance().createBottle(rankInfo);
        }
        if (mListener != null) {//回调给监听者
            if (bottle != null) {
                mListener.onGotBottle(requestCode, bottle);
                // The quota is advanced only inside the listener branch, after onGotBottle
                // returns. Without a listener the bottle is cached and saved but driftnum is
                // unchanged.
                setting.driftnum++;
                DriftSettingDAO.saveOrUpdate(setting);
            } else {
                mListener.onGotEmpty(requestCode);
            }
        }
    }

    //用户回复后增加次数
    public void updateDriftDefaultNum() {
        updateSettingDate();
        // Capped at driftmaxnum. For example, default 5, reply add 3 and max 7 gives 7, and
        // default 3 gives 6. Observers are notified only when a change was made.
        if (setting.driftdefaultnum < setting.driftmaxnum) {
            if (setting.driftdefaultnum + setting.drift_reply_addnum >=
                    setting.driftmaxnum) {
                setting.driftdefaultnum = setting.driftmaxnum;
            } else {
                setting.driftdefaultnum += setting.drift_reply_addnum;
            }
            DriftSettingDAO.saveOrUpdate(setting);
            mDriftCountObservable.onChanged(null);
        }
    }

    /**
     * Both counts grow by share_addnum with no cap. For example, max 10, default 5 and add 2 gives
     * 12 and 7. Observers are always notified.
     */
    public void updateShareBonus() {
        updateSettingDate();
        Logger.debug(TAG, "A updateShareBonus setting.driftmaxnum:"+setting.driftmaxnum);
        Logger.debug(TAG, "A updateShareBonus setting.driftdefaultnum:"+setting.driftdefaultnum);
        setting.driftmaxnum += setting.share_addnum;
        setting.driftdefaultnum += setting.share_addnum;
        DriftSettingDAO.saveOrUpdate(setting);
        Logger.debug(TAG, "B updateShareBonus setting.driftmaxnum:"+setting.driftmaxnum);
        Logger.debug(TAG, "B updateShareBonus setting.driftdefaultnum:"+setting.driftdefaultnum);
        mDriftCountObservable.onChanged(null);
    }

    /**
     * Fallback used when no setting has been loaded yet.
     */
    public int getBottleMaxRemainSeconds() {
        if (setting != null) {
            return setting.local_remain_seconds;
        }
        return 1800;
    }

    /**
     * True while replies can still raise the default count toward the maximum.
     */
    public boolean canAddDriftCount() {
        updateSettingDate();
        return setting.driftdefaultnum < setting.driftmaxnum;
    }

    /**
     * Daily rollover: it stamps today's date, restores the defaults and persists the record. It is
     * a no-op on later calls the same day.
     */
    private void updateSettingDate() {
        if (!setting.isTodayUpdate()) {
            setting.updateDateForToday();
            setting.resetDefault();
            DriftSettingDAO.saveOrUpdate(setting);
        }
    }

    public boolean hasLikeChance() {
        updateSettingDate();
        // Uses <=, matching likeBottle's > check. With likemaxnum 3, a likenum of 3 still returns
        // true.
        return setting.likenum <= setting.likemaxnum;
    }

    /**
     * Increments likenum optimistically and sends the like. A false result or a failure rolls the
     * count back. The local goodnum is bumped right away whatever the server answers, and true
     * means only that the request was sent.
     */
    @Deprecated
    public boolean likeBottle(final DriftBottle src_bottle) {
        updateSettingDate();
        if (setting.likenum > setting.likemaxnum) {
            return false;
        }
        setting.likenum++;
        DriftSettingDAO.saveOrUpdate(setting);

        DriftRequestData ds = new DriftRequestData();
        NetCallback<Boolean, String> cb = new NetCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean bSuccess) {
                Logger.info(TAG, "like bottle success");
                if (!bSuccess) {
                    setting.likenum--;
                    DriftSettingDAO.saveOrUpdate(setting);
                }
            }

            @Override
            public void onFailed(String message) {
                Logger.info(TAG, "like bottle failed");
                setting.likenum--;
                DriftSettingDAO.saveOrUpdate(setting);
            }
        };
        ds.good(src_bottle.jid, src_bottle.md5, cb);
        updateLikeBottle(src_bottle);
        return true;
    }

    /**
     * goodnum is kept as a string. Empty becomes "1", and "4" becomes "5". A non-numeric value
     * throws, which is caught and logged, so liked is then neither set nor saved.
     */
    public void updateLikeBottle(final DriftBottle src_bottle) {
        try {
            if (TextUtils.isEmpty(src_bottle.goodnum)) {
                src_bottle.goodnum = "1";
            } else {
                int nnum = Integer.parseInt(src_bottle.goodnum);
                src_bottle.goodnum = nnum + 1 + "";
            }
            src_bottle.liked = "1";
            DriftBottleDAO.saveOrUpdate(src_bottle);
        } catch (Exception e) {
            Logger.error(TAG, "updateLikeBottle", e);
        }
    }

    public void saveVideoFile2Bottle(DriftBottle bottle, String videoFileName) {
        bottle.videofilename = videoFileName;
        DriftBottleDAO.saveOrUpdate(bottle);
    }

    public void saveImageFile2Bottle(DriftBottle bottle, String imageFilename) {
        bottle.imagefilename = imageFilename;
        DriftBottleDAO.saveOrUpdate(bottle);
    }

    /**
     * Marks the bottle as opened and persists the flag.
     */
    public void openedBottle(DriftBottle bottle) {
        bottle.opened = true;
        DriftBottleDAO.saveOrUpdate(bottle);
    }

    public void reportBottle(DriftBottle bottle,
                             NetCallback<Boolean,String> cb) {
        // The caller's callback receives the server result directly.
        new DriftRequestData().report(bottle.jid, bottle.md5, cb);
    }

    //阅读漂流瓶，通知服务器
    public void visitBottle(final DriftBottle bottle) {
        // The outcome is only logged, and no local state changes.
        DriftRequestData ds = new DriftRequestData();
        NetCallback<Boolean, String> cb = new NetCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean bSuccess) {
                Logger.info(TAG, "visit bottle success");
            }

            @Override
            public void onFailed(String message) {
                Logger.info(TAG, "visit bottle failed");
            }
        };
        ds.visit(bottle.jid, bottle.md5, cb);
    }

    /**
     * remove matches by equals. Only a bottle actually found in the cache has its DB rows and
     * media files deleted. mBottleCache must be non-null here.
     */
    public void deleteBottle(DriftBottle bottle) {
        if (mBottleCache.remove(bottle)) {
            DriftBottleDAO.deleteBottlesByMd5(bottle.md5);
            VideoEngine.deleteVideoFile(bottle.videofilename,
                    bottle.imagefilename);
        }
    }

    /**
     * Finds the first cached bottle with this md5 and delegates to the object overload. It returns
     * null when none matches.
     */
    public DriftBottle deleteBottle(String md5) {
        DriftBottle bottle = null;
        Iterator<DriftBottle> iterator = mBottleCache.iterator();
        while (iterator.hasNext()) {
            DriftBottle b = iterator.next();
            if (b.md5.equals(md5)) {
                bottle = b;
                break;
            }
        }
        if (bottle != null) {
            deleteBottle(bottle);
        }
        return bottle;
    }


    public void getMine(final MineBottleListener listener,
                        final String uid,
                        final int num) {
        final DriftRequestData ds = new DriftRequestData();
        // With no uid, the rank is fetched first and that response's uid is used. A failed rank
        // request is only logged, and the listener is never called.
        if (TextUtils.isEmpty(uid)) {
            ds.getMyRank(new NetCallback<GetMyRankResponse, String>() {
                @Override
                public void onSuccess(GetMyRankResponse rankInfo) {
                    getMyBottles(ds, rankInfo.getInfo(), listener, rankInfo.uid, "" + num);
                }
                @Override
                public void onFailed(String message) {
                    Log.i(TAG, "获取用户信息失败");
                }
            });
        } else {
            // With a uid given, no rank is fetched, so the listener gets a null MyRank.
            getMyBottles(ds, null, listener, uid, "" + num);
        }
    }

    public void getMyBottles(DriftRequestData drd,
                             final MyRank mine,
                             final MineBottleListener listener,
                             String uid,
                             String num) {
        drd.getMyBottles(uid,
                num, new NetCallback<GetBottlesResponse, String>() {
                    @Override
                    public void onSuccess(GetBottlesResponse response) {
                        // A null response or list is passed on as a null result rather than an
                        // empty list.
                        ArrayList<BoxInfo> result = response != null ? response.list : null;
                        int len = (result != null) ? result.size() : 0;
                        Log.i(TAG, "拉取回结果 个数 " + len);
                        if (listener != null) {
                            listener.onFinish(mine, result);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        Log.i(TAG, "获取用户漂流瓶失败");
                        if (listener != null) {
                            listener.onFailed(message);
                        }
                    }
                });
    }

    /**
     * The local row and media files are removed before the server request. A server failure is
     * only logged, and local deletion is not undone.
     */
    public void deleteMyBottle(MineBottle bottle) {
        MineBottleDAO.deleteBottlesByMd5(bottle.md5);
        VideoEngine.deleteVideoFile(bottle.videofilename, bottle.imagefilename);
        new DriftRequestData().deleteDrift(bottle.md5, new NetCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean bSuccess) {
                Logger.info(TAG, "delete my bottle success");
            }

            @Override
            public void onFailed(String message) {
                Logger.info(TAG, "delete my bottle failed");
            }
        });
    }
}
