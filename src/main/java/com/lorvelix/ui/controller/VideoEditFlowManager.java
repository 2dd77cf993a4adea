/*
 * Process-wide singleton that routes the video editing flow between the list, music, phone music,
 * music edit and post screens. It keeps a stack of the activities it navigated from. It also
 * stores the group and the selected paths taken from the list screen's data controller, which it
 * uses to build intents. navigateTo chooses the intent from the current activity's type and the
 * target class. Reaching the post screen unwinds the stack. reset drops the instance, so the next
 * getInstance starts with an empty stack.
 */
package com.lorvelix.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.ui.activity.MVVideoListActivity;
import com.lorvelix.ui.activity.MusicActivity;
import com.lorvelix.ui.activity.MusicEditActivity;
import com.lorvelix.ui.activity.PhoneMusicActivity;
import com.lorvelix.ui.activity.VideoPostActivity;
import com.lorvelix.utils.ActivityUtils;
import com.lorvelix.utils.DbException;

import java.util.ArrayList;
import java.util.Stack;

public class VideoEditFlowManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile VideoEditFlowManager instance = null;
    /**
     * Holds activity contexts until they are popped, removed or cleared.
     */
    private Stack<Context> activityStack = null;
    private VideoGroup videoGroup = null;
    private String sourcePath;
    private ArrayList<String> selectedPaths;
    public boolean selectMusicOnly;

    private VideoEditFlowManager() {
        activityStack = new Stack<>();
    }

    public static VideoEditFlowManager getInstance() {
        if (instance == null) {
            synchronized (VideoEditFlowManager.class) {
                if (instance == null) {
                    instance = new VideoEditFlowManager();
                }
            }
        }
        return instance;
    }

    /**
     * setVideoGroup must have been called first, since this also writes into the group.
     */
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        videoGroup.source_path = sourcePath;
    }


    public static void reset() {
        instance = null;
    }

    public void setVideoGroup(VideoGroup videoGroup) {
        this.videoGroup = videoGroup;
    }

    /**
     * Null arguments throw DbException. The current activity is pushed once. The o argument means
     * an MVVideoDataController from the list screen, or a Bundle for music edit targets. An
     * unrecognised current activity type is removed from the stack and nothing starts.
     */
    public void navigateTo(Activity currentActivity, Class<?> target, Object o) {

        if (currentActivity == null || target == null) throw new DbException("params error");

        if (!activityStack.contains(currentActivity)) activityStack.push(currentActivity);

        if (currentActivity instanceof MVVideoListActivity) {
            // A null o also fails this check and throws.
            if (!(o instanceof MVVideoDataController))
                throw new DbException("extra error not instanceof MVVideoController");

            MVVideoDataController dataController = (MVVideoDataController) o;
            selectedPaths = dataController.selectedPaths;
            sourcePath = dataController.group.source_path;
            // From the list screen the list reopens in edit mode; from MusicActivity it opens with
            // edit false.
            if (MVVideoListActivity.class == target) {
                startVideoListActivity(currentActivity, true);
            } else if (MusicActivity.class == target) {
                // The flag is left true afterwards; restartMusic passes false explicitly instead.
                selectMusicOnly = true;
                startMusicActivity(currentActivity, selectMusicOnly, -1);
            } else if (VideoPostActivity.class == target) {
                startVideoPost(currentActivity);
            }

            // A transition is applied only when leaving the list screen.
            ActivityUtils.applyTransition(currentActivity);

        } else if (currentActivity instanceof MusicActivity) {
            if (MusicEditActivity.class == target) {
                startMusicEditActivity(currentActivity, (Bundle) o);
            } else {
                if (MVVideoListActivity.class == target) {
                    startVideoListActivity(currentActivity, false);
                } else if (PhoneMusicActivity.class == target) {
                    startPhoneMusic(currentActivity);
                }
            }
        } else if (currentActivity instanceof MusicEditActivity) {
            if (VideoPostActivity.class == target) {
                startVideoPost(currentActivity);
            }

        } else if (currentActivity instanceof PhoneMusicActivity) {
            if (MusicEditActivity.class == target) {
                startMusicEditActivity(currentActivity, (Bundle) o);
            }
        } else {
            removeActivity(currentActivity);
            return;
        }

        // For any recognised current activity, targeting the post screen then unwinds the stacked
        // screens.
        if (target == VideoPostActivity.class) {
            popActivity(MVVideoListActivity.class);
        }
    }

    /**
     * This needs selectedPaths from an earlier navigation off the list screen and a group from
     * setVideoGroup.
     */
    private void startVideoPost(Context activity) {
        activity.startActivity(VideoPostActivity.newIntent(activity, videoGroup, selectedPaths.toArray(new String[selectedPaths.size()])));
    }

    private void startMusicActivity(Context activity, boolean selectOnly, int flag) {
        Intent intent1 = new Intent(activity, MusicActivity.class);
        // -1 keeps the default flags; restartMusic passes FLAG_ACTIVITY_CLEAR_TOP so an existing
        // music screen is brought to the top.
        if (flag >= 0) {
            intent1.setFlags(flag);
        }
        intent1.putExtra("selectMusicOnly", selectOnly);
        activity.startActivity(intent1);
    }

    private void startVideoListActivity(Context activity, boolean edit) {
        Intent intent = new Intent(activity, MVVideoListActivity.class);
        intent.putExtra("edit", edit);
        intent.putExtra("data", videoGroup);
        activity.startActivity(intent);
    }

    private void startMusicEditActivity(Context activity, Bundle bundle) {
        Intent intent = new Intent(activity, MusicEditActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void startPhoneMusic(Context activity) {
        Intent intent = new Intent(activity, PhoneMusicActivity.class);
        activity.startActivity(intent);
    }

    public void restartMusic(Context context) {
        startMusicActivity(context, false, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Pops and finishes activities from the top, recursing until it pops an MVVideoListActivity,
     * which is removed but not finished, or the stack is empty. Example: the stack [List, Music,
     * MusicEdit] finishes MusicEdit, then Music, then pops List and stops.
     */
    public void popActivity(Class<?> target) {
        if (!activityStack.isEmpty()) {
            Context context = activityStack.pop();
            if (context instanceof MusicEditActivity) {
                ((MusicEditActivity) context).finish();
                popActivity(MusicEditActivity.class);
            } else if (!(context instanceof MVVideoListActivity)) {
                ((Activity) context).finish();
                popActivity(MVVideoListActivity.class);
            }
        }
    }

    public int stackSize() {
        // Returns 0 when the stack is null.
        return activityStack == null ? 0 : activityStack.size();
    }

    public void clearStack() {
        activityStack.clear();
    }

    public void removeActivity(Context context) {
        // Removes one occurrence of the context; a context that is not on the stack leaves it
        // unchanged.
        activityStack.remove(context);
    }
}
