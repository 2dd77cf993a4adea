/*
 * Shows a picker of custom actions, seeds it from an action passed in the arguments, and keeps the
 * view's list and the local DotaCache store in step with loads, edits, new actions and deletions.
 * onCreateView builds the view and attaches the listeners. onActivityCreated first matches the
 * argument action against the built-in emoticon grids and then starts loading. The load response
 * (request 0) goes through mergeActionModel, which puts the argument action first and selects it.
 * Edit and create results arrive in onActivityResult, and a delete response (request 1) removes
 * selectedEntity from the list.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.lorvelix.db.model.DotaCache;
import com.lorvelix.entity.FunnyEmoticon;
import com.lorvelix.entity.interact.CustomActionModel;
import com.lorvelix.entity.interact.InteractFunnyMsgModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.model.FunnyMessageCodec;
import com.lorvelix.ui.adapter.EmoticonGridAdapter;
import com.lorvelix.ui.view.interact.FunnyCustomView;
import com.lorvelix.ui.view.interact.FunnyCustomView.OnGlobalItemViewClickListener;
import com.lorvelix.ui.view.interact.FunnyView;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FunnyCustomFragment extends FunnyActionBaseFragment implements FunnyActionCallback {

	/**
	 * Created in onCreateView; every other method dereferences it without a check.
	 */
	private FunnyCustomView customView;
	/**
	 * Supplied through setUpdateViewStateListener. It is handed to the view in onCreateView and is
	 * also called directly with true whenever an entry is auto-selected, so it must be set before
	 * onCreateView.
	 */
	private FunnyView.OnUpdateViewStateListener updateViewStateListener;
	/**
	 * The action decoded from the arguments. It stays null when no action was passed, and then
	 * mergeActionModel skips its reordering step.
	 */
	private CustomActionModel.ActionEntity customEntity;
	/**
	 * The entry targeted by an edit result (request 1) and a delete response (request 1). Both
	 * paths dereference it, so it must be set before either arrives.
	 */
	CustomActionModel.ActionEntity selectedEntity;
	/**
	 * True when the argument action matches a built-in emoticon; in that case no custom entry is
	 * added to the list.
	 */
	private boolean defaultEmoContained = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(getActionLogTag(), "onCreateView");
		customView = new FunnyCustomView(getActivity());
		customView.setOnGlobalItemViewClickListener(globalItemClickListener);
		customView.setOnUpdateViewStateListener(updateViewStateListener);
		customView.setOnBindContextClickEventListener(bindContextClickListener);

		return customView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This runs first, so customEntity and defaultEmoContained are set before any load
		// response reaches mergeActionModel.
		initActionFromArguments();
		startDataLoading();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(getActionLogTag(), "onActivityResult->requestCode:" + requestCode + ",resultCode:" + resultCode);

		// Only RESULT_OK is handled: request 1 is an edit and request 2 creates an action. Any
		// other request code is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: // 编辑动作
				if (data != null) {
					final String msg = data.getStringExtra("msg");
					final String msg2 = data.getStringExtra("msg2");

					customView.resetCustomActionLayout(true);

					// Works on a shallow clone and then sets it back, so the view's list is
					// replaced rather than changed in place. The clone still holds the same entity
					// objects, so contains/remove find selectedEntity.
					LinkedList<CustomActionModel.ActionEntity> actionEntities = (LinkedList<CustomActionModel.ActionEntity>) customView
							.getActionSourceData().clone();
					// Moves the edited entry to the front. For example, [A,B,C] with B selected
					// becomes [B,A,C]. If B is absent the list is unchanged, but the cache is
					// still updated below.
					if (actionEntities.contains(selectedEntity)) {
						selectedEntity.msg = msg;
						selectedEntity.msg2 = msg2;
						actionEntities.remove(selectedEntity);
						actionEntities.addFirst(selectedEntity);
					}

					customView.setActionSourceData(actionEntities);

					DotaCache cache = new DotaCache();
					cache.dotaid = selectedEntity.dotaid;
					cache.msg = selectedEntity.msg;
					cache.msg2 = selectedEntity.msg2;
					DotaCache.update(cache);
				}
				break;
			case 2: // 新建动作
				if (data != null) {
					try {
						// Unlike request 1, the "msg" extra here is a JSON-encoded ActionEntity.
						final String jsonMsg = data.getStringExtra("msg");
						// 设置第一个动作选中状态
						customView.resetCustomActionLayout(true);
						customView.setSelectFirstChildView(true);
						updateViewStateListener.onUpdateViewState(true);

						LinkedList<CustomActionModel.ActionEntity> actionEntities = (LinkedList<CustomActionModel.ActionEntity>) customView
								.getActionSourceData().clone();
						// Malformed JSON throws JsonSyntaxException, which is caught below. At
						// that point the layout has already been reset and its first child
						// selected, but the list is unchanged.
						CustomActionModel.ActionEntity actionEntity = new GsonBuilder().create().fromJson(jsonMsg,
								CustomActionModel.ActionEntity.class);
						actionEntities.addFirst(actionEntity);
						customView.setActionSourceData(actionEntities);

						DotaCache cache = new DotaCache();
						cache.dotaid = actionEntity.dotaid;
						cache.msg = actionEntity.msg;
						cache.msg2 = actionEntity.msg2;
						cache.mtime = actionEntity.mtime;
						cache.ctime = actionEntity.ctime;
						// Unlike the edit path, the insert also stores the mtime and ctime
						// timestamps.
						DotaCache.insert(cache);

						customView.setActionId(actionEntity.dotaid);
						customView.setAction(actionEntity.msg);
						customView.setAction2(actionEntity.msg2);

					} catch (JsonSyntaxException e) {
					}

				}
				break;
			}

		}
	}

	/**
	 * Decodes the action JSON from the arguments and scans every emoticon grid for an entry whose
	 * id, msg and msg2 all match. On a match it selects that grid cell. Otherwise it shows a
	 * one-entry custom list, selects it, and requests that the action be added. Either way the
	 * view's current action fields end up holding the decoded action.
	 */
	private void initActionFromArguments() {

		Bundle arguments = getArguments();
		Logger.debug(getActionLogTag(), "args:" + arguments);
		if (arguments != null) {
			String content = arguments.getString("qudian.intent.extra.funny.im.ACTION");
			Logger.debug(getActionLogTag(), "content:" + content);
			if (!TextUtils.isEmpty(content)) { // 从arguments实例化customEntity
				InteractFunnyMsgModel funnyMsgModel = FunnyMessageCodec.fromJson(content);
				customEntity = new CustomActionModel.ActionEntity();
				customEntity.valueof(funnyMsgModel);

				List<View> gridViews = customView.getEmoCustomActionView().getDefaultNewActionView().getGridViews();
				Logger.debug(getActionLogTag(), "gridViews size:" + gridViews.size());
				for (int index = 0; index < gridViews.size(); index++) {
					View childView = gridViews.get(index);
					// Children that are not GridViews are skipped.
					if (childView instanceof GridView) {
						EmoticonGridAdapter adapter = (EmoticonGridAdapter) ((GridView) childView).getAdapter();
						ArrayList<FunnyEmoticon> emotions = adapter.getEmoticons();
						Logger.debug(getActionLogTag(), "emotions size:" + emotions.size());
						Logger.debug(getActionLogTag(), "mActionEntity:" + customEntity.toString());
						for (int position = 0; position < emotions.size(); position++) {
							FunnyEmoticon emo = emotions.get(position);
							if (emo.action_id.equals(customEntity.dotaid) && emo.msg.equals(customEntity.msg)
									&& emo.msg2.equals(customEntity.msg2)) {
								defaultEmoContained = true;
								// Gives the adapter the view's global selection map, so selecting
								// this cell takes part in the shared selection.
								adapter.setSelectedViewMap(customView.getGlobalSelectedViewMap());// 默认表情Holder单击事件设置
								Logger.debug(getActionLogTag(), "selectedPosition:" + position);
								adapter.setSelectedPosition(position);
								adapter.notifyDataSetChanged();
								updateViewStateListener.onUpdateViewState(true);
								break;
							} else {
								// Cleared on each mismatch, so without a match the flag is false
								// after the scan.
								defaultEmoContained = false;
							}

						}
						// Stops the outer loop once a match is found, so later grids cannot clear
						// the flag.
						if (defaultEmoContained) {
							break;
						}
					}
				}

				Logger.debug(getActionLogTag(), "isDefaultEmoContain:" + defaultEmoContained);
				if (!defaultEmoContained) {
					customView.resetCustomActionLayout(true);
					customView.setSelectFirstChildView(true);
					updateViewStateListener.onUpdateViewState(true);

					LinkedList<CustomActionModel.ActionEntity> list = new LinkedList<CustomActionModel.ActionEntity>();
					list.add(customEntity);
					customView.setActionSourceData(list);

					// Sent with request id -1. onSuccess handles only ids 0 and 1, so the response
					// to this call is ignored.
					requestCustomAction(customEntity.msg, customEntity.msg2);
				}

				customView.setActionId(customEntity.dotaid);
				customView.setAction(customEntity.msg);
				customView.setAction2(customEntity.msg2);
			}
		}
	}

	private void startDataLoading() {
		new ArgumentLoadThread(this).start();
		// Request id 0; its response is handled by onSuccess case 0.
		FunnyRequestManager.getInstance().loadActions(0, this);
	}

	// 添加自定义动作
	private void requestCustomAction(String msg, String msg2) {
		FunnyRequestManager.getInstance().addCustomAction(-1, msg, msg2, this);
	}

	@Override
	public InteractFunnyMsgModel getFunnyMsgModel() {
		InteractFunnyMsgModel msgModel = null;
		// Returns null and shows a prompt when either action string is empty. Custom actions are
		// sent with a null action_id.
		if (TextUtils.isEmpty(customView.getAction()) || TextUtils.isEmpty(customView.getAction2())) {
			Toast.makeText(getActivity(), "请选择一个动作", Toast.LENGTH_SHORT).show();
		} else {
			msgModel = new InteractFunnyMsgModel();
			if (customView.getIsCustomAction()) { // 自定义动作
				msgModel.action_id = null;
			} else {
				msgModel.action_id = customView.getActionId();
			}
			msgModel.action = customView.getAction();
			msgModel.action2 = customView.getAction2();
		}

		return msgModel;
	}

	/**
	 * When the argument action is custom, moves the loaded entry with the same msg and msg2 to the
	 * front (dotaid is not compared), or prepends customEntity if none matches. For example,
	 * [X,Y,Z] with Y matching becomes [Y,X,Z], and with no match it becomes [C,X,Y,Z]. Removing
	 * inside the loop is safe only because of the break that follows.
	 */
	private void mergeActionModel(CustomActionModel actionModel) {
		Logger.debug(getActionLogTag(), "size:" + actionModel.list.size());
		if (actionModel.list != null && !actionModel.list.isEmpty()) {

			if (!defaultEmoContained && customEntity != null) { // 拼接自定义动作
				boolean isCustomActionContain = false;
				for (int i = 0; i < actionModel.list.size(); i++) {
					CustomActionModel.ActionEntity customAction = actionModel.list.get(i);
					if (customAction.msg.equals(customEntity.msg) && customAction.msg2.equals(customEntity.msg2)) {
						actionModel.list.remove(customAction);
						actionModel.list.addFirst(customAction);
						isCustomActionContain = true;
						break;
					}
				}

				Logger.debug(getActionLogTag(), "isCustomActionContain:" + isCustomActionContain);
				if (!isCustomActionContain) { // 自定义动作不存在
					actionModel.list.addFirst(customEntity);
				}
				// 设置选中状态
				customView.resetCustomActionLayout(true);
				customView.setSelectFirstChildView(true);
				updateViewStateListener.onUpdateViewState(true);

				customView.setActionId(customEntity.dotaid);
				customView.setAction(customEntity.msg);
				customView.setAction2(customEntity.msg2);
			}
			// The view gets the loaded list object itself, not a copy.
			customView.setActionSourceData(actionModel.list);
		}
	}

	@Override
	public void onSuccess(int requestId, Object data, Bundle extras) {
		switch (requestId) {
		case 0: // 获取loading数据

			if (data != null) {
				try {
					final String jsonMsg = data.toString();
					// Any exception, including a parse failure, is swallowed, so the view keeps
					// its previous list.
					CustomActionModel actionModel = new GsonBuilder().create().fromJson(jsonMsg, CustomActionModel.class);
					mergeActionModel(actionModel);

					if (actionModel != null && actionModel.list != null && !actionModel.list.isEmpty()) {
						// Started after the merge, so this thread sees the reordered list.
						new ModelMergeThread(this, actionModel).start();
					}
				} catch (Exception e) {
				}
			}
			break;
		case 1: // 删除动作
			if (data != null) {
				Logger.debug(getActionLogTag(), data.toString());
				// Deletes the cached row by dotaid, then drops the entry from a clone of the
				// view's list.
				DotaCache.deleteCacheByDotaid(selectedEntity.dotaid);
				LinkedList<CustomActionModel.ActionEntity> actionEntities = (LinkedList<CustomActionModel.ActionEntity>) customView
						.getActionSourceData().clone();
				if (actionEntities.contains(selectedEntity)) {
					actionEntities.remove(selectedEntity);
				}
				customView.setActionSourceData(actionEntities);
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestId, Object data) {
	}

	/**
	 * Both listeners are created during field initialization, so they already exist when
	 * onCreateView wires them to the view.
	 */
	private OnGlobalItemViewClickListener globalItemClickListener = new GlobalItemClickListener(FunnyCustomFragment.this);
	private BindContextClickListener bindContextClickListener = new ContextClickListener(FunnyCustomFragment.this);

	public void setUpdateViewStateListener(FunnyView.OnUpdateViewStateListener listener) {
		this.updateViewStateListener = listener;
	}

}
