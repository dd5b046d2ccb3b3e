/*
 * Draws a step indicator: dots on a horizontal line with labels underneath, and after each dot a
 * colored segment whose length shows that step's progress percent. setSteps stores the data and
 * posts updatePositions, which spaces the dots across the measured width and requests a redraw.
 * onDraw then paints the base line, the segments, the dots and finally the labels. The height is
 * fixed in init, while the width comes from measuring.
 */
package com.valmetec.mobile.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class CustomStepView extends View {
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
     * 线段位置
     */
    private int lineY;

    /**
     * 基线
     */
    private float textBaseline;

    /**
     * 标签
     */
    private String[] labels = new String[0];

    /**
     * 进度
     */
    private int[] progresses = new int[0];

    /**
     * 位置x
     */
    private float[] positions;

    /**
     * 终点 x
     */
    private float[] progressEnds;

    /**
     * 颜色
     */
    private final int[] colors = { 0xFF09BB07, 0xFFE2E2E2, 0xFF333333, 0xFF999999, 0xFF09BB07,0xFFE2E2E2 };
    // 左边距，右边距
    private int paddingLeft;
    private int paddingRight;

    public CustomStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * dp 2 px
     */
    private static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 初始化
     */
    private void init() {
        // lineY is both the dot radius and the y of the line, so the dots touch the top edge. The
        // labels sit below 2*lineY plus a 3dp gap.
        lineY = (int) dpToPx(7);
        paddingLeft = (int)dpToPx(21);
        paddingRight =(int)dpToPx(21);

        int spacing = (int) dpToPx(3);
        int textHeight;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(3));
        paint.setTextSize(dpToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = (int) (Math.ceil(fontMetrics.bottom - fontMetrics.top));
        height = lineY * 2 + spacing + textHeight;
        // The label band is the bottom textHeight pixels of the view. For example, height 60,
        // textHeight 20 and bottom 4 give a baseline of 60 - 10 + 4 = 54.
        textBaseline = height - textHeight / 2f + fontMetrics.bottom;
    }

    /**
     * 更新位置
     */
    private void updatePositions(String[] labels) {
        // The dots are spaced evenly inside the side padding, inset by one radius. For example,
        // width 300, radius 7, 21px padding on each side and three labels give (300-14-42)/2 =
        // 122, so the dots sit at x = 28, 150 and 272.
        float gap = (width - lineY * 2f-paddingLeft-paddingRight) / (labels.length - 1);
        float[] p = positions;
        float[] pp = progressEnds;
        int[] prog = progresses;
        for (int i = 0, in = labels.length; i < in; ++i) {
            p[i] = paddingLeft+lineY+ i * gap;

            // A progress from 1 to 100 extends the segment that fraction of the gap toward the
            // next dot. Any other value puts the end on the dot itself.
            if (prog[i] > 0 && prog[i] <= 100) {
                pp[i] = p[i] + prog[i] * gap / 100;
            } else {
                pp[i] = p[i];
            }
        }

        postInvalidate();
    }

    /**
     * 设置步骤标签与进度
     */
    public void setSteps(String[] labels, int[] progresses) {
        // The call is ignored unless both arrays are non-null, of equal length and hold at least
        // two steps. This also keeps the gap divisor above zero. The arrays are stored by
        // reference.
        if (null != labels && null != progresses && labels.length == progresses.length && labels.length > 1) {
            this.labels = labels;
            this.progresses = progresses;

            positions = new float[labels.length];
            progressEnds = new float[labels.length];
            post(() -> updatePositions(this.labels));
        }
    }
    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float[] pos = positions;
        if (null == pos || pos.length <= 1) {
            return;
        }

        // 绘制第一条线
        paint.setColor(colors[5]);
        canvas.drawLine(pos[0], lineY, pos[pos.length - 1], lineY, paint);

        // 绘制第二条线
        paint.setColor(colors[4]);
        // The last step gets no segment.
        for (int i = 0, in = pos.length - 1; i < in; ++i) {
            if (progresses[i] > 0 && progresses[i] <= 100) {
                canvas.drawLine(pos[i], lineY, progressEnds[i], lineY, paint);
            }
        }

        // 绘制圆点
        for (int i = 0, in = positions.length; i < in; ++i) {
            // Any positive progress, even one above 100, colors the dot and label as reached. The
            // segment, however, needs a value from 1 to 100.
            paint.setColor(progresses[i] > 0 ? colors[0] : colors[1]);
            canvas.drawCircle(positions[i], lineY, lineY, paint);
        }

        // 绘制文字
        for (int i = 0, in = positions.length; i < in; ++i) {
            paint.setColor(progresses[i] > 0 ? colors[2] : colors[3]);
            canvas.drawText(labels[i], positions[i], textBaseline, paint);
        }
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The height always comes from init, whatever the parent's height spec says.
        setMeasuredDimension(width, height);
    }
}
