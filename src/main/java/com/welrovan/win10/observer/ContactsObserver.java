/*
 * Reloads the contacts whenever the watched contact data changes. onChange runs on the thread of
 * the Handler given to the constructor. It then starts a new thread that runs ContactsRefresher
 * for the activity, so each change triggers its own reload away from that handler's thread.
 */
package com.welrovan.win10.observer;

import android.database.ContentObserver;
import android.os.Handler;

import com.welrovan.win10.activity.ContactsRefresher;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.adapter.ContactListAdapter;
import com.welrovan.win10.model.ContactInfo;

import java.util.ArrayList;

/**
 * Watches the phone's contacts. When they change, the launcher's contacts refresher reads them
 * again into the people panel's list (the list and adapter given here are the activity's own).
 */
public class ContactsObserver extends ContentObserver {
    private final MainActivity mainActivity;

    public ContactsObserver(ArrayList<ContactInfo> contactList, ContactListAdapter adapter, Handler handler, MainActivity mainActivity) {
        super(handler);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onChange(boolean selfChange) {
        new Thread(new ContactsRefresher(mainActivity)).start();
    }
}
