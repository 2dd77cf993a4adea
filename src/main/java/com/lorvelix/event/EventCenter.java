package com.lorvelix.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event center: screens put their Handler in the list of the events they follow and take
 * it out when they go; an event is sent to every Handler of its list as a Message whose what is one
 * of the EVENT_ codes and whose obj is the event's data.
 */
public class EventCenter {

    public static final int EVENT_UGC_SENT = 1;
    public static final int EVENT_TRUTH_CREATED = 2;
    public static final int EVENT_USER_INFO = 3;
    public static final int EVENT_RELATION = 4;
    public static final int EVENT_TAG = 5;
    public static final int EVENT_BLACKBOARD = 6;
    public static final int EVENT_MOMENT = 7;
    public static final int EVENT_ALBUM = 8;
    public static final int EVENT_MSG_SENT = 9;

    private static EventCenter instance;

    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<Handler> truthHandlers = new ArrayList<Handler>();
    private final List<Handler> userInfoHandlers = new ArrayList<Handler>();
    private final List<Handler> relationHandlers = new ArrayList<Handler>();
    private final List<Handler> tagHandlers = new ArrayList<Handler>();
    private final List<Handler> blackboardHandlers = new ArrayList<Handler>();
    private final List<Handler> momentHandlers = new ArrayList<Handler>();
    private final List<Handler> albumHandlers = new ArrayList<Handler>();

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    private static void add(List<Handler> list, Handler handler) {
        synchronized (list) {
            if (handler != null && !list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    private static void remove(List<Handler> list, Handler handler) {
        synchronized (list) {
            list.remove(handler);
        }
    }

    private static void post(List<Handler> list, int what, Object obj) {
        List<Handler> copy;
        synchronized (list) {
            copy = new ArrayList<Handler>(list);
        }
        for (Handler handler : copy) {
            Message msg = handler.obtainMessage(what, obj);
            if (obj instanceof Bundle) {
                msg.setData((Bundle) obj);
            }
            handler.sendMessage(msg);
        }
    }

    public void registerHandler(Handler handler) {
        add(handlers, handler);
    }

    public void unregisterHandler(Handler handler) {
        remove(handlers, handler);
    }

    /**
     * A picture or video was sent: the screens that led to the send close.
     */
    public void notifyUgcSent() {
        post(handlers, EVENT_UGC_SENT, null);
    }

    /**
     * A picture was sent straight to a chat from the filter screen: the screens that led to it
     * close.
     */
    public void notifyMsgSent() {
        post(handlers, EVENT_MSG_SENT, null);
    }

    public void addTruthHandler(Handler handler) {
        add(truthHandlers, handler);
    }

    public void removeTruthHandler(Handler handler) {
        remove(truthHandlers, handler);
    }

    /**
     * Puts the handler in the truth list, or takes it out when it is there already: the first call
     * registers and the second unregisters.
     */
    public void toggleHandler(Handler handler) {
        synchronized (truthHandlers) {
            if (truthHandlers.contains(handler)) {
                truthHandlers.remove(handler);
            } else {
                truthHandlers.add(handler);
            }
        }
    }

    /**
     * bundle holds "truthid" and "question" of the topic just created.
     */
    public void postTruthCreated(Bundle bundle) {
        post(truthHandlers, EVENT_TRUTH_CREATED, bundle);
    }

    public void registerUserInfoHandler(Handler handler) {
        add(userInfoHandlers, handler);
    }

    public void unregisterUserInfoHandler(Handler handler) {
        remove(userInfoHandlers, handler);
    }

    /**
     * A user's info came from the server (obj: the UserInfo).
     */
    public void notifyUserInfo(Object userInfo) {
        post(userInfoHandlers, EVENT_USER_INFO, userInfo);
    }

    public void registerRelationHandler(Handler handler) {
        add(relationHandlers, handler);
    }

    public void unregisterRelationHandler(Handler handler) {
        remove(relationHandlers, handler);
    }

    /**
     * The relatedness of users came from the server (obj: what the request answered).
     */
    public void notifyRelation(Object relation) {
        post(relationHandlers, EVENT_RELATION, relation);
    }

    public void registerTagHandler(Handler handler) {
        add(tagHandlers, handler);
    }

    public void unregisterTagHandler(Handler handler) {
        remove(tagHandlers, handler);
    }

    /**
     * The current user's cards or tags changed.
     */
    public void notifyTagChanged() {
        post(tagHandlers, EVENT_TAG, null);
    }

    public void addBlackboardHandler(Handler handler) {
        add(blackboardHandlers, handler);
    }

    public void removeBlackboardHandler(Handler handler) {
        remove(blackboardHandlers, handler);
    }

    public void notifyBlackboardChanged() {
        post(blackboardHandlers, EVENT_BLACKBOARD, null);
    }

    public void addMomentHandler(Handler handler) {
        add(momentHandlers, handler);
    }

    public void removeMomentHandler(Handler handler) {
        remove(momentHandlers, handler);
    }

    /**
     * Moments were loaded or posted (obj: the moment, or null for a reload).
     */
    public void notifyMomentChanged(Object moment) {
        post(momentHandlers, EVENT_MOMENT, moment);
    }

    public void addAlbumHandler(Handler handler) {
        add(albumHandlers, handler);
    }

    public void removeAlbumHandler(Handler handler) {
        remove(albumHandlers, handler);
    }

    public void notifyAlbumChanged() {
        post(albumHandlers, EVENT_ALBUM, null);
    }
}
