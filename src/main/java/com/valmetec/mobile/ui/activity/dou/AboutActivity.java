/*
 * Builds an about screen with a version line, a list of info rows, introduction paragraphs and two
 * footer lines, all filled once initData starts loadAboutUs. After loadAboutUs fills the list, it
 * calls loadApkUpdate, which stores downloadUrl and appends one more row. onItemClick acts on rows
 * by comparing their names with string resources: it dials a phone number after confirmation, or
 * opens downloadUrl. The toolbar arrow and the two article views lead away from the screen, and
 * onDestroy also removes the activity from ActivityStack.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AboutEntity;
import com.valmetec.mobile.entity.ApkUpEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.ui.adapter.AboutAdapter;

import java.util.List;

import manager.ActivityStack;
import network.HttpResult;
import helper.DialogHelper;

/**
 * 关于页
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created with the field so initData can attach it before any response arrives; it holds the
     * server's rows plus the one row loadApkUpdate appends.
     */
    private AboutAdapter adapter = new AboutAdapter();
    /**
     * Stays null until loadApkUpdate succeeds; onItemClick falls back to a fixed page while it is
     * null or empty.
     */
    private String downloadUrl;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.tv_html)
    TextView tvHtml;
    @BindView(R.id.tv_foot_info_1)
    TextView tvFootInfo1;
    @BindView(R.id.tv_foot_info_2)
    TextView tvFootInfo2;

    /**
     * Each article view opens WebViewActivity with a title string resource and a fixed article
     * page; views with any other id fall through the switch and do nothing.
     */
    @OnClick({R.id.tv_article, R.id.tv_second_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_article:
                WebViewActivity.start(context, getString(2131820984), "https://mobile.vendor.example/m/article/detail?id=232");
                break;
            case R.id.tv_second_article:
                WebViewActivity.start(context, getString(2131820954), "https://mobile.vendor.example/m/article/detail?id=1657");
                break;
        }
    }

    /**
     * Set as the toolbar's navigation listener in initData, so the back arrow closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * The adapter and its click listener are set up before loadAboutUs, so the response has a list
     * to fill. The version text is the resource label, a space and the literal "3.0.9", giving for
     * example "<label> 3.0.9".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        tvVersion.setText(getString(2131820593));
        tvVersion.append(" ");
        tvVersion.append("3.0.9");
        rvInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        loadAboutUs();
    }

    @Override
    public int getLayoutId() {
        return 2131492913;
    }

    /**
     * Each missing level (response or data) ends the handler without changing the views.
     * loadApkUpdate runs only after setNewData, so the update row is added after the server rows;
     * in the other order, setNewData would replace that row.
     */
    private void loadAboutUs() {
        DouHttp.get(DouUrl.GET_ABOUT_US_DATA, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<AboutEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<AboutEntity>> result) {
                DouResponse<AboutEntity> response = result.getData();
                if (null != response) {
                    AboutEntity entity = response.data;
                    if (null != entity) {
                        adapter.setNewData(entity.getBaseInfos());
                        List<String> introduces = entity.getIntroduces();
                        if (null != introduces) {
                            for (String introduce : introduces) {
                                // Each paragraph gets a two-tab indent and a blank line after it;
                                // the text is appended, not set, so a second successful load would
                                // repeat it.
                                tvHtml.append("\t\t" + introduce);
                                tvHtml.append("\n\n");
                            }
                        }

                        List<String> footInfos = entity.getFootInfos();
                        if (null != footInfos) {
                            // Index 0 goes to the first footer and index 1 to the second. With a
                            // one-item list, or with empty strings, the affected footer keeps its
                            // layout text.
                            if (footInfos.size() > 0) {
                                String footInfo1 = footInfos.get(0);
                                if (!TextUtils.isEmpty(footInfo1)) {
                                    tvFootInfo1.setText(TextUtils.isEmpty(footInfo1) ? "" : footInfo1);
                                }
                            }

                            if (footInfos.size() > 1) {
                                String footInfo2 = footInfos.get(1);
                                if (!TextUtils.isEmpty(footInfo2)) {
                                    tvFootInfo2.setText(TextUtils.isEmpty(footInfo2) ? "" : footInfo2);
                                }
                            }
                        }

                        loadApkUpdate();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Rows are matched by display name against string resources, so the server's name must equal
     * the localized string exactly. For the phone row, confirming dials the value; any exception
     * from dialing is printed and swallowed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final AboutEntity.BaseInfosBean info = (AboutEntity.BaseInfosBean) adapter.getData().get(position);
        if (getString(2131820988).equals(info.getName())) {
            DialogHelper.showConfirm(context,
                    String.format(getString(2131820706), info.getValue()), new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            try {
                                PhoneUtils.dial(info.getValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });
        } else if (getString(2131820592).equals(info.getName())) {
            // A value equal to the string loadApkUpdate writes when the server version code is 58
            // or less only shows a toast; any other value opens a link.
            if (getString(2131820590).equals(info.getValue())) {
                ToastUtils.showShort(2131820590);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A null or empty downloadUrl uses the fixed fallback page; a failure to start
                    // the view intent is printed instead of crashing.
                    intent.setData(Uri.parse(TextUtils.isEmpty(downloadUrl) ? "https://m.vendor.example/m/app/download?from=app" : downloadUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses JsonCallback rather than DouJsonCallback, so the fixed JSON file is parsed straight
     * into ApkUpEntity with no DouResponse wrapper. A missing entity or android section adds no
     * row.
     */
    private void loadApkUpdate() {
        DouHttp.get("https://img.vendor-files.example/upload/apkUp.json",
                this, DouHttp.signMap(), new JsonCallback<ApkUpEntity>() {
                    @Override
                    public void onSuccess(HttpResult<ApkUpEntity> result) {
                        try {
                            ApkUpEntity entity = result.getData();
                            if (null != entity) {
                                ApkUpEntity.AndroidBean androidBean = entity.getAndroid();
                                if (null != androidBean) {
                                    downloadUrl = androidBean.getDownloadUrl();
                                    AboutEntity.BaseInfosBean baseInfosBean = new AboutEntity.BaseInfosBean();
                                    baseInfosBean.setName(getString(2131820592));

                                    // 服务端版本号高于本地版本号时显示新版本
                                    if (androidBean.getVersionCode() > 58) {
                                        baseInfosBean.setValue(getString(2131820591) + " " + androidBean.getVersionName());
                                    } else {
                                        baseInfosBean.setValue(getString(2131820590));
                                    }
                                    // addData appends after the rows set by setNewData, and
                                    // notifyDataSetChanged then redraws the whole list.
                                    adapter.addData(baseInfosBean);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including from getString after the screen is gone, is
                            // printed and leaves the list as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
