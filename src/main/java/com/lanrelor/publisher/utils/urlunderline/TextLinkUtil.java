/*
 * Restyles link text already set on a Button or TextView. stripUnderlines swaps every URLSpan for
 * a URLSpanNoUnderline over the same range, keeping the URL, and setColor paints the whole text
 * one color. Both return without change for a null view or text that is not Spannable, so they
 * only take effect after spanned text has been set. The edited Spannable is then set back on the
 * view.
 */
package com.lanrelor.publisher.utils.urlunderline;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

public class TextLinkUtil {

    public static void setColor(Button btn, int color) {
        if (btn == null) {
            return;
        }
        if (!(btn.getText() instanceof Spannable)) {
            return;
        }

        Spannable style = (Spannable) btn.getText();
        style.setSpan(new ForegroundColorSpan(color), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        btn.setText(style);
    }

    public static void stripUnderlines(Button btn) {
        if (btn == null) {
            return;
        }
        if (!(btn.getText() instanceof Spannable)) {
            return;
        }
        Spannable s = (Spannable) btn.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // The positions are read before removeSpan, because a detached span no longer reports
            // its range.
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        btn.setText(s);
    }

    public static void stripUnderlines(TextView tv) {
        if (tv == null) {
            return;
        }
        if (!(tv.getText() instanceof Spannable)) {
            return;
        }
        Spannable s = (Spannable) tv.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        tv.setText(s);
    }
}
