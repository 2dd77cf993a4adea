/*
 * A dialog hosting FunnyView, whose sub fragments pick an action. Inside a group chat activity it
 * resolves the group id from the arguments or the activity and loads the group members in the
 * background. onActivityResult handles the member picker result (request 10) by moving the chosen
 * members to the front, and forwards every other request code to the current sub fragment.
 * buildFunnyMessageJson combines the sub fragment's model with the anonymity flag and the selected
 * members into the JSON to send.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.entity.interact.InteractFunnyMsgModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.listener.CommonFragmentListener;
import com.lorvelix.listener.InteractActionListener;
import com.lorvelix.model.FunnyMessageCodec;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.view.interact.FunnyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @Description 趣点
 */
public class FunnyFragment extends BaseDialogFragment {
	/**
	 * The member list shown in the dialog; after the picker returns, the selected members are
	 * moved to its front.
	 */
	LinkedList<InteractGroupMember> groupMembers = new LinkedList<InteractGroupMember>();// 当前群成员
	FunnyView funnyView;
	/**
	 * When there are more members than this (for example 11), the group list button is shown.
	 */
	final int visibleMemberLimit = 10;
	/**
	 * -1 means unknown, and loadGroupMembers skips loading in that case.
	 */
	long groupId = -1;
	String startedJid;// 启动这个对话框的jid

	private CommonFragmentListener fragmentListener = new FunnyFragmentListener(
			FunnyFragment.this);
	private BindContextClickListener contextClickListener = new FunnyContextClickListener(
			FunnyFragment.this);
	private InteractActionListener interactActionListener = new FunnyInteractListener(
			FunnyFragment.this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(getFragmentName(), "onCreateView");
		funnyView = new FunnyView(getActivity());
		funnyView.setFragmengListener(fragmentListener);
		funnyView.setOnInteractActionListener(interactActionListener);
		funnyView.setOnBindContextClickEventListener(contextClickListener);
		return funnyView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug(getFragmentName(), "onActivityCreated");
		applyWindowLayout();

		Bundle arguments = getArguments();
		// Outside a group chat the arguments reach the view unchanged, possibly null, and no
		// members are loaded.
		if (getActivity() instanceof GroupMessageActivity) { // 群聊天界面
			// With no arguments, a new Bundle carrying the group id is made so that sub fragments
			// still receive it; startedJid stays null.
			if (arguments == null) {
				Logger.debug(getFragmentName(), "is null");
				groupId = ((GroupMessageActivity) getActivity()).getGroupId();
				Logger.debug(getFragmentName(), "mGroupId:" + groupId);
				arguments = new Bundle();
				arguments.putLong("qudian.intent.extra.funny.GROUPID", groupId);
			} else {
				groupId = arguments.getLong("qudian.intent.extra.funny.GROUPID", -1);
				if (groupId == -1) {
					groupId = ((GroupMessageActivity) getActivity()).getGroupId();
					arguments.putLong("qudian.intent.extra.funny.GROUPID", groupId);
				}
				startedJid = arguments.getString("qudian.intent.extra.funny.started.JID");
			}
		}

		funnyView.setSubFragmentBundle(arguments);
		loadGroupMembers();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(getFragmentName(), "onActivityResult:" + requestCode);
		hideInputPanel();
		Logger.debug(getFragmentName(), "onActivityResult->requestCode:" + requestCode
				+ ",resultCode:" + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 10) { // 显示更多群成员
				if (data != null) {
					Serializable selectedMembers = data
							.getSerializableExtra("qudian.intent.extra.group.members.for.RESULT");
					if (selectedMembers != null) {
						List<InteractGroupMember> groups_selectedMembers = (List<InteractGroupMember>) selectedMembers;
						Logger.debug(getFragmentName(), "default selectedMembers_size:"
								+ groups_selectedMembers.size());
						Logger.debug(getFragmentName(), "before remove:"
								+ groupMembers.toString());
						// removeAll is true only if at least one chosen member was already listed,
						// and only then are the chosen members re-added at index 0. For example,
						// [A,B,C,D] with picks [C,E] becomes [C,E,A,B,D]. With picks [E] alone,
						// the list keeps its order and E is not added.
						boolean isDefaultSelectedShowList = groupMembers
								.removeAll(groups_selectedMembers);
						Logger.debug(getFragmentName(), "removeAll:" + isDefaultSelectedShowList);
						// Clears the selection flag on the members that remain, since the chosen
						// ones are passed to the view separately.
						for (int i = 0; i < groupMembers.size(); i++) {
							groupMembers.get(i).mSelected = false;
						}
						funnyView
								.updateSelectedMembers(groups_selectedMembers);
						if (isDefaultSelectedShowList) {
							groupMembers.addAll(0, groups_selectedMembers);
							Logger.debug(getFragmentName(), "after remove:"
									+ groupMembers.toString());
						}

						funnyView.setCurrentGroupMembersData(groupMembers);
						funnyView.notifyGroupMemberDataSetChanged();
						if (groupMembers.size() > visibleMemberLimit) {
							funnyView.setButtonGroupListVisiable();
						} else {
							funnyView.setButtonGroupListGone();
						}
					}
				}
			} else {
				// Every other request code goes to the current sub fragment, such as the edit (1)
				// and create (2) codes that FunnyCustomFragment handles.
				FunnyActionBaseFragment currentFragment = funnyView
						.getCurrentSubFragment();
				currentFragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	private void loadGroupMembers() {
		if (getActivity() instanceof GroupMessageActivity && groupId != -1) {
			new GroupMembersLoadThread(this).start();
		}
	}

	/**
	 * 创建发送的消息体
	 * 
	 * @return json消息体
	 */
	final String buildFunnyMessageJson() {
		String jsonMsg = null;
		InteractFunnyMsgModel msgModel = funnyView.getCurrentSubFragment()
				.getFunnyMsgModel();
		if (msgModel == null) {
			jsonMsg = null;
		} else {
			msgModel.isAnonymous = funnyView.getIsAnonymous();
			msgModel.info = new ArrayList<InteractFunnyMsgModel.InfoEntity>();// 添加info
			if (getActivity() instanceof GroupMessageActivity) {
				for (Map.Entry<String, String> entry : funnyView
						.getSelectedMembers().entrySet()) {
					final String key = entry.getKey();
					final String value = entry.getValue();
					msgModel.info.add(new InteractFunnyMsgModel.InfoEntity(
							value, key));
				}
			}
			jsonMsg = FunnyMessageCodec.toJson(msgModel);
		}
		return jsonMsg;
	}

	/**
	 * Reads the view's current selection map, so the answer reflects selections made since the
	 * last picker result.
	 */
	protected boolean hasNoSelectedMembers() {
		return funnyView.getSelectedMembers().isEmpty();
	}

	public static FunnyFragment newInstance(Bundle bundle) {
		FunnyFragment mFragment = new FunnyFragment();
		mFragment.setArguments(bundle);
		return mFragment;
	}

}
