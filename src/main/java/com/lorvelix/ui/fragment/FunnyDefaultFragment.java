/*
 * Shows the built-in action picker and turns its current selection into an outgoing message model.
 * When the action id, the action or action2 is empty, it shows a prompt and yields null.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelix.entity.interact.InteractFunnyMsgModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.ui.view.interact.FunnyDefaultView;

/**
 * @Description 趣点
 * 
 */
@Deprecated
public class FunnyDefaultFragment extends FunnyActionBaseFragment {
	private FunnyDefaultView funnyDefaultView;
	private BindContextClickListener contextClickListener = new DefaultContextClickListener(
			FunnyDefaultFragment.this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		funnyDefaultView = new FunnyDefaultView(getActivity());
		funnyDefaultView.setOnBindContextClickEventListener(contextClickListener);
		return funnyDefaultView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public InteractFunnyMsgModel getFunnyMsgModel() {
		InteractFunnyMsgModel msgModel = null;
		// Unlike the custom picker, this one also requires a non-empty action id, because every
		// action here is built in and must carry its id.
		if (TextUtils.isEmpty(funnyDefaultView.getActionId())
				|| TextUtils.isEmpty(funnyDefaultView.getAction())
				|| TextUtils.isEmpty(funnyDefaultView.getAction2())) {
			Toast.makeText(getActivity(), "请选择一个动作", Toast.LENGTH_SHORT).show();
		} else {
			msgModel = new InteractFunnyMsgModel();
			msgModel.action_id = funnyDefaultView.getActionId();
			msgModel.action = funnyDefaultView.getAction();
			msgModel.action2 = funnyDefaultView.getAction2();
		}

		return msgModel;
	}

}
