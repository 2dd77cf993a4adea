package com.lorvelix.listener;

/**
 * An interaction dialog (fate test result, funny action) and its fragment: the dialog asks its
 * fragment to send what it built, and tells when an interaction screen it opened starts and ends.
 */
public abstract class InteractActionListener {

    /** The send button: the fragment sends the interaction; by default nothing is sent. */
    public void onSend() {
    }

    public abstract void onInteractStart();

    public abstract void onInteractEnd();
}
