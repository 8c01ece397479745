/*
 * Implements the share module by passing the activity, listener and share data unchanged to
 * ShareHelper.share; the registry's newInstance call relies on its implicit public no-argument
 * constructor.
 */
package com.lanrelor.publisher.funcmodule;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.funcmodule.share.ShareHelper;

// Loaded by name from ModuleRegistry
public class b implements IShareModule {

    @Override
    public void share(
            Activity context, PublishShareListener newShareListener, ShareInfo requiredShareData) {
        ShareHelper.share(context, newShareListener, requiredShareData);
    }
}
