/*
 * Opens web pages in BaseWebView screens and turns HTML links in a TextView into taps that open
 * those screens. openWebView stores its listener and extras in static fields, then calls
 * startWebView. startWebView picks the portrait or landscape activity, passes the URL and
 * JavaScript flag as intent extras, and reports success or failure. BaseWebView later reads the
 * same static listener and extras when the user leaves. Because this state is static, each
 * openWebView call replaces what the previous one stored, and a link tap clears the listener.
 */
package com.lanrelor.reunion.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONObject;

public class HtmlTextHelper {

    @Deprecated
    private static ReunionListener listener;

    /**
     * Set by openWebView and cleared by link taps; startWebView uses it for onSuccess and
     * onFailed, and BaseWebView uses it for onBack.
     */
    private static ReunionWebViewListener webViewListener;

    /**
     * Extras from the last openWebView call, handed back through onBack; link taps leave them
     * unchanged.
     */
    private static JSONObject extras;

    public static JSONObject getExtras() {
        return extras;
    }

    public static void setHtmlTextWithLinks(final Activity activity,
                                            TextView view, String htmlText, final String colorName,
                                            final boolean enableJs) {
        // Only a SpannableStringBuilder result is rewritten; any other Spanned result leaves the
        // view untouched.
        Spanned spanned = Html.fromHtml(htmlText);

        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
            Object[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);

            for (final Object span : spans) {
                int start = spannableStringBuilder.getSpanStart(span);
                int end = spannableStringBuilder.getSpanEnd(span);

                String url = ((URLSpan) span).getURL();

                // Each URLSpan is replaced over the same range, so its default click behaviour is
                // gone.
                spannableStringBuilder.removeSpan(span);

                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The screen orientation is read at tap time, not when the text is set.
                        // A link tap is not an openWebView call: the earlier call's listener hears
                        // neither this page's start nor its close.
                        webViewListener = null;
                        startWebView(activity, ((URLSpan) span).getURL(), AppInfoHelper.getScreenOrientation(), enableJs);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link colour comes from the colour resource named colorName and is
                        // looked up on each draw.
                        ds.setColor(activity.getResources().getColor(RViewHelper.getColorIdByName(colorName)));
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                }, start, end, 17);
            }

            view.setText(spannableStringBuilder);
            // LinkMovementMethod is needed for taps to reach the ClickableSpan onClick.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * The listener and extras are stored before the start, so the onSuccess or onFailed from
     * startWebView already reaches aoResultListener.
     */
    public static void openWebView(Activity activity, final String customUrl, ReunionWebViewListener aoResultListener, final int orientation, final JSONObject extras, final boolean enableJs) {
        webViewListener = aoResultListener;
        HtmlTextHelper.extras = extras;

        startWebView(activity, customUrl, orientation, enableJs);
    }

    /**
     * A null view is ignored.
     */
    public static void setJavaScriptEnabled2(boolean enabled, WebView webView) {
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    public static ReunionWebViewListener getWebViewListener() {
        return webViewListener;
    }

    private static void startWebView(Activity activity, final String customUrl, final int orientation, final boolean enableJs) {
        try {
            if (activity != null) {
                // A null activity or a blank URL only logs; neither listener is called.
                if (!CommonUtil.isBlank(customUrl)) {
                    boolean isPortrait = true;
                    // Any orientation value other than LAND opens the portrait screen.
                    if (Orientation.LAND.getOrientation() == orientation) {
                        isPortrait = false;
                    }

                    Intent intent = new Intent(activity, isPortrait ? BaseWebViewPort.class : BaseWebViewLand.class);
                    intent.putExtra("webViewUrl", customUrl);
                    intent.putExtra("webViewEnableJs", enableJs);
                    activity.startActivity(intent);

                    // The fade animations must be set right after startActivity to apply to this
                    // transition.
                    activity.overridePendingTransition(
                            RViewHelper.getAnimIdByName("bp_anim_fade_in"),
                            RViewHelper.getAnimIdByName("bp_anim_fade_out"));

                    // Success means only that the start request was made; it does not wait for the
                    // page to load.
                    if (listener != null) {
                        listener.onSuccess();
                    }

                    if (webViewListener != null) {
                        webViewListener.onSuccess();
                    }

                } else {
                    ReunionLog.error("openWebView fail, customUrl is null!");
                }
            } else {
                ReunionLog.error("openWebView fail, activity is null!");
            }
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);

            // Both listeners get the same error text from the bp_msg_error_open_failed string
            // resource.
            if (listener != null) {
                listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("bp_msg_error_open_failed")));
            }

            if (webViewListener != null) {
                webViewListener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("bp_msg_error_open_failed")));
            }

        }
    }
}
