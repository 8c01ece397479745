package com.lanrelor.publisher.funcmodule;

import android.app.Activity;

import com.lanrelor.publisher.core.listener.PublishThirdAuthListener;
import com.lanrelor.publisher.thirdauth.ThirdAuthHelper2;

// Loaded by name from ModuleRegistry
public class c implements IThirdAuthModule {

    /**
     * Forwards straight to ThirdAuthHelper2; renaming this class breaks the registry's lookup by
     * name.
     */
    @Override
    public void thirdAuth(Activity activity, PublishThirdAuthListener onClickThirdAuthListener) {
        ThirdAuthHelper2.startThirdAuth(activity, onClickThirdAuthListener);
    }
}
