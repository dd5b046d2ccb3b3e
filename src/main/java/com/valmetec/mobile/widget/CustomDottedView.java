/*
 * Fills its measured area with a row of pale slanted parallelograms. The sizes are fixed in dp
 * when the view is created. onMeasure records the width and height it is given, and onDraw repeats
 * one shape at a fixed stride until that width is covered.
 */
package com.valmetec.mobile.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 自定义虚线view
 */
public class CustomDottedView extends View {

    /**
     * 宽
     */
    private int width;

    /**
     * 高
     */
    private int height;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 线条宽
     */
    private float dotWidth;

    /**
     * 斜率
     */
    private float slant;

    /**
     * 间隔
     */
    private float spacing;
    public CustomDottedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * DP 2 PX
     */
    private static float dpToPx(float dp) {
        // Converts with the system display metrics rather than this view's context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 初始化
     */
    private void init() {
        // Each stripe's top edge is 24dp long and sits 4dp to the right of its bottom edge, with a
        // 3dp gap after it, so one stride is 31dp.
        dotWidth = dpToPx(24);
        slant = dpToPx(4);
        spacing = dpToPx(3);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFF1E5);
    }

    /**
     * 实体
     */
    Path path = new Path();

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float totalWidth = dotWidth + slant + spacing;
        // One extra stripe fills the last partial stride. For example, a 100px width with a 31px
        // stride gives (int)3.2 + 1 = 4 stripes, and the last one runs past the right edge.
        for (int i = 0, in = (int) (width / totalWidth) + 1; i < in; ++i) {
            // The outline goes from bottom-left to the slanted top-left, then to top-right and
            // bottom-right. The fill style closes it back to the start.
            path.moveTo(i * totalWidth, height);
            path.lineTo(i * totalWidth + slant, 0);
            path.lineTo(i * totalWidth + slant + dotWidth, 0);
            path.lineTo(i * totalWidth + dotWidth, height);

            canvas.drawPath(path, paint);
        }
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
