/*
 * Shows a horizontal list that snaps to one item at a time, scales items while they scroll, and
 * can advance by itself. The advancing is driven only by lifecycle callbacks: resume posts the
 * runnable after the delay, the runnable reposts itself and then scrolls by one child width, and
 * pause or destroy clear everything queued on the handler. These callbacks fire only while the
 * view is registered as an observer of some lifecycle.
 */
package com.valmetec.mobile.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 跑马灯列表
 */
public class CustomRecyclerView extends RecyclerView implements LifecycleObserver {
    /**
     * 滚动延时
     */
    private final int scrollDelay;

    /**
     * 处理器
     */
    private Handler handler;
    /**
     * 翻页控制runnable
     */
    private Runnable scrollRunnable;

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The delay, in milliseconds, is used both for the first post on resume and for every
        // repost.
        this.scrollDelay = 3000;
        this.handler = null;
        this.scrollRunnable = null;
        init();
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.scrollDelay = 3000;
        this.handler = null;
        this.scrollRunnable = null;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The scaling layout manager and the snap helper together make each fling or automatic
        // scroll settle on a whole item.
        setLayoutManager(new ScaleLayoutManager(getContext()));
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this);

        // A Handler built with no arguments uses the looper of the thread that constructs the
        // view, so the runnable runs on that thread.
        handler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself before scrolling, so the loop keeps running even
                // while there is no child to scroll.
                handler.postDelayed(this, scrollDelay);

                View childView = getChildAt(0);
                if (null != childView) {
                    // Scrolling by the first child's width moves one item when all items share
                    // that width. The snap helper then aligns whatever position results.
                    smoothScrollBy(childView.getWidth(), 0);
                }
            }
        };
    }



    /**
     * 横向布局，滑动时按位移缩放首个可见项及其后一项
     */
    class ScaleLayoutManager extends LinearLayoutManager {

        ScaleLayoutManager(Context context) {
            super(context);
            setOrientation(RecyclerView.HORIZONTAL);
            setReverseLayout(false);
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            float leftScale = 0f;
            float leftTranslation = 0f;
            View leftView = findViewByPosition(findFirstVisibleItemPosition());
            if (null != leftView) {
                // leftScale is the extra scale that would cover the view's top and bottom padding.
                // For example, 10px of top padding on a 200px-high view gives 2*10/200 = 0.1.
                leftScale = 2f * leftView.getPaddingTop() / leftView.getHeight();
                // This is the fraction of its width that the first view has moved off the left
                // edge. At 0 the view is scaled to 1+leftScale, and at 1 it is back to 1, while
                // the next view grows by the same amount.
                leftTranslation = Math.abs(leftView.getX()) / leftView.getWidth();
                leftView.setScaleX(1f + (1f - leftTranslation) * leftScale);
                leftView.setScaleY(1f + (1f - leftTranslation) * leftScale);
            }

            View rightView = null;
            if (dx > 0) {
                rightView = findViewByPosition(findFirstVisibleItemPosition() + 1);
            } else {
                rightView = findViewByPosition(findFirstCompletelyVisibleItemPosition());
            }
            if (null != rightView) {
                rightView.setScaleX(1f + leftScale * leftTranslation);
                rightView.setScaleY(1f + leftScale * leftTranslation);
            }

            // The scales are set from the item positions before the base class applies dx, so they
            // trail the scroll by one step.
            return super.scrollHorizontallyBy(dx, recycler, state);
        }
    }

    /**
     * 销毁
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 暂停
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 继续
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        if (null != handler) {
            handler.postDelayed(scrollRunnable, scrollDelay);
        }
    }
}
