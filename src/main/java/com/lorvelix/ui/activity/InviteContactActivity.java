/*
 * Lists the address book's phone entries for inviting, or in mode 1 for choosing which numbers to
 * block. onCreate reads the mode, wires the search box and builds ContactListAdapter over
 * filteredContacts with the shared handler. It then starts ContactLoadTask, which reads the
 * contacts, marks blocked numbers, fills allContacts, posts an unfiltered ContactFilterTask and
 * asks UserManager which numbers belong to users. Each edit of the search text posts another
 * ContactFilterTask. In mode 1, once the data is ready, leaving asks first whether to save the
 * block list.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.db.dao.BlockContactsDAO;
import com.lorvelix.entity.ContactPerson;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.adapter.ContactListAdapter;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite phone contacts: the address book by letter, who is on the app already, invites by SMS,
 * and the contacts to keep away ("mode" 1 edits the blocked ones, saved on leaving).
 */
public class InviteContactActivity extends QDActivity {

    /**
     * Holds every contact loaded from the address book. Filtering reads from it and never changes
     * it.
     */
    List<ContactPerson> allContacts = new ArrayList<ContactPerson>();
    /**
     * The adapter keeps this very list object, so filtering must change its contents in place.
     * Assigning a new list to the field would not reach the adapter.
     */
    List<ContactPerson> filteredContacts = new ArrayList<ContactPerson>();
    ContactListAdapter contactAdapter;
    ListView contactListView;
    View emptyView;
    EditText searchEdit;
    View searchHintView;
    Dialog exitConfirmDialog;
    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. The
     * adapter and every filter task share it, so list updates are queued there in the order they
     * were posted.
     */
    Handler handler = new Handler(new InviteContactHandlerCallback(this));
    /**
     * Only onBackPressed reads it: the save prompt in mode 1 appears only once it is true.
     */
    boolean dataReady;
    /**
     * Taken from the "mode" extra, 0 when absent. It is 1 when block editing is on, and it is
     * passed to the adapter too.
     */
    int mode;

    /**
     * Opened from a component's invite link, with the invite text to send.
     */
    public static void start(Context context, String itemId, String desc, String title, String content) {
        Intent intent = new Intent(context, InviteContactActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_contact);
        mode = getIntent().getIntExtra("mode", 0);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contactListView = (ListView) findViewById(R.id.listview);
        emptyView = findViewById(R.id.empty_view);
        contactListView.setEmptyView(emptyView);
        searchHintView = findViewById(R.id.search_txt);
        searchEdit = (EditText) findViewById(R.id.search_input);
        searchHintView.setOnClickListener(new SearchShowClickListener(this));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke posts its own filter task with the current text as a String. The
                // tasks run one after another on the handler.
                handler.post(new ContactFilterTask(InviteContactActivity.this, "" + s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contactAdapter = new ContactListAdapter(filteredContacts, this, handler, mode);
        // Only intents built by start() carry "item_id", so plain openings get no invite text.
        if (getIntent().hasExtra("item_id")) {
            contactAdapter.setInviteInfo(getIntent().getStringExtra("item_id"), getIntent().getStringExtra("title"),
                    getIntent().getStringExtra("content"));
        }
        contactListView.setAdapter(contactAdapter);
        new ContactLoadTask().start();
    }

    @Override
    public void onBackPressed() {
        // Before the contacts have loaded there is nothing to save, so back behaves normally.
        if (mode == 1 && dataReady) {
            exitConfirmDialog = DialogUtils.generateDialog(this, R.string.invite_contacts_block_btn,
                    new SyncContactsClickListener(this), new CancelInviteClickListener(this));
            exitConfirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves which contacts are blocked.
     */
    void syncBlockContacts(boolean finishOnSuccess) {
        // Calls BlockSaveCallback.onResp directly with a null response, passing finishOnSuccess to
        // it.
        new BlockSaveCallback(this, finishOnSuccess).onResp(null);
    }

    /**
     * Reads the address book, marks the blocked numbers, then asks the server which numbers
     * belong to users.
     */
    private class ContactLoadTask extends BackgroundTask {
        final List<ContactPerson> loaded = new ArrayList<ContactPerson>();

        @Override
        protected void run() {
            // Queries phone-number rows, not contacts, so a person with two numbers gives two
            // entries. Only the name and number columns are fetched, read as indexes 0 and 1.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return;
            }
            try {
                while (cursor.moveToNext()) {
                    ContactPerson person = new ContactPerson();
                    person.name = cursor.getString(0);
                    // Spaces and hyphens are removed, so "555 123-4567" becomes "5551234567". A
                    // null number becomes "" and is skipped by the check below.
                    person.phone = cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "").replace("-", "");
                    if (TextUtils.isEmpty(person.name) || TextUtils.isEmpty(person.phone)) {
                        continue;
                    }
                    // State 2 when BlockContactsDAO has the number, otherwise 0. The lookup is one
                    // database query per row, done here in run().
                    person.state = BlockContactsDAO.queryByPhone(person.phone) != null ? 2 : 0;
                    loaded.add(person);
                }
            } finally {
                cursor.close();
            }
        }

        @Override
        protected void onPostRun() {
            // run() fills only its own list. The shared list is replaced here in one step.
            allContacts.clear();
            allContacts.addAll(loaded);
            // Posted with a null query after the reload, so the shown list is rebuilt from the new
            // allContacts.
            handler.post(new ContactFilterTask(InviteContactActivity.this, null));
            handler.sendEmptyMessage(1);
            List<String> phones = new ArrayList<String>();
            for (ContactPerson person : allContacts) {
                phones.add(person.phone);
            }
            // The numbers go in allContacts order, duplicates included.
            UserManager.getInstance().getUserIds(phones, new ContactStatusCallback(InviteContactActivity.this));
        }
    }
}
