/*
 * Dialog for picking UGCSender entries from a list with a letter side bar. The constructor starts
 * LoadDataTask at once, and subclasses supply the lists through loadSources and loadCandidates on
 * the background thread. The adapter is attached by onDataLoaded or onViewCreated, whichever finds
 * both the list view and the adapter. Results reach the ResultCallback: RESULT_OK with
 * selectedUsers from confirmSelection, or RESULT_CANCELED with null from dismiss.
 */
package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.adapter.SenderSelectAdapter;
import com.lorvelix.ui.view.SideBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseUGCSelectFragment extends BaseDialogFragment {

    protected SideBar sideBar;
    protected ListView listView;
    protected ImageView leftButton;
    protected ImageView rightButton;
    protected TextView titleView;
    protected TextView rightTextButton;
    protected TextView letterHint;
    protected SenderSelectAdapter adapter;

    /**
     * candidateList feeds the first adapter; sourceList is what searchUsers filters.
     */
    protected List<UGCSender> candidateList;
    protected List<UGCSender> sourceList;

    /**
     * The same list object goes to getSelectedUsers and to the callback.
     */
    protected List<UGCSender> selectedUsers = new LinkedList<UGCSender>();

    private View.OnClickListener clickListener = new LeftButtonClickListener(this);

    private SenderSelectAdapter.SenderActionCallback adapterListener = new AdapterEventListener(this);

    private ResultCallback resultCallback;

    class LoadDataTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return loadInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDataLoaded(result);
        }

        protected Boolean loadInBackground(String... params) {
            // Runs off the main thread, so subclass loaders must not touch views.
            sourceList = loadSources();
            candidateList = loadCandidates();
            // The result is never false, so onDataLoaded builds the adapter unless a loader
            // throws.
            return true;
        }

        protected void onDataLoaded(Boolean result) {
            super.onPostExecute(result);
            if(result){
                // Uses the application context, which does not depend on the fragment being
                // attached yet.
                adapter = new SenderSelectAdapter(QDApplication.getAppContext(), candidateList, adapterListener);
                // listView is null if the view is not created yet; onViewCreated then attaches the
                // adapter. The null-adapter check stops a second attach.
                if (listView != null && listView.getAdapter() == null) {
                    listView.setAdapter(adapter);
                    sideBar.setListView(listView, adapter);
                }
            }
        }
    }

    public BaseUGCSelectFragment(ResultCallback callback) {
        resultCallback = callback;
        // Loading starts at construction, before the fragment is shown.
        new LoadDataTask().execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this style replaces the BaseDialog one.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog_BottomIn);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_buddy_new, container, false);

        sideBar = (SideBar) view.findViewById(R.id.side_bar);
        listView = (ListView) view.findViewById(R.id.listview);
        leftButton = (ImageView) view.findViewById(R.id.imbtn_actionbar_left);
        rightButton = (ImageView) view.findViewById(R.id.imbtn_actionbar_right);
        titleView = (TextView) view.findViewById(R.id.tv_actionbar_title);
        rightTextButton = (TextView) view.findViewById(R.id.btn_actionbar_right);

        letterHint = (TextView) view.findViewById(R.id.display_zm);
        letterHint.setVisibility(View.INVISIBLE);
        sideBar.setTextView(letterHint);

        leftButton.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers data that finished loading before the view existed; if loading is still running,
        // onDataLoaded attaches the adapter instead.
        if (listView.getAdapter() == null && adapter != null) {
            listView.setAdapter(adapter);
            sideBar.setListView(listView, adapter);
        }
    }

    protected void confirmSelection() {
        if(resultCallback != null){
            resultCallback.onResult(Activity.RESULT_OK, selectedUsers);
        }
        // Calls dismissAllowingStateLoss directly, bypassing the overridden dismiss, so no cancel
        // result follows the OK result.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Reports the cancel first; dismissAllowingStateLoss does not go back through this method,
        // so a call here reports only one result.
        if(resultCallback != null){
            resultCallback.onResult(Activity.RESULT_CANCELED, null);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    public List<UGCSender> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * Empty hooks for subclasses to override.
     */
    protected void onUserSelected(UGCSender sender) {

    }

    protected void onUserDeselected(UGCSender sender) {

    }

    /**
     * Matching is a case-sensitive substring test on uname. For example, keyword "an" matches
     * "ban" but not "Ant". An empty or null keyword restores the full sourceList and returns that
     * same list object.
     */
    public List<UGCSender> searchUsers(String keyword) {
        List<UGCSender> candidateUsers = sourceList;
        if (!TextUtils.isEmpty(keyword)) {
            candidateUsers = new ArrayList<UGCSender>();
            for (int i = 0; i < sourceList.size(); i++) {
                if (sourceList.get(i).uname.contains(keyword)) {
                    candidateUsers.add(sourceList.get(i));
                }
            }
            adapter.setSenders(candidateUsers, null);
        } else {
            adapter.setSenders(sourceList, null);
        }
        return candidateUsers;
    }

    protected abstract List<UGCSender> loadSources();

    protected abstract List<UGCSender> loadCandidates();

    public interface ResultCallback {
        void onResult(int resultCode, List<UGCSender> users);
    }
}
