/*
 * Checks that the invite screen reached from add buddy gives an address-book contact whose number
 * has an account a different button from one without. Phones supplies two contacts, and
 * contactButton reads a contact's button text once the list shows it. The test stores the matching
 * account with a 0086 prefix while the address book holds the number spaced and without it, so the
 * match has to look past the formatting.
 */
package com.lorvelix.group;

import static com.lorvelix.group.BuddyTest.add;
import static com.lorvelix.group.BuddyTest.await;
import static com.lorvelix.group.BuddyTest.login;
import static com.lorvelix.group.BuddyTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.entity.ContactPerson;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.AddBuddyActivity;
import com.lorvelix.ui.activity.InviteContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The invite screen (add buddy's invite) marks the address book's contacts who have an account. */
@RunWith(RobolectricTestRunner.class)
public class ContactMatchTest {

    /** The phone's address book: a number with an account (kept behind its country code) and one without. */
    public static class Phones extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Two fixed rows, name then number, whatever is asked. The first number, spaced,
            // belongs to the account stored as 008613910000061, and the second has no account.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Ann", "139 1000 0061"});
            c.addRow(new Object[]{"Bob", "13910000062"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The text of the contact's button in the invite list, once the list shows it. */
    static String contactButton(ListView list, String name) throws Exception {
        String[] text = {null};
        await(() -> {
            // On each poll, rebuilds every row's view and keeps the button text of the contact
            // called name. With duplicate names the last one wins, and the poll ends only once
            // such a row exists.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object o = list.getAdapter().getItem(i);
                if (o instanceof ContactPerson && name.equals(((ContactPerson) o).name)) {
                    text[0] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.relation_invite)).getText().toString();
                }
            }
            return text[0] != null;
        });
        return text[0];
    }

    @Test
    public void aContactWithAnAccountShowsAsOne() throws Exception {
        add("13910000060");
        StubServer.get().store.addUser("008613910000061", "pw");
        login("13910000060");
        // The provider is registered before the invite screen opens, so the screen reads these
        // contacts.
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        AddBuddyActivity addBuddy = BuddyTest.addBuddy();
        ListView header = addBuddy.findViewById(R.id.listview);
        // Position 0 of the adapter is the list header that holds the invite entry.
        header.getAdapter().getView(0, null, header).findViewById(R.id.relation_invite).performClick();
        ListView list = open(InviteContactActivity.class, shadowOf(addBuddy).getNextStartedActivity()).findViewById(R.id.listview);
        // The wait allows the account match to arrive after the list first shows. The contact
        // without an account must keep the plain invite text.
        await(() -> addBuddy.getString(R.string.invited).equals(contactButton(list, "Ann")));
        assertEquals(addBuddy.getString(R.string.invite), contactButton(list, "Bob"));
    }
}
