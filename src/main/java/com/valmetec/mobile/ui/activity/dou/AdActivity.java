/*
 * Shows a launch ad image taken from the starting intent, with a skip label that counts down, and
 * then always moves on to MainActivity. Tapping the image passes the ad along through startWithAd;
 * tapping skip or letting the TimerHelper run out starts MainActivity plainly. Without an ad
 * entity in the intent, the screen goes straight on. The timer started in initData calls back
 * onTick2 and onFinish2 on this activity.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.ui.activity.MainActivity;

import util.ImageLoader;

/**
 * 启动页广告
 */
public class AdActivity extends BaseActivity implements TimerHelper.TimerCallback {

    /**
     * Read from the "action_data" extra that start writes, so both sides must use the same key.
     */
    private AdEntity adEntity;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    TimerHelper timerHelper;

    /**
     * Every branch finishes this activity, so pressing back from MainActivity does not return to
     * the ad.
     */
    @OnClick({R.id.iv_ad, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                MainActivity.startWithAd(context, adEntity);
                finish();
                break;

            case R.id.tv_skip:
                MainActivity.start(context);
                finish();
                break;
        }
    }

    @Override
    public void onFinish2() {
        MainActivity.start(context);
        finish();
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Integer division truncates, so 4300 ms left shows as 4.
        tvSkip.setText(String.format(getString(2131820705), millisUntilFinished / 1000));
    }

    /**
     * The entity is read back with getSerializableExtra and cast, so it has to travel as a
     * Serializable extra.
     */
    public static void start(@NonNull Context context, AdEntity adEntity) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("action_data", adEntity);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            adEntity = (AdEntity) intent.getSerializableExtra("action_data");
        }

        // Returning here keeps the image load and the timer from running with a null entity.
        if (null == adEntity) {
            MainActivity.start(context);
            finish();
            return;
        }

        ImageLoader.load(context, adEntity.getImg(), ivAd);
        // The timer gets this activity's lifecycle and a 5000 ms run, which gives about five
        // seconds of countdown before onFinish2.
        timerHelper = new TimerHelper(this, activity, getLifecycle());
        timerHelper.startTimer(5000);
    }

    @Override
    public int getLayoutId() {
        return 2131492914;
    }
}
