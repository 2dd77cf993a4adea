/*
 * Gson TypeToken subclass whose generic superclass carries ArrayList<ContactPerson>, letting Gson
 * parse JSON into a typed contact list.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.ContactPerson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ContactPersonListToken extends TypeToken<ArrayList<ContactPerson>> {
    final InviteContactActivity activity;

    ContactPersonListToken(InviteContactActivity activity) {
        this.activity = activity;
    }
}
