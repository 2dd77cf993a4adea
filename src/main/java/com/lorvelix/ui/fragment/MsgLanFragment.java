/*
 * Runs the input bar of the LAN chat screen: it builds a MsgLanView around the host
 * LanChatActivity's list view and turns typed text into a QdLanMsg handed back to that activity.
 * As in MsgCommonFragment, ChatStateHelper.initState runs in onActivityCreated and resumeState on
 * every resume after the first.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.db.bean.QdLanMsg;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.activity.LanChatActivity;
import com.lorvelix.ui.tools.ChatStateHelper;
import com.lorvelix.ui.view.MsgLanView;

public class MsgLanFragment extends Fragment{
    private static final String TAG = MsgLanFragment.class.getSimpleName();
    MsgLanView msgLanView;
    private boolean justCreated;

    /**
     * Built at construction with this fragment, so it exists when onCreateView attaches it.
     */
    private MsgLanView.OnHandleMsgEventListener handleMsgListener = new LanHandleMsgEventListener(this);


    @Override
    public void onAttach(Activity activity) {
        Logger.print(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.print(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.print(TAG, "onCreateView");
        msgLanView = new MsgLanView(getActivity());
        // The host must be a LanChatActivity, because its list view is taken through this cast.
        msgLanView.setListView(((LanChatActivity)getActivity()).getListView());
        msgLanView.setHandleEventListener(handleMsgListener);
        return msgLanView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.print(TAG, "onActivityCreated");
        justCreated = true;
        ChatStateHelper.initState(getActivity());
    }

    @Override
    public void onStart() {
        Logger.print(TAG, "onStart");
        super.onStart();

    }

    @Override
    public void onResume() {
        Logger.print(TAG, "onResume");
        super.onResume();
        // The first resume after onActivityCreated is skipped because initState has just run; the
        // flag is cleared in both cases.
        if (!justCreated) {
            ChatStateHelper.resumeState(getContext());
        }
        justCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.print(TAG, "onPause");
        msgLanView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.print(TAG, "onStop");
    }

    @Override
    public void onDetach() {
        Logger.print(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        Logger.print(TAG,"onDestroy");
        super.onDestroy();
    }

    /**
     * Sends only non-empty text, and only while a current user exists. The millisecond clock gives
     * both the message id as text and, divided by 1000, its time in seconds: 12345678 ms gives id
     * "12345678" and time 12345.
     */
    final void sendLanMsg() {
        Logger.print("WLTest", "");
        String m = msgLanView.getMsgEditText();
        if (!TextUtils.isEmpty(m) && CurrentUserHolder.getCurUser() != null) {
            long curTime = System.currentTimeMillis();
            QdLanMsg msg = new QdLanMsg(String.valueOf(curTime), CurrentUserHolder.getCurUser().jid, curTime / 1000, 1, 0, 1001, m);
            if (getActivity() instanceof LanChatActivity) {
                ((LanChatActivity) getActivity()).onMsgSent(msg);
            }
            // The field is cleared even when the host is not a LanChatActivity.
            msgLanView.clearMsgEditText();
        }
    }
}
