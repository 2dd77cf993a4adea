/*
 * Base fragment that gives subclasses shared helpers: a loading dialog, toasts routed through the
 * host activity, tracking of Retrofit calls, and fragment-to-fragment navigation that mirrors
 * starting an activity for a result. Navigation builds a new QDFragment from an Intent's component
 * class name, puts it in place of this fragment's container content and pushes it on the back
 * stack. The opened fragment can later report back with setResult and close itself with finish.
 * Retrofit calls registered with addCall are cancelled when the fragment is destroyed, and helpers
 * that need the host activity do nothing while the fragment is detached.
 */
package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@NBSInstrumented
public class QDFragment extends Fragment{

	public String TAG = getClass().getSimpleName();
	/**
	 * Cancelled in onDestroy and then set to null, after which addCall ignores new calls.
	 */
	protected List<Call<?>> mCalls = new ArrayList<>();
	protected QdProgressDialog mProgressDialog;
	/**
	 * startFragmentForResult sets this to the caller's code and startFragment sets it to -1; a
	 * fragment created any other way keeps the default 0.
	 */
	private int requestCode;

	protected void addCall(Call<?> call) {
		if (mCalls != null) {
			mCalls.add(call);
		}
	}

	protected void showProgressDialog(int resourceId) {
		// Overwrites the stored reference, so dismissProgressDialog only acts on the dialog stored
		// last.
		mProgressDialog = QdProgressDialog.createLoadingDialog(getContext(), getString(resourceId));
		mProgressDialog.show();
	}
	protected void  updateProgressDialog(String message)
	{
		if(mProgressDialog!=null &&mProgressDialog.isShowing())
		{
		}

	}
	protected void showProgressDialog(int resourceId, boolean isCanCancel) {
		mProgressDialog = QdProgressDialog.createLoadingDialog(getContext(), getString(resourceId));
		mProgressDialog.setCanceledOnTouchOutside(isCanCancel);
		mProgressDialog.show();
	}

	public void showProgressDialog(String message,boolean touchable){
		mProgressDialog = QdProgressDialog.createLoadingDialog(getContext(), message);
		mProgressDialog.setCanceledOnTouchOutside(touchable);
		mProgressDialog.show();
	}

	protected void showProgressDialog(String message) {
		mProgressDialog = QdProgressDialog.createLoadingDialog(getContext(), message);
		mProgressDialog.show();
	}

	/**
	 * Clearing the reference after dismissing makes repeated calls no-ops.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	protected void onLoadingUiEnd(){

	}

	protected void onLoadingUiBegin() {

	}

	/**
	 * The target is built by reflection from the Intent's component class name, so it needs a
	 * no-argument constructor and must be a QDFragment subclass; any failure inside the try, such
	 * as a missing component or a wrong type, is caught and only printed.
	 */
	protected void startFragmentForResult(Intent data, int CODE) {
		ComponentName cn = data.getComponent();
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		try {
			QDFragment fragment = (QDFragment) Class.forName(cn.getClassName()).newInstance();
			// The new fragment keeps the caller's code so that its own setResult can report back.
			fragment.requestCode=CODE;
			fragment.setArguments(data.getExtras());
			// getId() is the container this fragment sits in, so the new fragment takes its place
			// there.
			ft.replace(getId(), fragment);
			ft.addToBackStack(fragment.getClass().getSimpleName());
			// commitAllowingStateLoss lets navigation go ahead even after the host has saved its
			// state.
			ft.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The parameter is passed on as the result code, while the stored field serves both to look up
	 * the receiving fragment by id and as the request code; fragments opened with startFragment
	 * return at once.
	 */
	protected void setResult(int requestCode, Intent data) {
		if (this.requestCode == -1)
			return;
		FragmentManager fm = getActivity().getSupportFragmentManager();
		QDFragment fragment = (QDFragment) fm.findFragmentById(this.requestCode);
		if (fragment != null) {
			fragment.onFragmentResult(this.requestCode, requestCode, data);
		}
	}

	/**
	 * executePendingTransactions applies the removal right away so the count below already
	 * excludes this fragment; when none remain the host activity finishes too.
	 */
	protected void finish() {
		FragmentActivity activity = getActivity();
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(this);
		ft.commit();
		fm.executePendingTransactions();
		if (fm.getFragments().size() == 0) {
			activity.finish();
		}
	}
	protected void onFragmentResult(int requestCode,int resultCode, Intent data) {

	}

	protected void startFragment(Intent data) {
		ComponentName cn = data.getComponent();
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		try {
			QDFragment fragment = (QDFragment) Class.forName(cn.getClassName()).newInstance();
			fragment.requestCode=-1;
			fragment.setArguments(data.getExtras());
			ft.replace(getId(), fragment);
			ft.addToBackStack(fragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void runOnUiThread(Runnable run) {
		Activity activity = checkNullActivity("runOnUiThread");
		if (activity != null) {
			activity.runOnUiThread(run);
		}
	}

	/**
	 * Logs with the caller's name when detached so that callers can skip their work on a null
	 * activity.
	 */
	protected Activity checkNullActivity(String methodName) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			Logger.log(TAG, methodName + ", null activity");
		}
		return activity;
	}

	public void showToast(int stringId) {
		showToast(stringId, Toast.LENGTH_SHORT);
	}

	public void showToast(int stringId, int toastLength) {
		Activity activity = checkNullActivity("showToast");
		if (activity != null) {
			// QDActivity hosts show the toast through their own method; any other host gets a
			// plain Toast.
			if (activity instanceof QDActivity) {
				((QDActivity)activity).showToast(stringId, toastLength);
			} else {
				Toast.makeText(activity, stringId, toastLength).show();
			}
		}
	}

	public void showToast(String msg) {
		Activity activity = checkNullActivity("showToast");
		if (activity != null) {
			if (activity instanceof QDActivity) {
				((QDActivity)activity).showToast(msg);
			} else {
				// Unlike the resource overload, which defaults to LENGTH_SHORT, string toasts fall
				// back to LENGTH_LONG.
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returning false means the back press is not consumed; subclasses return true when they
	 * handle it.
	 */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * The host activity that routes back presses to the fragment set through it; null when the
	 * host does not implement it.
	 */
	public interface BackHandledInterface {
		void setSelectedFragment(QDFragment selectedFragment);
	}

	protected BackHandledInterface mBackHandledInterface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Null when the host does not implement the interface, so subclasses must check before
		// use.
		mBackHandledInterface = activity instanceof BackHandledInterface ? (BackHandledInterface) activity : null;
	}

	protected Intent getIntent() {
		Activity activity = getActivity();
		// Null when detached, so callers must check the result.
		if (activity == null)
			return null;
		else
			return activity.getIntent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCalls != null && !mCalls.isEmpty()) {
			for (Call<?> call : mCalls) {
				// Calls that were already cancelled are skipped; the list is then emptied and
				// dropped.
				if (!call.isCanceled()) {
					call.cancel();
				}
			}
			mCalls.clear();
			mCalls = null;
		}
	}

	protected void postRequestEnd() {
		// Dialog and view work must run on the UI thread; when detached, nothing runs.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				onLoadingUiEnd();
			}
		});
	}

}
