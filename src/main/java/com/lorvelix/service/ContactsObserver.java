/*
 * IMService registers this observer on the contacts URI. Each reported change prints a line and
 * sets LoginEngine's contacts-synced flag to true.
 */
package com.lorvelix.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.lorvelix.group.LoginEngine;

class ContactsObserver extends ContentObserver {
	
	final IMService service;
	
	ContactsObserver(IMService service, Handler handler) {
		super(handler);
		this.service = service;
	}
	
    public void onChange(boolean selfChange) {   
    	System.out.println("contacts changed....");
    	LoginEngine.getInstance().setContactsSynced(true);      
    	
    	return;  
    }   

}
