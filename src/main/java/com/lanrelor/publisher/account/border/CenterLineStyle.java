/*
 * Border style that draws one horizontal line twice the rect's width, centred on the rect, and
 * reports itself as continuous.
 */
package com.lanrelor.publisher.account.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * @Description: 中线风格边框
 */
public class CenterLineStyle implements BorderStyle {

    @Override
    public void draw(Canvas canvas, Paint paint, RectF layer, RectF rect) {
        // The y value is half the layer's height measured from canvas y 0, not from layer.top.
        canvas.drawLine(rect.left - rect.width() / 2, layer.height() / 2, rect.right + rect.width() / 2,
                layer.height() / 2, paint);
    }

    @Override
    public boolean isContinuous() {
        return true;
    }
}
