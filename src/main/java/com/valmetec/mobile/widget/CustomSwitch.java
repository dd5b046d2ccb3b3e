/*
 * Draws a pill-shaped track in an on or off colour, with a white knob at the right or left end, at
 * half alpha when disabled. The checked flag is its only state. setChecked and performClick both
 * change it and redraw through invalidate, and performClick then tells the listener before the
 * base click handling.
 */
package com.valmetec.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A drawn on/off switch. Only a click toggles it and notifies the listener; setChecked from code
 * stays silent.
 */
public class CustomSwitch extends View {

    /**
     * ARGB colours with full alpha; onDraw sets alpha over them for the disabled state.
     */
    private static final int COLOR_ON = 0xFFFF7A2F;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps reach performClick without an outside click listener.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listener runs, so isChecked inside the callback already
        // returns the new value.
        setChecked(!checked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp, which is 132 by 72 px at density 3; resolveSize lets an exact or
        // smaller parent spec win.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        // setColor resets alpha to the colour's own value, so alpha must be set after it on every
        // draw.
        paint.setAlpha(isEnabled() ? 255 : 128);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius leaves a margin of h/12: h = 72 gives 36 − 6 = 30. Its centre sits h/2
        // from the chosen end, so it fits inside the rounded end.
        float radius = h / 2 - h / 12;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomSwitch view, boolean isChecked);
    }
}
