/*
 * Process-wide singleton holding one mailbox list that is filled, read and emptied in memory.
 */
package com.lorvelix.model;

import com.lorvelix.db.bean.MailBox;

import java.util.ArrayList;
import java.util.List;

public class MailBoxCache {
    private static final String TAG = MailBoxCache.class.getSimpleName();
    private static MailBoxCache instance = null;
    private List<MailBox> mailBoxes = new ArrayList<>();

    public static MailBoxCache getInstance(){
        synchronized(MailBoxCache.class){
            if (instance == null){
                instance = new MailBoxCache();
            }
            return instance;
        }
    }

    private MailBoxCache(){

    }

    /**
     * Returns the live list, so later setMailBoxes or clear calls change what a caller already
     * holds.
     */
    public List<MailBox> getMailBoxes() {
        return mailBoxes;
    }

    /**
     * Copies the items into the existing list instead of keeping the argument, so later changes to
     * the caller's list do not reach the cache.
     */
    public void setMailBoxes(List<MailBox> mailBoxes) {
        this.mailBoxes.clear();
        this.mailBoxes.addAll(mailBoxes);
    }

    public void clearMailBoxes() {
        this.mailBoxes.clear();
    }

    /**
     * Drops the cached list, to be loaded again from the account's database.
     */
    public void refresh() {
        clearMailBoxes();
    }


}
