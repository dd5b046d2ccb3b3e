/*
 * Decides the first screen. Until the first-open flag is stored in the default MMKV store, it
 * hands off to the guide. Otherwise it asks the ads endpoint for an "appStartAd" and, once the
 * callback fires, opens either the ad screen with the first ad or the main screen. Each of the
 * three paths shown finishes this activity, so the launcher does not stay in the back stack.
 */
package com.valmetec.mobile.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.AdActivity;
import com.valmetec.mobile.ui.activity.dou.GuideActivity;

import java.util.List;
import java.util.Map;

import network.HttpResult;

/**
 * 启动页: the guide on a first open; later the start ad when the backend gives one, else the main
 * screen.
 */
public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as false, so a fresh install lands here; this activity never writes
        // the flag itself.
        if (!MMKV.defaultMMKV().decodeBool("sp_key_first_open", false)) {
            GuideActivity.start(this);
            finish();
            // Returning here keeps the ad request from firing after the hand-off to the guide.
            return;
        }
        Map<String, String> map = DouHttp.signMap();
        map.put("type", "appStartAd");
        DouHttp.post(DouUrl.GET_ADS, this, map, new DouJsonCallback<DouResponse<List<AdEntity>>>(true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<AdEntity>>> result) {
                // A null body and a null or empty list both fall through to the main screen. Only
                // the first ad is used: three ads returned means only ads.get(0) is shown.
                List<AdEntity> ads = result.body() == null ? null : result.body().data;
                if (ads != null && !ads.isEmpty()) {
                    AdActivity.start(LauncherActivity.this, ads.get(0));
                } else {
                    MainActivity.start(LauncherActivity.this);
                }
                finish();
            }

            @Override
            public void onError(HttpResult<DouResponse<List<AdEntity>>> result) {
                // After the base error handling, a failed request still moves on to the main
                // screen, so the launcher does not stall on a network error.
                super.onError(result);
                MainActivity.start(LauncherActivity.this);
                finish();
            }
        });
    }
}
