/*
 * Stand-in for the X5 web view's settings (a renderer that can't be had here): passes each setting to the
 * system web view's settings. The app cache settings have no system counterpart on current Android.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setSupportMultipleWindows(boolean b) { s.setSupportMultipleWindows(b); }

    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }

    /**
     * These three app cache setters ignore their argument in this stub, unlike X5, whose settings
     * pass each call on to the core that renders.
     */
    public void setAppCacheEnabled(boolean b) { }

    public void setAppCachePath(String path) { }

    public void setAppCacheMaxSize(long size) { }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }

    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }

    public void setDatabasePath(String path) { s.setDatabasePath(path); }

    /**
     * Ignores the plugin state in this stub, unlike X5, which passes it on to the rendering core's
     * settings.
     */
    public void setPluginState(PluginState state) { }

    public void setGeolocationDatabasePath(String path) { s.setGeolocationDatabasePath(path); }

    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }
}
