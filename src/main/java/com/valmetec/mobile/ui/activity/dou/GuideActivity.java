/*
 * Runs the first-launch guide: a banner of two local images, with the go button revealed once the
 * last page is selected. Tapping go stores the first-open flag in MMKV and opens MainActivity. In
 * parallel, initData starts loadHomeData, which stores the home response as JSON in MMKV under its
 * own key; the button does not wait for it.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.HomeEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.MainActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.Arrays;

import adapter.BannerAdapter;
import manager.ActivityStack;
import network.HttpResult;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_go)
    TextView tvGo;

    /**
     * The flag is written before leaving, so it is saved even if MainActivity fails to open.
     */
    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        MainActivity.start(context);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * With two images the last position is 1; only this method changes the button's visibility,
     * and it only ever makes it visible.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == banner.getItemCount() - 1) {
            tvGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The banner uses this activity as its lifecycle owner, and the page listener is added before
     * start, so the selection of the last page reaches onPageSelected.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //banner
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerAdapter(Arrays.asList(2131230854, 2131230855)))
                .addOnPageChangeListener(this)
                .start();

        loadHomeData();
    }

    @Override
    public int getLayoutId() {
        return 2131492928;
    }

    /**
     * 请求首页数据并缓存
     */
    private void loadHomeData() {
        // Only a non-null response is cached, and the whole DouResponse wrapper is stored, not
        // just its data; a failed request leaves any earlier cache in place.
        DouHttp.get(DouUrl.GET_MAIN, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<HomeEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<HomeEntity>> result) {
                DouResponse<HomeEntity> response = result.getData();
                if (null != response) {
                    // 缓存数据
                    MMKV.defaultMMKV().encode("sp_key_home_data", JSON.toJSONString(response));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
