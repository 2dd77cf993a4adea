/*
 * Lists hot truth topics so the user can pick one and return it to the host activity. On start it
 * draws the shared hot topic cache if that cache parses, and always sends request 1 as well. The
 * refresh_ui flag in the request bundle tells onSuccess whether to redraw: it is false when the
 * cache was already drawn, so that reply only updates the cache. A pull-down skips the cache and
 * forces a redraw. Choosing an item sets truthid and question as the activity result and finishes
 * the activity.
 */
package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.entity.interact.TruthHotListModel;
import com.lorvelix.entity.interact.TruthTopicEntity;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.ui.view.interact.TruthTopicFragmentView;
import com.lorvelix.utils.PrefsUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * 热点话题fragment
 */
public class TruthHotTopicFragment extends QDFragment implements FunnyActionCallback,
		TruthTopicFragmentView.TruthTopicFragmentListener{
	private static final String TAG = TruthHotTopicFragment.class.getSimpleName();
	private TruthTopicFragmentView topicView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		topicView = new TruthTopicFragmentView(getActivity(), true);
		topicView.setTruthTopicFragmentListener(this);
		return topicView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadTopics(false);
	}

	//加载话题列表接口
	private void loadTopics(boolean isFromCache) {
		// Stays true when the cache is empty or unparsable, or when the cache step is skipped.
		boolean refreshUI = true;
		if (!isFromCache) {
			String cacheJson = PrefsUtil.getString(QDApplication.getInstance(), "qdconfig", "hot_truth_list_cache");
			if (!TextUtils.isEmpty(cacheJson)) {
				try {
					TruthHotListModel listModel = new GsonBuilder().create().fromJson(cacheJson, TruthHotListModel.class);
					refreshTopics(listModel);
					refreshUI = false;
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					refreshUI = true;
				}
			}
		}
		Bundle requestBundle = new Bundle();
		requestBundle.putBoolean("refresh_ui", refreshUI);
		//请求热点话题
		FunnyRequestManager.getInstance().requestHotTopics(1, this, requestBundle);
	}
	/*----接口实现 start ----*/
	//*** starts topic fragment view listener ***//
	@Override
	public void onClickHeader() {
	}

	@Override
	public void onPullDown() {
		// Passing true skips the cache read, so the reply redraws the list.
		loadTopics(true);
	}

	@Override
	public void onItemClick(TruthTopicEntity entity) {
		// Sets no answer extra, unlike TruthMyTopicFragment.
		getActivity().setResult(Activity.RESULT_OK, new Intent()
				.putExtra("truthid", entity.getTruthid())
				.putExtra("question", entity.getQuestion()));
		getActivity().finish();
	}

	@Override
	public void onDelTruth(String truthId) {

	}
	//------ endl topic fragment view listener---//
	/*----接口实现 end ----*/

	/*----方法override start ----*/
	//热点话题列表从网络获取之后回调
	@Override
	public void onSuccess(int qid, Object resultObj, Bundle bundle) {
		JSONObject jsonObject = (JSONObject) resultObj;
		TruthHotListModel hotListModel;
		try {
			hotListModel = new GsonBuilder().create().fromJson(jsonObject.toString(), TruthHotListModel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// Returning here keeps a malformed reply from overwriting the cache.
			return;
		}
		//缓存数据
		PrefsUtil.putString(QDApplication.getInstance(), "qdconfig", "hot_truth_list_cache", jsonObject.toString());
		//判断ui刷新，一开始在没有缓存的情况下使用
		boolean refreshUI = true;
		// A missing bundle or key defaults to a redraw.
		if (bundle != null && !bundle.getBoolean("refresh_ui", true)) {
			refreshUI = false;
		}
		if (refreshUI) {
			refreshTopics(hotListModel);
		}
	}

	@Override
	public void onFailure(int qid, Object result) {

	}
	/*----方法override end ----*/

	/*----自有方法接口 start ----*/
	//刷新topicView
	private void refreshTopics(TruthHotListModel hotListModel) {
		topicView.refreshData(hotListModel.getList());
		// The view scrolls back to the top after its data is replaced.
		topicView.ScrollToTop();
		topicView.stopRefresh();
	}
	/*----自有方法接口 end ----*/
}
