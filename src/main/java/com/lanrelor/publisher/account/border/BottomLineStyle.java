/*
 * Border style that draws one horizontal line along the bottom edge of the layer, and reports
 * itself as not continuous.
 */
package com.lanrelor.publisher.account.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * @Description: 底边线风格边框
 */
public class BottomLineStyle implements BorderStyle {

    @Override
    public void draw(Canvas canvas, Paint paint, RectF layer, RectF rect) {
        // The line spans twice the rect's width, centred on the rect: a rect from 10 to 30 gives a
        // line from x 0 to x 40.
        canvas.drawLine(rect.left - rect.width() / 2, layer.bottom, rect.right + rect.width() / 2, layer.bottom,
                paint);
    }

    @Override
    public boolean isContinuous() {
        return false;
    }
}
