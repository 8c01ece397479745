/*
 * Supplies the activity, payment and user adapters as one set.
 */
package com.lanrelor.reunion.apiadapter;

/**
 * 该类主要用于返回各种API的适配器。
 */
public interface IAdapterFactory {
    IActivityAdapter adtActivity();
    IPayAdapter adtPay();
    IUserAdapter adtUser();
}
