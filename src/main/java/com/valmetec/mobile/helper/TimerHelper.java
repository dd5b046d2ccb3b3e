/*
 * Runs a one-second countdown and forwards ticks and the finish to a TimerCallback while the given
 * Activity is still reachable. The constructor registers with a Lifecycle so ON_DESTROY cancels
 * and drops the timer; startTimer replaces any running one.
 */
package com.valmetec.mobile.helper;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * @Description 倒计时帮助类
 */

public class TimerHelper implements LifecycleObserver {
    private final TimerCallback callback;
    private CountDownTimer timer;
    /**
     * Weak, so a pending countdown does not keep the Activity alive; once it is collected, ticks
     * and finish are skipped.
     */
    private final WeakReference<Activity> activityRef;

    public TimerHelper(@NonNull TimerCallback callback, @NonNull Activity activity, @NonNull Lifecycle lifecycle) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        lifecycle.addObserver(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimerCallback {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public void startTimer(long time) {
        // Cancelling first stops the old countdown from calling back; startTimer(60000) twice
        // restarts from 60 s.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                Activity activity = activityRef.get();
                if (activity == null) return;
                TimerHelper.this.callback.onFinish2();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Activity activity = activityRef.get();
                if (activity == null) return;
                TimerHelper.this.callback.onTick2(millisUntilFinished);
            }
        }.start();
    }
}
