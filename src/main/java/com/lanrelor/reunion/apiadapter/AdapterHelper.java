/*
 * Holds process-wide IAdAdapter, IGroMoreAdapter and IMediaAdapter instances created by
 * reflection. init must run before the getters, which log a warning and return null for any
 * adapter that was never loaded.
 */
package com.lanrelor.reunion.apiadapter;

import com.lanrelor.reunion.thirdparty.apiadapter.IGroMoreAdapter;
import com.lanrelor.reunion.thirdparty.apiadapter.IMediaAdapter;
import com.lanrelor.reunion.utils.ReunionLog;

public class AdapterHelper {

    /**
     * Static fields shared by all callers; each is written only by init.
     */
    private static IAdAdapter adAdapter;
    private static IGroMoreAdapter groMoreAdapter;
    private static IMediaAdapter mediaAdapter;

    public static IAdAdapter getAdAdapter() {
        if (adAdapter == null) {
            ReunionLog.warn("adAdapter is not exists.");
        }
        return adAdapter;
    }

    public static IGroMoreAdapter getGroMoreAdapter() {
        if (groMoreAdapter == null) {
            ReunionLog.warn("groMoreAdapter is not exists.");
        }
        return groMoreAdapter;
    }

    public static IMediaAdapter getMediaAdapter() {
        if (mediaAdapter == null) {
            ReunionLog.warn("mediaAdapter is not exists.");
        }
        return mediaAdapter;
    }

    /**
     * Each of the three loads sits in its own try, so one failing class leaves the others loaded.
     * A failed load logs and keeps the field's earlier value, which is null on the first call. The
     * adapter argument affects only the ad adapter's class name.
     */
    public static void init(String adapter) {
        try {
            // Ad adapter package follows the same naming scheme as AdapterFactoryRegistry, e.g.
            // "gaia" gives com.lanrelor.reunion.apiadapter.gaia.AdAdapter.
            String adapterClassName = "com.lanrelor.reunion.apiadapter." + adapter + ".AdAdapter";
            adAdapter = (IAdAdapter) Class.forName(adapterClassName).newInstance();
            ReunionLog.i("[init adAdapter success.]");
        } catch (Exception e) {
            ReunionLog.warn("[init adAdapter fail.]");
            ReunionLog.printStackTrace(e);
        }
        try {
            // Fixed class name, independent of the adapter argument; newInstance needs a public
            // no-arg constructor.
            String groMoreAdapterClassName = "com.lanrelor.reunion.thirdparty.apiadapter.GroMoreAdapter";
            groMoreAdapter = (IGroMoreAdapter) Class.forName(groMoreAdapterClassName).newInstance();
            ReunionLog.i("[init groMoreAdapter success.]");
        } catch (Exception e) {
            ReunionLog.warn("[init groMoreAdapter fail.]");
            ReunionLog.printStackTrace(e);
        }
        try {
            String mediaAdapterClassName = "com.lanrelor.reunion.thirdparty.apiadapter.MediaAdapter";
            mediaAdapter = (IMediaAdapter) Class.forName(mediaAdapterClassName).newInstance();
            ReunionLog.i("[init mediaAdapter success.]");
        } catch (Exception e) {
            ReunionLog.warn("[init mediaAdapter fail.]");
            ReunionLog.printStackTrace(e);
        }
    }
}
