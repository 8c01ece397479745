/*
 * Supplies the mini channel's activity, pay and user adapters; each call builds a fresh instance,
 * so a caller that needs one shared adapter must keep the returned object itself.
 */
package com.lanrelor.reunion.apiadapter.mini;

import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.apiadapter.IAdapterFactory;
import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.IUserAdapter;

public class AdapterFactory implements IAdapterFactory {
    @Override
    public IActivityAdapter adtActivity() {
        return new ActivityAdapter();
    }

    @Override
    public IPayAdapter adtPay() {
        return new PayAdapter();
    }

    @Override
    public IUserAdapter adtUser() {
        return new UserAdapter();
    }
}
