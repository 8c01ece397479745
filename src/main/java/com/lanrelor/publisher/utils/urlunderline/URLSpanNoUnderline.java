/*
 * A URLSpan that keeps its click handling and link color but turns the underline off.
 */
package com.lanrelor.publisher.utils.urlunderline;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // The parent call runs first because it turns underlining on, which the next line then
        // clears.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
