/*
 * Stand-in for the result callback of the MSA OAID SDK (a device service that can't be had here).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
