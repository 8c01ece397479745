/*
 * Collects each consent callback as one string in this list (hasAgreed, agree, refuse), keeping
 * repeats, so a test can compare the whole sequence of answers with a single assertEquals.
 */
package com.lanrelor.reunion;

import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionPermissionListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.UserOperateListener;

import java.util.ArrayList;

/** The answers a consent screen gives the game, in order. */
class Answers extends ArrayList<String> implements UserOperateListener, ReunionPermissionListener, ReunionPrivacyListener, CheckPrivacyListener {
    @Override
    public void hasAgreed() {
        add("hasAgreed");
    }

    @Override
    public void onAgree() {
        add("agree");
    }

    @Override
    public void onRefuse() {
        add("refuse");
    }
}
