/*
 * Border style that draws a rounded square with corner radii of 10, centred in the layer with
 * stroke width 1, and reports itself as not continuous.
 */
package com.lanrelor.publisher.account.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * @Description: 圆角矩形风格边框
 */
public class RoundRectStyle implements BorderStyle {
    /**
     * 画边框，区域不是正方形时取其居中的正方形
     */
    @Override
    public void draw(Canvas canvas, Paint paint, RectF layer, RectF rect) {
        // The width is set on the caller's paint, so it stays 1 for later draws with that same
        // paint.
        paint.setStrokeWidth(1f);
        // A wide layer loses half the excess on each side: 100 by 60 at left 0 becomes left 20,
        // right 80. A new RectF is built, so the caller's rect is unchanged. A square layer skips
        // both branches.
        if (layer.width() > layer.height()) {
            layer = new RectF(layer.left + (layer.width() - layer.height()) / 2, layer.top,
                    layer.right - (layer.width() - layer.height()) / 2, layer.bottom);
        } else if (layer.width() < layer.height()) {
            layer = new RectF(layer.left, layer.top + (layer.height() - layer.width()) / 2, layer.right,
                    layer.bottom - (layer.height() - layer.width()) / 2);
        }
        canvas.drawRoundRect(layer, 10f, 10f, paint);
    }

    @Override
    public boolean isContinuous() {
        return false;
    }
}
