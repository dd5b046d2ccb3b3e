// Stands in for com.lihang ShadowLayout (not served): a frame whose fill colour can be set.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setLayoutBackground(int color) {
        setBackgroundColor(color);
    }
}
