/*
 * A dialog whose content view is chosen by requestId: 0 shows tips, 1 the about-fate-test view,
 * and 2 the locked fate test type view. onCreateView returns no view, so the content is set on the
 * dialog in onActivityCreated. setRequestId must therefore be called before then; the default of
 * -1 leaves the dialog without content.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.listener.CommonFragmentListener;
import com.lorvelix.ui.view.interact.AboutFateTestView;
import com.lorvelix.ui.view.interact.LockedFateTestTypeView;
import com.lorvelix.ui.view.interact.TipsView;

/**
 * @Description 趣点提示
 */
public class TipsFragment extends BaseDialogFragment {
	private static final String TAG = TipsFragment.class.getSimpleName();

	private TipsView tipsView;
	private AboutFateTestView aboutFateTestView;
	private LockedFateTestTypeView lockedFateTestTypeView;

	private int requestId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView");
		// No fragment view is returned; the content is set on the dialog directly in
		// onActivityCreated.
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug(TAG, "onActivityCreated");
		Dialog dialog = getDialog();
		// getDialog is null when the fragment is not shown as a dialog, and then no content view
		// is built.
		if (dialog != null) {
			Logger.debug(TAG, "requestId:" + requestId);
			switch (requestId) {
			case 0:
				tipsView = new TipsView(getActivity());
				tipsView.setFragmengListener(fragmentListener);
				dialog.setContentView(tipsView);
				break;
			case 1:
				aboutFateTestView = new AboutFateTestView(getActivity());
				aboutFateTestView.setFragmengListener(fragmentListener);
				dialog.setContentView(aboutFateTestView);
				break;
			case 2:
				lockedFateTestTypeView = new LockedFateTestTypeView(
						getActivity());
				lockedFateTestTypeView.setFragmengListener(fragmentListener);
				dialog.setContentView(lockedFateTestTypeView);
				break;
			default:
				break;
			}

		}
	}

	public static TipsFragment newInstance() {
		return new TipsFragment();
	}

	public static String getLogTag() {
		return TAG;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	/**
	 * Created during field initialization, so it already exists when onActivityCreated gives it to
	 * whichever view is chosen.
	 */
	private CommonFragmentListener fragmentListener = new TipsContextClickListener(
			TipsFragment.this);
}
