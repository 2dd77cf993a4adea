/*
 * Shows one truth question as a dialog, either with a friend or with a group member, and picks
 * what to load from the type number in its arguments. Type 1 shows a random hot topic, taken from
 * a preferences cache or from request 18. The other types first read a locally cached answer
 * record, and make request 17 if that record is missing or empty. The reply switches the view to
 * answer, receive (type 3) or watch (type 4) mode. An answer is submitted with request 16, and its
 * success handler updates the cache and sends the truth to the hosting chat activity as a message.
 * resultHandler is passed to EventCenter.toggleHandler in both onCreate and onDestroy, so those
 * two calls must stay paired.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.db.model.TruthGroupInfo;
import com.lorvelix.db.model.TruthInfo;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.interact.TruthDetailModel;
import com.lorvelix.entity.interact.TruthHotListModel;
import com.lorvelix.event.EventCenter;
import com.lorvelix.model.ContactManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.view.interact.TruthView;
import com.lorvelix.utils.PrefsUtil;
import com.lorvelix.utils.group.GroupManager;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某人秘密的实现类
 */
public class TruthFragment extends BaseDialogFragment implements FunnyActionCallback{
	/**
	 * Also returned by getFragmentTag, which showDialog uses to find and remove an earlier
	 * instance before showing a new one.
	 */
	private static final String TAG = TruthFragment.class.getSimpleName();
	TruthView truthView;
	private String truthId;
	private String question;
	/**
	 * Chooses which cache query and which request parameters are used; onActivityCreated sets it
	 * from the type.
	 */
	private boolean answerable = true;//true-可回答，false-需偷窥
	/**
	 * Set only by onSuccess case 17 when the user has not answered yet; case 16 merges the new
	 * answers into it when the type is 3.
	 */
	private TruthDetailModel detailModel;
	/**
	 * Starts from the arguments and is changed to 3 or 4 when the view switches mode; onSuccess
	 * case 16 checks for 3 to choose between a refresh and a dismiss.
	 */
	private int truthType = 1;
	/**
	 * Per instance: set in onCreate from the arguments, true when newGroupInstance supplied a
	 * group id.
	 */
	boolean isGroup = false;
	String toJid;
	/**
	 * Group code parses this with Long.valueOf, so it must be numeric whenever isGroup is true.
	 */
	String toGid;
	/**
	 * These static fields are shared by all instances and overwritten by each factory call that
	 * gets non-null info or non-empty JSON; showDialog hands them to the new instance.
	 */
	private static UserInfo userInfo;
	private static String truthJson;
	//执行结果处理回调
	Handler resultHandler = new Handler(new ResultHandlerCallback(this));

	private TruthView.TruthFragmentListener truthListener = new TruthViewListener(this);

	/*----接口实现区域 start ----*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventCenter.getInstance().toggleHandler(resultHandler);
		if (getArguments() != null) {
			toJid = getArguments().getString("qudian.intent.extra.truth.tojid");
			toGid = getArguments().getString("qudian.intent.extra.truth.togid");
			truthId = getArguments().getString("qudian.intent.extra.truth.id");
			question = getArguments().getString("question");
			// newGroupInstance always stores a group id and newInstance never does, so this
			// separates the two factories.
			isGroup = toGid != null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view receives the whole argument bundle, including the avatar, gender and name
		// copied from UserInfo.
		truthView = new TruthView(getActivity(), getArguments());
		truthView.setTruthFragmentListener(truthListener);
		return truthView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		applyWindowLayout();
		// getArguments is not null-checked here; both factories set arguments through create2.
		truthType = getArguments().getInt("qudian.intent.extra.truth.type", 1);
		// Type 2 loads the user's own answer, while types 3, 4 and 52 load the other side's
		// answer; any other type loads nothing.
		switch (truthType) {
		case 1://提问
			loadHotList();
			break;
		case 2://回答
			answerable = true;
			loadTruthData();
			break;
		case 3://接收
			answerable = false;
			loadTruthData();
			break;
		case 4://偷窥
			answerable = false;
			loadTruthData();
			break;
		case 52:
			answerable = false;
			loadTruthData();
			break;
		}
	}

	//加载热点话题列表
	private void loadHotList() {
		// TruthHotTopicFragment reads and writes the same cache key.
		String cacheJson = PrefsUtil.getString(QDApplication.getInstance(), "qdconfig", "hot_truth_list_cache");
		if (!TextUtils.isEmpty(cacheJson)) {
			try {
				TruthHotListModel listModel = new GsonBuilder().create().fromJson(cacheJson, TruthHotListModel.class);
				showHotTopics(listModel);
				// A cache that parses ends the method, even when its list is empty, and then no
				// request is made; a parse failure falls through to the network.
				return;
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		//请求列表
		FunnyRequestManager.getInstance().requestHotTopics(18, this, null);
	}

	//加载每个交互的数据
	private void loadTruthData() {
		BaseBean model;
		String lastAnswerMe = null;
		String lastAnswerOther = null;
		// Defaults to the session user's jid; in a group with stat 1 it is replaced by the
		// group-specific jid from GroupManager.
		String myJid = CurrentUserHolder.getCurUser().jid;
		if (isGroup) {
			Logger.log(TAG, "loadData mCurToJid : " + toJid);
			if (ContactManager.getInstance().getGroupInfo(Long.valueOf(toGid), true).stat == 1) {
				myJid = String.valueOf(GroupManager.getInstance().getMyJid(Long.valueOf(toGid)));
			}
			// When the answer is hidden, the query also filters on myJid; when it is answerable,
			// only the truth, group and target are used.
			if (!answerable) {
				model = TruthGroupInfo.queryByTruthIdGidJid(truthId, toGid, toJid, myJid);
			} else {
				model = TruthGroupInfo.queryByTruthIdGid(truthId, toGid, toJid);
			}
			if (model != null) {
				lastAnswerMe = ((TruthGroupInfo) model).answer_me;
				lastAnswerOther = ((TruthGroupInfo) model).answer_other;
			}
		} else {
			model = TruthInfo.queryByTruthIdJid(truthId, toJid);
			if (model != null) {
				lastAnswerMe = ((TruthInfo) model).answer_me;
				lastAnswerOther = ((TruthInfo) model).answer_other;
			}
		}

		// No record leads to a request. If answerable, an empty own answer leads to a request, and
		// otherwise the cached answer is shown. If not answerable, a cached answer from the other
		// side goes straight to watch mode with no network call.
		if (model == null) {
			requestTruth(myJid);
		} else {
			if (answerable) {
				if (TextUtils.isEmpty(lastAnswerMe)) {
					requestTruth(myJid);
				} else {
					truthView.setAnswer(true, lastAnswerMe);
				}
			} else {
				if (TextUtils.isEmpty(lastAnswerOther)) {
					requestTruth(myJid);
				} else {
					// This changes the fragment's own argument bundle, so later reads of the type
					// also see 4.
					Bundle bundle = getArguments();
					truthType = 4;
					bundle.putInt("qudian.intent.extra.truth.type", 4);
					bundle.putString("answer", lastAnswerOther);
					truthView.setTypeWatch(bundle);
				}
			}
		}
	}

	//从服务器请求交互数据
	private void requestTruth(String myJid) {
		if (isGroup) {
			String groupJid;
			// When answerable, myJid and groupJid both become toJid, and groupJid is dropped when
			// toJid parses above zero. For example, "42" sends null and "-5" sends "-5". A
			// non-numeric toJid makes Long.valueOf throw NumberFormatException.
			if (answerable) {
				groupJid = toJid;
				myJid = toJid;
				if (Long.valueOf(toJid) > 0L) {
					groupJid = null;
				}
			} else if (ContactManager.getInstance().getGroupInfo(Long.valueOf(toGid), true).stat == 1) {
				groupJid = String.valueOf(GroupManager.getInstance().getMyJid(Long.valueOf(toGid)));
			} else {
				groupJid = null;
			}
			Bundle bundle = new Bundle();
			// Carried to onSuccess case 17 as the key for looking up this user's answer.
			bundle.putString("my_jid", myJid);
			FunnyRequestManager.getInstance().requestGroupTruthAnswer(17, truthId, toJid, toGid, groupJid, this, bundle);
		} else {
			// No bundle is passed, so onSuccess case 17 falls back to the session user's jid.
			FunnyRequestManager.getInstance().requestTruthAnswer(17, truthId, toJid, this);
		}
	}

	/*----接口实现区域 end ----*/

	/*----自定义接口 start ----*/
	/**
	 * 获取某人秘密的实例对象
	 * @param truthJson  包含truthid与question的json
     */
	public static TruthFragment newInstance(int truthType, String toJid, String truthJson,UserInfo info) {
		// These stay empty strings when the JSON is empty or unparsable; optString also returns an
		// empty string for an absent key.
		String truthId = "";
		String question = "";
		if (!TextUtils.isEmpty(truthJson)) {
			// Stored only when non-empty, so an empty argument keeps the JSON from an earlier call
			// for showDialog.
			TruthFragment.truthJson = truthJson;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(truthJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonObject != null) {
				truthId = jsonObject.optString("truthid");
				question = jsonObject.optString("question");
			}
		}
		if(info != null){
			userInfo = info;
		}
		Bundle bundle = buildArguments(toJid, truthId, question, info);
		bundle.putInt("qudian.intent.extra.truth.type", truthType);
		return create2(bundle);
	}

	public static TruthFragment newGroupInstance(int truthType, long toGid, String toJid, String truthJson,UserInfo info) {
		Logger.log(TAG, "getGroupInstance - tojid - " + toJid);
		// Parses the JSON the same way newInstance does, but the arguments also carry the group
		// id.
		String truthId = "";
		String question = "";
		if (!TextUtils.isEmpty(truthJson)) {
			TruthFragment.truthJson = truthJson;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(truthJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonObject != null) {
				truthId = jsonObject.optString("truthid");
				question = jsonObject.optString("question");
			}
		}
		if(info != null){
			userInfo = info;
		}
		Bundle bundle = buildGroupArguments(toJid, toGid, truthId, question, info);
		bundle.putInt("qudian.intent.extra.truth.type", truthType);
		return create2(bundle);
	}


	private static TruthFragment create2(Bundle bundle) {
		TruthFragment fragment = new TruthFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private static Bundle buildArguments(String jid, String sayId, String question, UserInfo info) {
		Bundle bundle = new Bundle();
		bundle.putString("qudian.intent.extra.truth.tojid", jid);
		bundle.putString("qudian.intent.extra.truth.id", sayId);
		bundle.putString("question", question);
		if (info != null) {
			bundle.putString("avatar", info.avatar);
			bundle.putString("gender", info.gender);
			bundle.putString("name", info.nickname);
		}
		return bundle;
	}

	private static Bundle buildGroupArguments(String toJid, long toGid, String truthId, String question, UserInfo info) {
		Bundle bundle = new Bundle();
		bundle.putString("qudian.intent.extra.truth.tojid", toJid);
		// Stored as a string; onCreate reads it back with getString and sets isGroup from whether
		// it is non-null.
		bundle.putString("qudian.intent.extra.truth.togid", String.valueOf(toGid));
		bundle.putString("qudian.intent.extra.truth.id", truthId);
		bundle.putString("question", question);
		if (info != null) {
			bundle.putString("avatar", info.avatar);
			bundle.putString("gender", info.gender);
			bundle.putString("name", info.nickname);
		}
		return bundle;
	}

	/**
	 * 获取fragment的Tag值
     */
	public static String getFragmentTag() {
		return TAG;
	}

	//修改答案
	final void submitAnswer(String answer) {
		// truthId stays empty until a hot topic or a picked topic sets it, so the user is asked to
		// wait.
		if (TextUtils.isEmpty(truthId)) {
			Toast.makeText(getActivity(), "数据获取中，请稍候...", Toast.LENGTH_SHORT).show();
		} else {
			String newAnswer = answer;
			// Only non-empty answers are trimmed; null is passed on unchanged.
			if (!TextUtils.isEmpty(answer)) {
				newAnswer = answer.trim();
			}
			Bundle bundle = new Bundle();
			bundle.putString("new_my_answer", newAnswer);
			if (isGroup) {
				String myJid = CurrentUserHolder.getCurUser().jid;
				String tojid = null;
				// Uses the same stat == 1 rule as loadTruthData; when it does not hold, the extra
				// jid parameter stays null.
				if (ContactManager.getInstance().getGroupInfo(Long.valueOf(toGid), true).stat == 1) {
					myJid = String.valueOf(GroupManager.getInstance().getMyJid(Long.valueOf(toGid)));
					tojid = myJid;
				}
				//群兼容结果需要用jid查找存储，此处需要存一下
				bundle.putString("my_jid", myJid);
				FunnyRequestManager.getInstance().modifyGroupTruthAnswer(16, truthId, toGid, toJid, tojid, newAnswer, this, bundle);
			} else {
				// The bundle holds only new_my_answer, so case 16 uses the session jid for the
				// user's own answer.
				FunnyRequestManager.getInstance().modifyTruthAnswer(16, truthId, toJid, newAnswer, this, bundle);
			}
		}
	}

	//发送消息
	private void sendTruthMessage(String sayId, String question, ResultCallback listener) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("truthid", sayId);
			jsonObject.put("question", question);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The message is sent only from the two chat activities; with any other host nothing is
		// sent and the listener is never called.
		if (getActivity() instanceof SingleMessageActivity) {
			((SingleMessageActivity) getActivity()).sendTruth(jsonObject.toString(), listener);
		}
		else if(getActivity() instanceof GroupMessageActivity){
			((GroupMessageActivity)getActivity()).sendTruth(jsonObject.toString(), listener);
		}
	}

	/*----自定义接口 end ----*/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log(TAG, "requestCode:" + requestCode + "resultCode:" + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			// Reads the same extras that the topic list fragments set in onItemClick; hot topics
			// carry no answer, so setAnswer then receives null.
			if (requestCode == 1) {
				truthId = data.getStringExtra("truthid");
				question = data.getStringExtra("question");
				truthView.setQuestion(question, 2);
				String answer = data.getStringExtra("answer");
				truthView.setAnswer(true, answer);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//显示dialog
	final void showDialog() {
		if (getActivity() != null) {
			// The cast assumes the host is a MsgBaseActivity.
			final FragmentTransaction ft = ((MsgBaseActivity) getActivity()).getSupportFragmentManager().beginTransaction();
			Fragment prev = ((MsgBaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(getFragmentTag());
			if (prev != null) {
				ft.remove(prev);
			}
			// The reopened fragment uses the static truthJson and userInfo, which means the values
			// from the latest factory call, not necessarily from this instance.
			TruthFragment truthFragment = null;
			if (isGroup) {
				truthFragment = TruthFragment.newGroupInstance(4, Long.valueOf(toGid), toJid, truthJson,userInfo);
			} else {
				truthFragment = TruthFragment.newInstance(4, toJid, truthJson,userInfo);
			}
			truthFragment.show(ft, getFragmentTag());
		}
		// This instance is dismissed even when there is no activity to show a replacement.
		dismissDialog();
	}

	final void dismissDialog() {
		// Allowing state loss keeps the dismiss from throwing after the activity has saved its
		// state.
		dismissAllowingStateLoss();
	}

	@Override
	public void onDestroy() {
		EventCenter.getInstance().toggleHandler(resultHandler);
		super.onDestroy();
	}

	@Override
	public void onSuccess(int qid, Object resultObj, Bundle bundle) {
		// Every request id handled here expects a JSONObject result.
		JSONObject jsonObject = (JSONObject) resultObj;
		Logger.log(TAG, "result - " + jsonObject.toString());
		switch (qid) {
			case 18: //热点话题
				try {
					// The raw JSON is cached only after it parses, so a malformed reply leaves the
					// previous cache in place.
					TruthHotListModel hotListModel = new GsonBuilder().create().fromJson(jsonObject.toString(), TruthHotListModel.class);
					PrefsUtil.putString(QDApplication.getInstance(), "qdconfig", "hot_truth_list_cache", jsonObject.toString());
					showHotTopics(hotListModel);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				break;
			case 17: { //获取答案
				// Group requests pass my_jid in the bundle; private requests pass none and keep
				// the session jid.
				TruthDetailModel detailModel = new GsonBuilder().create().fromJson(jsonObject.toString(), TruthDetailModel.class);
				String myJid = CurrentUserHolder.getCurUser().jid;
				if (bundle != null) {
					myJid = bundle.getString("my_jid");
				}
				// In answer mode the reply is always cached, and the own answer is shown only when
				// the answer map holds a non-empty entry for myJid.
				if (answerable) {//回答页面
					if (isGroup) {
						TruthGroupInfo.writeCache(toGid, myJid, detailModel);
					} else {
						TruthInfo.writeCache(toJid, detailModel);
					}
					if (!TextUtils.isEmpty(detailModel.answer.get(myJid))) {
						truthView.setAnswer(true, detailModel.answer.get(myJid));
					}
				} else {
					// When the user has not answered, the model is kept for case 16 and the view
					// switches to receive mode. Otherwise the reply is cached and the view
					// switches to watch mode with toJid's answer.
					if (TextUtils.isEmpty(detailModel.answer.get(myJid))) {//提问页面
						this.detailModel = detailModel;
						Bundle bundle2 = getArguments();
						truthType = 3;
						bundle2.putInt("qudian.intent.extra.truth.type", 3);
						truthView.setTypeReceive(bundle2);
					} else {//偷窥页面
						if (isGroup) {
							TruthGroupInfo.writeCache(toGid, toJid, myJid, detailModel);
						} else {
							TruthInfo.writeCache(toJid, detailModel);
						}
						Bundle bundle3 = getArguments();
						truthType = 4;
						bundle3.putInt("qudian.intent.extra.truth.type", 4);
						Logger.log(TAG, "mCurToJid - " + toJid);
						bundle3.putString("answer", detailModel.answer.get(toJid));
						truthView.setTypeWatch(bundle3);
					}
				}
				break;
			}
			case 16: { //修改答案
				// Only a ret of "succ" counts as success; any other value, including a missing
				// one, shows the failure toast.
				String resp = jsonObject.optString("ret");
				String friendAnswer = jsonObject.optString("friend_answer");
				if (!TextUtils.isEmpty(resp) && resp.equals("succ")) {
					// In receive mode the friend's answer and the new own answer are merged into
					// detailModel, then the message is sent with a callback that refreshes. In
					// other modes the message is sent with no callback and the dialog closes.
					if (truthType == 3) {
						if (detailModel != null && detailModel.answer.containsKey(toJid)) {
							//用已进入交互回答的状态更新
							boolean updateFriendSucc = false;
							if (!TextUtils.isEmpty(friendAnswer)) {
								detailModel.answer.put(toJid, friendAnswer);
								updateFriendSucc = true;
							}
							// A null bundle leaves the switch without sending any message;
							// submitAnswer always passes one.
							if (bundle == null) {
								break;
							}
							String newMyAnswer = bundle.getString("new_my_answer");
							boolean updateMeSucc = false;
							// The own answer is keyed by the group my_jid, or by the session jid
							// when no my_jid was passed.
							String myAnswerJid = bundle.getString("my_jid", CurrentUserHolder.getCurUser().jid);
							if (!TextUtils.isEmpty(newMyAnswer) && detailModel.answer.containsKey(myAnswerJid)) {
								detailModel.answer.put(myAnswerJid, newMyAnswer);
								updateMeSucc = true;
							}
							//更新成功就表示该请求已经更改了服务器，可以更改本地了
							if (updateFriendSucc && updateMeSucc) {
								if (isGroup) {
									String myJid = bundle.getString("my_jid");
									TruthGroupInfo.writeCache(toGid, toJid, myJid, detailModel);
								} else {
									TruthInfo.writeCache(toJid, detailModel);
								}
							}
						}
						//发消息，成功后刷新数据
						sendTruthMessage(truthId, question, new RefreshCallback(this));
					} else {
						sendTruthMessage(truthId, question, null);
						dismissDialog();
					}
				} else {
					Toast.makeText(getActivity(), "答案更新失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	@Override
	public void onFailure(int qid, Object result) {

	}

	private void showHotTopics(TruthHotListModel hotListModel) {
		// A null or empty list leaves question and truthId unchanged, so truthId can stay empty
		// and submitAnswer will show the wait toast.
		if(hotListModel.getList()!=null && hotListModel.getList().size()>0){
			Random random = new Random();
			// nextInt returns an index in [0, size), so a list of 5 gives 0 to 4.
			int pos = random.nextInt(hotListModel.getList().size());
			question = hotListModel.getList().get(pos).getQuestion();
			truthId = hotListModel.getList().get(pos).getTruthid();
			truthView.setQuestion(question, 2);
		}

	}
}
