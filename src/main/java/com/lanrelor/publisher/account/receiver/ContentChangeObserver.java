/*
 * ContentObserver base built with a null Handler, with a protected constructor so only subclasses
 * create it.
 */
package com.lanrelor.publisher.account.receiver;

import android.database.ContentObserver;

public class ContentChangeObserver extends ContentObserver {

    protected ContentChangeObserver() {
        super(null);
    }

    public void notifyChanged() {
        throw null;
    }
}
