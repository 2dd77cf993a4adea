/*
 * Searches a list of users. LoadUsersTask loads users into allUsers, which UserAdapter shows in
 * the list. Each text change submits a SearchTask with the current text to a ten-thread pool, and
 * the handler, with SearchHandlerCallback, receives messages on the main thread. The keyboard is
 * opened 200 ms after start and closed on a list touch, Enter, pause, cancel or Back; onDestroy
 * shuts the pool down.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.UserAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends QDActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener, View.OnTouchListener
{
    UserAdapter userAdapter;
    /**
     * UserAdapter is built on this same list object.
     */
    List<UserInfo> allUsers = new ArrayList<UserInfo>();
    List<UserInfo> searchResults = new ArrayList<UserInfo>();
    private ListView resultList;
    EditText searchInput;
    /**
     * Searches for successive keystrokes can run at the same time on up to ten threads.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    /**
     * Created while the activity is being built on the main thread, so SearchHandlerCallback runs
     * on that thread.
     */
    Handler handler = new Handler(new SearchHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903127);
        initViews();
        loadUsers();
    }

    private void initViews() {
        resultList = (ListView) findViewById(R.id.result_list);
        resultList.setOnTouchListener(this);
        searchInput = (EditText) findViewById(R.id.input);
        findViewById(R.id.cancel).setOnClickListener(this);
        searchInput.setFocusable(true);
        searchInput.setOnKeyListener(this);
        searchInput.requestFocus();
        searchInput.setCursorVisible(true);
        // The keyboard is opened 200 ms after focus is requested, through a posted task.
        handler.postDelayed(new ShowKeyboardTask(this), 200);
    }

    private void loadUsers() {
        // The loading task starts before the adapter exists; the adapter is then bound to the same
        // allUsers list.
        new LoadUsersTask(this).execute();
        userAdapter = new UserAdapter(this, allUsers);
        resultList.setAdapter(userAdapter);
        // The watcher is added last, so no search can start before the adapter is set.
        searchInput.addTextChangedListener(this);
    }

    public void searchUsers(String keyword) {
        executor.submit(new SearchTask(this, keyword));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the keyboard and finishes, but the key is still passed to the
                // superclass.
                exitSearch();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    private void exitSearch() {
        hideKeyboard();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the field, submits a search with the full current text.
        searchUsers(s.toString());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false lets the list go on handling the touch, for example to scroll.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                exitSearch();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
        }
        // Returning false lets Enter continue to its default handling after the keyboard closes.
        return false;
    }

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts running searches and drops queued ones; the handler field is
        // cleared after that.
        executor.shutdownNow();
        handler = null;
    }
}
