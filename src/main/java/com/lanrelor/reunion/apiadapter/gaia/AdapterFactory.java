/*
 * Factory in the gaia package, reached by AdapterFactoryRegistry through its package name. Every
 * call builds a fresh ActivityAdapter, PayAdapter or UserAdapter, so callers that need one shared
 * instance must keep it.
 */
package com.lanrelor.reunion.apiadapter.gaia;

import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.apiadapter.IAdapterFactory;
import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.IUserAdapter;

/**
 * 该类主要用于返回各种API的适配器。
 */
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
