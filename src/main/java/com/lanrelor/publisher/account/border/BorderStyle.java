package com.lanrelor.publisher.account.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * @Description: 边框样式
 */
public interface BorderStyle {

    /**
     * 画边框
     *
     * @param canvas 画布
     * @param paint 画笔
     */
    public void draw(Canvas canvas, Paint paint, RectF layer, RectF rect);

    /**
     * 该边框模式是否连续的
     */
    public boolean isContinuous();

}
