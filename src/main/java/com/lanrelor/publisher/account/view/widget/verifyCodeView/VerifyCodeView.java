/*
 * An EditText that takes numeric input up to textCount characters and paints its own slots instead
 * of the plain text field. The constructor reads the styled attributes once to set the slot count,
 * colours, sizes, font and border style, then configures both paints and the input rules. onDraw
 * splits the padded width into textCount equal slots separated by dividerWidth, draws the borders
 * through the current BorderStyle, and centres one typed character in each filled slot. Every text
 * change triggers a redraw; once the length reaches textCount, the keyboard is hidden unless that
 * is turned off, and the listener receives the code.
 */
package com.lanrelor.publisher.account.view.widget.verifyCodeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanrelor.publisher.account.border.BorderStyle;
import com.lanrelor.publisher.account.border.BottomLineStyle;
import com.lanrelor.publisher.account.border.CenterLineStyle;
import com.lanrelor.publisher.account.border.CircleStyle;
import com.lanrelor.publisher.account.border.RoundRectStyle;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.Arrays;

/**
 * Input of an SMS verify code: one slot per digit, each with its border drawn by a BorderStyle
 * (the slot to fill next in its own colour). The listener is told once every slot is filled.
 */
public class VerifyCodeView extends EditText {

    public interface OnAllFilledListener {
        void onAllFilled(String verifyCode);
    }

    /**
     * Number of slots, also the input length limit and the length at which the listener fires; it
     * is read only in the constructor, so the filter and the drawing always use the same value.
     */
    private int textCount = 6;
    private int textColor = Color.BLACK;
    private float dividerWidth;
    private int wrapperColor = Color.LTGRAY;
    /**
     * Border colour of the next slot to fill, used only while the view has focus and only by
     * styles that are not continuous.
     */
    private int nextWrapperColor = Color.BLUE;
    private float wrapperStrokeWidth;
    /**
     * Bottom line unless the vcWrapper attribute or setVcWrapper picks another style.
     */
    private BorderStyle wrapper = new BottomLineStyle();
    private boolean autoHideKeyboard = true;
    private OnAllFilledListener onAllFilledListener;

    /**
     * One paint is shared by every border, so onDraw sets its colour before each draw call.
     */
    private final Paint wrapperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults of 8dp and 1dp, converted to pixels for this display; attributes below override
        // them, and the text size defaults to the EditText's own size.
        dividerWidth = dp(8);
        wrapperStrokeWidth = dp(1);
        float textSize = getTextSize();
        String textFont = null;
        if (attrs != null) {
            // The attribute ids come from RViewHelper at run time rather than a generated
            // styleable array; indexOf binary-searches this array, so it has to be in ascending
            // order.
            int[] attrIds = RViewHelper.getAttrIds();
            TypedArray array = context.obtainStyledAttributes(attrs, attrIds);
            try {
                textCount = array.getInt(indexOf(attrIds, "vcTextCount"), textCount);
                textColor = array.getColor(indexOf(attrIds, "vcTextColor"), textColor);
                textSize = array.getDimension(indexOf(attrIds, "vcTextSize"), textSize);
                dividerWidth = array.getDimension(indexOf(attrIds, "vcDividerWidth"), dividerWidth);
                textFont = array.getString(indexOf(attrIds, "vcTextFont"));
                wrapper = styleOf(array.getInt(indexOf(attrIds, "vcWrapper"), 0));
                wrapperColor = array.getColor(indexOf(attrIds, "vcWrapperColor"), wrapperColor);
                nextWrapperColor = array.getColor(indexOf(attrIds, "vcNextWrapperColor"), nextWrapperColor);
                wrapperStrokeWidth = array.getDimension(indexOf(attrIds, "vcWrapperStrokeWidth"), wrapperStrokeWidth);
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                array.recycle();
            }
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A null or blank font name keeps the default typeface.
        if (!CommonUtil.isBlank(textFont)) {
            textPaint.setTypeface(Typeface.create(textFont, Typeface.NORMAL));
        }
        wrapperPaint.setStyle(Paint.Style.STROKE);
        wrapperPaint.setStrokeWidth(wrapperStrokeWidth);

        // With no background and no cursor, only what onDraw paints is visible; long press is
        // disabled as well.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at textCount characters, so the watcher never sees a
        // longer code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(textCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws on every change, deletions included, so the filled slots and the
                // highlighted next slot follow the text.
                invalidate();
                // Only a full code goes on: with textCount 6, typing the sixth digit fires the
                // listener, and deleting one digit and typing it again fires it again.
                if (s.length() != textCount) {
                    return;
                }
                if (autoHideKeyboard) {
                    hideKeyboard();
                }
                if (onAllFilledListener != null) {
                    onAllFilledListener.onAllFilled(s.toString());
                }
            }
        });
    }

    public void setVcWrapper(BorderStyle wrapper) {
        this.wrapper = wrapper;
        invalidate();
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        this.onAllFilledListener = listener;
    }

    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    public void clearCode() {
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are always typed at the end.
        CharSequence text = getText();
        // A tap or selection anywhere but the end is snapped back to the end; setSelection calls
        // this method again with the end position, and that call then reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits and borders are drawn here instead of the plain text field.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Slots share the width left after the gaps: an inner width of 300 with 6 slots and a
        // divider of 12 gives (300 - 60) / 6 = 40 per slot.
        float slotWidth = (width - dividerWidth * (textCount - 1)) / textCount;
        String code = getText() == null ? "" : getText().toString();

        // A continuous style draws one border across the whole inner area in wrapperColor, so no
        // slot is highlighted.
        if (wrapper.isContinuous()) {
            RectF layer = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            wrapperPaint.setColor(wrapperColor);
            wrapper.draw(canvas, wrapperPaint, layer, centredHalf(layer));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < textCount; i++) {
            float left = getPaddingLeft() + i * (slotWidth + dividerWidth);
            RectF layer = new RectF(left, getPaddingTop(), left + slotWidth, getPaddingTop() + height);
            if (!wrapper.isContinuous()) {
                // The slot at index code.length() is the next one to fill: with 3 digits typed,
                // slot 3 gets nextWrapperColor while the view is focused, and once every slot is
                // filled no index matches.
                wrapperPaint.setColor(i == code.length() && isFocused() ? nextWrapperColor : wrapperColor);
                wrapperPaint.setStrokeWidth(wrapperStrokeWidth);
                wrapper.draw(canvas, wrapperPaint, layer, centredHalf(layer));
            }
            if (i < code.length()) {
                // Centres the glyph vertically; ascent is negative, so with ascent -30 and descent
                // 8 the baseline sits 11 below the slot's centre.
                float baseline = layer.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(String.valueOf(code.charAt(i)), layer.centerX(), baseline, textPaint);
            }
        }
    }

    /**
     * The same height with a quarter of the width cut from each side; a slot spanning 0 to 40
     * gives 10 to 30, and this is passed to the style as its second area.
     */
    private static RectF centredHalf(RectF layer) {
        float quarter = layer.width() / 4;
        return new RectF(layer.left + quarter, layer.top, layer.right - quarter, layer.bottom);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The attribute's position in the sorted id array is also its index in the TypedArray.
     */
    private static int indexOf(int[] sortedAttrIds, String attrName) {
        return Arrays.binarySearch(sortedAttrIds, RViewHelper.getAttrIdByName(attrName));
    }

    /**
     * Maps vcWrapper values 1, 2 and 3 to the centre line, circle and round rect styles; 0 and any
     * other value give the bottom line.
     */
    private static BorderStyle styleOf(int wrapperValue) {
        switch (wrapperValue) {
            case 1:
                return new CenterLineStyle();
            case 2:
                return new CircleStyle();
            case 3:
                return new RoundRectStyle();
            default:
                return new BottomLineStyle();
        }
    }
}
