/*
 * Keeps a text view's marquee scrolling by always reporting the view as focused, because the
 * marquee only runs on a focused view. Both constructors only pass their arguments on to the base
 * class.
 */
package com.valmetec.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯效果，TextView 没有焦点时跑马灯不会滚动，
 * 所以自定义这个控件，始终视为已获得焦点
 */
class CustomRunHorseLedTextView extends AppCompatTextView {

    /**
     * 始终视为已获得焦点，使跑马灯持续滚动
     * @return true
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public CustomRunHorseLedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRunHorseLedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
