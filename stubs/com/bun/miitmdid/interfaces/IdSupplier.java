/*
 * Stand-in for the id supplier of the MSA OAID SDK (a device service that can't be had here):
 * the ids a device's OAID service hands to IIdentifierListener.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
