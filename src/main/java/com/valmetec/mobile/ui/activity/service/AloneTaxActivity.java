/*
 * Shows a screen that loads its setup from the server, then shows a background image and a notice
 * list, and lets the user go on to the input screen. initData wires the toolbar and the adapter
 * before fetchInitData runs, so the network callback can fill them. The sn field written by that
 * callback is the value the button later forwards.
 */
package com.valmetec.mobile.ui.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AloneTaxEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.adapter.AloneTaxBottomAdapter;

import manager.ActivityStack;
import network.HttpResult;

public class AloneTaxActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    /**
     * Created with the activity and attached in initData, so the network callback only has to swap
     * in the notice list.
     */
    private AloneTaxBottomAdapter adapter = new AloneTaxBottomAdapter();
    /**
     * Stays empty until a server reply supplies one; onViewClicked then falls back to a fixed
     * code.
     */
    private String sn = "";

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AloneTaxActivity.class));
    }

    /**
     * Sends a signed GET. On success it needs a non-null body and payload; it then stores sn,
     * loads the background with Glide using a placeholder while loading, and replaces the
     * adapter's list. If either level is null, nothing changes.
     */
    private void fetchInitData() {
        DouHttp.get(DouUrl.GET_INIT_ALONE_TAX, this, DouHttp.signMap(),
                new DouJsonCallback<DouResponse<AloneTaxEntity>>() {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<AloneTaxEntity>> result) {
                        DouResponse<AloneTaxEntity> entity = result.getData();
                        if (entity != null) {
                            AloneTaxEntity aloneTaxEntity = entity.data;
                            if (aloneTaxEntity != null) {
                                sn = aloneTaxEntity.getSn();
                                Glide.with(context)
                                        .load(aloneTaxEntity.getBg2())
                                        .placeholder(2131230929)
                                        .into(ivBg);
                                adapter.setNewData(aloneTaxEntity.getNoticeList());
                            }
                        }
                    }
                });
    }

    @OnClick({
            R.id.tv_button
    })
    public void onViewClicked() {
        // The fallback also covers a tap made before the reply arrives or after a reply with no
        // sn.
        VasInputActivity.start(context, TextUtils.isEmpty(sn) ? "ddgs" : sn);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return 2131492915;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this activity as the navigation listener, so tapping the toolbar's navigation
        // reaches onClick and closes the screen.
        toolbar.setNavigationOnClickListener(this);
        rvBottom.setAdapter(adapter);
        fetchInitData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
