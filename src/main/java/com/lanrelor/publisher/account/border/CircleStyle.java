/*
 * Border style that draws one circle centred in the layer, and reports itself as not continuous.
 */
package com.lanrelor.publisher.account.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * @Description: 圆形风格边框
 */
public class CircleStyle implements BorderStyle {

    @Override
    public void draw(Canvas canvas, Paint paint, RectF layer, RectF rect) {
        // The radius is half the shorter side, so the circle fits inside the layer: a 100 by 60
        // layer gives radius 30.
        float r = Math.min(layer.width(), layer.height()) / 2;
        canvas.drawCircle(layer.left + layer.width() / 2, layer.top + layer.height() / 2, r, paint);
    }

    @Override
    public boolean isContinuous() {
        return false;
    }
}
