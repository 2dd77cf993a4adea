/*
 * Lists the user's own truth topics, first from a cache under its own key and then from request 1,
 * which asks for page pageIndex with size 1000. A successful reply replaces the list and the
 * cache. Tapping the header opens the topic creation activity with request code 16 and appends the
 * topic it returns. Deleting sends request 2 and reloads the list when the reply is "succ".
 * Choosing an item returns its truthid, question and last answer to the host activity and finishes
 * it.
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

import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.entity.interact.TruthSelfListModel;
import com.lorvelix.entity.interact.TruthTopicEntity;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.ui.activity.TruthCreateTopicActivity;
import com.lorvelix.ui.activity.TruthTopicActivity;
import com.lorvelix.ui.view.interact.TruthTopicFragmentView;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.PrefsUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * 我的话题fragment
 */
public class TruthMyTopicFragment extends QDFragment implements  FunnyActionCallback,
		TruthTopicFragmentView.TruthTopicFragmentListener{
	private static final String TAG = TruthMyTopicFragment.class.getSimpleName();
	private TruthTopicFragmentView topicView;
	/**
	 * Stays 0 in this class and is sent with every list request.
	 */
	private int pageIndex = 0;//我的话题分页索引

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		topicView = new TruthTopicFragmentView(getActivity(), false);
		topicView.setTruthTopicFragmentListener(this);
		return topicView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadTopics();
	}

	//加载话题列表接口
	private void loadTopics() {
		String cacheJson = PrefsUtil.getString(QDApplication.getInstance(), "qdconfig", "my_truth_list_cache");
		if (!TextUtils.isEmpty(cacheJson)) {
			try {
				TruthSelfListModel listModel = new GsonBuilder().create().fromJson(cacheJson, TruthSelfListModel.class);
				// A cache that does not parse is skipped, and the network request still runs.
				refreshTopics(listModel);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		FunnyRequestManager.getInstance().requestMyTopics(1, pageIndex, 1000, this);
	}

	/*----接口实现 start ----*/
	//*** starts topic fragment view listener ***//
	@Override
	public void onClickHeader() {
		Intent intent = new Intent(getActivity(), TruthCreateTopicActivity.class);
		// The header action needs TruthTopicActivity as the host, or the cast throws.
		TruthTopicActivity activity = (TruthTopicActivity) getActivity();
		boolean isGroup = activity.isGroupMode();
		// Under this key the extra holds the group-mode boolean.
		intent.putExtra("qudian.intent.extra.truth.type", isGroup);
		if (isGroup) {
			intent.putExtra("qudian.intent.extra.truth.togid", ((TruthTopicActivity) getActivity()).getGroupId());
		} else {
			intent.putExtra("qudian.intent.extra.truth.tojid", ((TruthTopicActivity) getActivity()).getFriendJid());
		}
		// Request code 16 is matched in onActivityResult.
		startActivityForResult(intent, 16);
		//转场动画
		ActivityUtil.applyEnterTransition(getActivity());
	}

	@Override
	public void onItemClick(TruthTopicEntity entity) {
		// The answer extra is passed by TruthFragment.onActivityResult to setAnswer.
		getActivity().setResult(Activity.RESULT_OK, new Intent()
				.putExtra("truthid", entity.getTruthid())
				.putExtra("question", entity.getQuestion())
				.putExtra("answer",entity.getLast_answer()) );
		getActivity().finish();
	}

	@Override
	public void onPullDown() {
		loadTopics();
	}

	@Override
	public void onDelTruth(String truthId) {
		// Request id 2 is handled as the delete result in onSuccess.
		FunnyRequestManager.getInstance().deleteTruth(2, truthId, this);
	}
	//------ endl topic fragment view listener---//
	/*----接口实现 end ----*/

	/*----方法override start ----*/
	@Override
	public void onSuccess(int qid, Object resultObj, Bundle bundle) {
		JSONObject jsonObject = (JSONObject) resultObj;
		Logger.log(TAG, "result - "+jsonObject.toString());
		switch (qid) {
			case 1://我的话题列表
				// On a parse failure the list and the cache stay untouched.
				TruthSelfListModel selfListModel = new TruthSelfListModel();
				try {
					selfListModel = new GsonBuilder().create().fromJson(jsonObject.toString(), TruthSelfListModel.class);

					refreshTopics(selfListModel);
					// The cache is written only after the parsed list has been drawn.
					PrefsUtil.putString(QDApplication.getInstance(), "qdconfig", "my_truth_list_cache", jsonObject.toString());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}

				break;
			case 2://删除
				String ret = jsonObject.optString("ret");
				if (!TextUtils.isEmpty(ret) && ret.equals("succ")) {
					// Reloading draws the cache first, which still holds the deleted topic, until
					// the new list reply arrives.
					loadTopics();
					showToast("删除成功");
				} else {
					showToast("删除失败");
				}
				break;
		}
	}

	@Override
	public void onFailure(int qid, Object result) {

	}

	//在Frgament里面接收Activity的返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log(TAG, "requestCode:"+requestCode+"resultCode:"+resultCode);
		if (resultCode == Activity.RESULT_OK) {
			// The new topic is appended locally without asking the server for the list again.
			if(requestCode == 16) {
				topicView.addSingleData(new TruthTopicEntity(data.getStringExtra("truthid"), data.getStringExtra("question"),data.getStringExtra("last_answer")));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/*----方法override end ----*/

	/*----自有方法接口 start ----*/
	//刷新数据
	private void refreshTopics(TruthSelfListModel selfListModel) {
		// Unlike the hot topic list, this does not scroll to the top.
		topicView.refreshData(selfListModel.getList());
		topicView.stopRefresh();
	}
	/*----自有方法接口 end ----*/
}
