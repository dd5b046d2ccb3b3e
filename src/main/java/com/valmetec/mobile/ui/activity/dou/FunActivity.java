/*
 * Shows two titled grids of feature entries, service and tool, both filled by one request from
 * initData. start sends users who are not logged in to LoginActivity. Both adapters share
 * onItemClick, which passes each entry's action type to ActionRouter, except type "19" when
 * supportStaffQr is known; that case opens a dialog built from supportStaffQr, which comes from
 * the same response. In the dialog, a long press on the image saves it to the album, and a tap on
 * the image or the close button dismisses it.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.ActionRouter;
import app.common.UserSession;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.FunEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.adapter.FunAdapter;

import manager.ActivityStack;
import network.HttpResult;
import util.EventTracker;
import util.ImageLoader;

/**
 * 功能区
 */
public class FunActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private FunAdapter serviceAdapter = new FunAdapter();
    private FunAdapter toolAdapter = new FunAdapter();
    /**
     * Stays null until loadFunData succeeds, and is null again if the response has no such
     * section; while it is null, type "19" entries go to ActionRouter like any other.
     */
    private FunEntity.SupportStaffQrBean supportStaffQr = null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.tv_tool)
    TextView tvTool;
    @BindView(R.id.rv_tool)
    RecyclerView rvTool;

    /**
     * Checks the login state before creating the intent, so this screen is never started for a
     * user who is not logged in.
     */
    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
            return;
        }

        Intent intent = new Intent(context, FunActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);

        rvService.setAdapter(serviceAdapter);
        rvTool.setAdapter(toolAdapter);
        serviceAdapter.setOnItemClickListener(this);
        toolAdapter.setOnItemClickListener(this);

        loadFunData();
    }

    @Override
    public int getLayoutId() {
        return 2131492927;
    }

    /**
     * The two sections are updated independently; a missing section keeps its layout title and an
     * empty grid. supportStaffQr is overwritten even with null.
     */
    private void loadFunData() {
        DouHttp.get(DouUrl.GET_FUN_ALL, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<FunEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<FunEntity>> result) {
                DouResponse<FunEntity> response = result.getData();
                if (null != response) {
                    FunEntity entity = response.data;
                    if (null != entity) {
                        FunEntity.ItemBean serviceBean = entity.getService();
                        if (null != serviceBean) {
                            tvService.setText(serviceBean.getTitle());
                            serviceAdapter.setNewData(serviceBean.getFunList());
                        }

                        FunEntity.ItemBean toolBean = entity.getTool();
                        if (null != toolBean) {
                            tvTool.setText(toolBean.getTitle());
                            toolAdapter.setNewData(toolBean.getFunList());
                        }

                        supportStaffQr = entity.getSupportStaffQr();
                    }
                }
            }
        });
    }

    /**
     * Renders the image view's current pixels to a bitmap and saves it as a JPEG. It returns true
     * on every path, which consumes the long press so no tap (and no dismiss) follows.
     */
    private static boolean saveQrImage(ImageView iv, View v) {
        try {
            Bitmap qrBitmap = ImageUtils.view2Bitmap(iv);
            boolean isSave = ImageUtils.save2Album(qrBitmap, Bitmap.CompressFormat.JPEG) != null;

            // A non-null result from save2Album picks the success toast; any exception shows the
            // failure toast.
            ToastUtils.showShort(isSave ? 2131820981 : 2131820980);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(2131820980);
        }
        return true;
    }

    /**
     * A null or empty image address shows no dialog at all.
     */
    private static void showSupportStaffQrDialog(@NonNull Context context, String title, String content, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }

        final Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492977);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // A failure to show the dialog is printed rather than thrown; the views are then set up on
        // the content set above.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        ImageView ivQr = dialog.findViewById(R.id.qr_code_iv);
        // The QR image is loaded into the view asynchronously by ImageLoader, so a long press
        // before it arrives saves whatever the view shows at that moment.
        ImageLoader.load(context, img, ivQr);

        // 长按保存二维码
        ivQr.setOnLongClickListener(v -> saveQrImage(ivQr, v));
        ivQr.setOnClickListener(v -> dismissOnImageClick(dialog, v));

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismissOnCloseClick(dialog, v));
    }

    private static void dismissOnImageClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOnCloseClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Used as the toolbar navigation listener from initData, so the back arrow closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * The adapter argument is whichever grid was tapped, so getItem reads from the right list. For
     * example, a type "19" entry while supportStaffQr is null skips the dialog and goes to
     * ActionRouter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FunEntity.FunBean funBean = (FunEntity.FunBean) adapter.getItem(position);
        if (null != funBean) {
            String actionType = funBean.getActionType();
            // 19：弹出客服二维码
            if ("19".equals(actionType) && null != supportStaffQr) {
                showSupportStaffQrDialog(context, supportStaffQr.getTitle(), supportStaffQr.getContent(),
                        supportStaffQr.getImg());
                // On the dialog path, the event key is tracked here; on the route path,
                // ActionRouter receives the same key along with an empty last argument.
                EventTracker.track(context, funBean.getUmengKey());
                return;
            }

            ActionRouter.route(context, funBean.getActionType(), funBean.getUmengKey(), "");
        }
    }
}
