/*
 * Shows a list of lookup sites fetched from one server endpoint, with a block of tip text below
 * it. initData attaches the toolbar back button and the row child-click listener before it sets
 * the adapter, then sends the request. The success callback fills the adapter with the sites and
 * appends each tip title to tvHtml as its own line. Tapping a row's copy icon puts its site string
 * on the clipboard, and tapping the row body passes its name and site to WebViewActivity.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ToolQueryEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.adapter.ToolQueryAdapter;

import manager.ActivityStack;
import network.HttpResult;

import java.util.List;

public class ToolQueryActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_html)
    TextView tvHtml;

    /**
     * Created with the activity so that initData can attach listeners before any data arrives;
     * only the request callback fills it.
     */
    private ToolQueryAdapter adapter = new ToolQueryAdapter();

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, ToolQueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492962;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // Called last so the adapter and its listeners are in place when the response lands.
        loadSites();
    }

    private void loadSites() {
        DouHttp.get(DouUrl.GET_SOCIAL_SECURITY_QUERY, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<ToolQueryEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<ToolQueryEntity>> result) {
                DouResponse<ToolQueryEntity> response = result.body();
                if (response == null) {
                    return;
                }

                ToolQueryEntity queryEntity = response.data;
                if (queryEntity == null) {
                    return;
                }

                // The sites are shown before the tips are checked, so a response without tips
                // still fills the list.
                adapter.setNewData(queryEntity.getSites());

                ToolQueryEntity.TipsBean tipsBean = queryEntity.getTips();
                if (tipsBean == null) {
                    return;
                }

                List<ToolQueryEntity.TipsBean.ItemsBean> items = tipsBean.getItems();
                if (items == null) {
                    return;
                }

                // Titles are appended rather than set, so each one adds to the current text; with
                // tips "A" and "B" the view ends with "A\nB\n".
                for (ToolQueryEntity.TipsBean.ItemsBean itemsBean : items) {
                    tvHtml.append(itemsBean.getTitle());
                    tvHtml.append("\n");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this instance from the shared activity stack once it is destroyed, so the stack
        // stays in step with the live screens.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter that raised the click, so it indexes that adapter's
        // current data list.
        List<ToolQueryEntity.SitesBean> items = adapter.getData();
        ToolQueryEntity.SitesBean itemsBean = items.get(position);
        int id = view.getId();
        switch (id) {
            // Copy icon: the site string goes onto the clipboard as plain text with no label, and
            // a short toast confirms it; if the clipboard service is unavailable, nothing happens.
            case R.id.iv_call:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clipData = ClipData.newPlainText(null, itemsBean.getSite());
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.showShort(2131820646);
                }
                break;
            // Row body: hands the entry's name and site to WebViewActivity.
            case R.id.ll_item:
                WebViewActivity.start(context, itemsBean.getName(), itemsBean.getSite());
                break;
            default:
                break;
        }
    }
}
