/*
 * Lets a logged-in user write feedback with an optional phone number, a chosen type and up to five
 * images, then sends it. Picked images live in the photo adapter, with a trailing placeholder item
 * whose path is the marker "dou_add". The counting, preview and submit paths leave that marker
 * out. Submitting checks the content and turns the remaining images into files. It uploads them
 * one request each, and only after all uploads finish does it post the form with the returned file
 * names. A successful post closes the screen and broadcasts an event that the feedback list
 * listens for.
 */
package com.valmetec.mobile.ui.activity.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.valmetec.mobile.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.FeedbackTypeEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.http.base.LoadingDialog;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.PhotoDeleteAdapter;
import com.valmetec.mobile.ui.adapter.SelectFeedbackTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.HttpResult;

import event.EventBusHelper;

import helper.ClearButtonWatcher;
import helper.DialogHelper;
import helper.PictureImageEngine;
import util.TextLengthWatcher;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import manager.ActivityStack;

/**
 * 提交反馈
 *
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * type
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * phone
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * phone_delete
     */
    @BindView(R.id.iv_phone_delete)
    ImageView ivPhoneDelete;
    /**
     * content
     */
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * content_length
     */
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    /**
     * image_size
     */
    @BindView(R.id.tv_image_size)
    TextView tvImageSize;
    /**
     * image
     */
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    /**
     * Holds the picked images and, after a pick that left room or after any delete, a placeholder
     * item at the end that is tapped to pick more.
     */
    private PhotoDeleteAdapter photoAdapter = new PhotoDeleteAdapter();
    /**
     * Created once in initData, then shown and closed around the image uploads.
     */
    private Dialog loadingDialog;
    /**
     * Type code sent with the feedback; initData sets it to the first entry's code and the type
     * dialog replaces it.
     */
    private String feedbackType = "";
    /**
     * Entries shown in the type dialog, filled once in initData.
     */
    private List<FeedbackTypeEntity> feedbackTypes = new ArrayList<>();

    /**
     * start
     */
    public static void start(@NonNull Context context) {
        // When not logged in, the login screen opens instead and this screen is not started.
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, FeedbackActivity.class));
        } else {
            LoginActivity.open(context);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492925;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        etPhone.addTextChangedListener(new ClearButtonWatcher(ivPhoneDelete));
        // The content limit of 500 matches the 500 shown in the initial counter below.
        etContent.addTextChangedListener(new TextLengthWatcher(tvContentLength, 500));

        rvImage.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);

        // Both counters start at zero, out of 500 characters and out of 5 images, and use the same
        // two-number format resource.
        tvContentLength.setText(String.format(getString(2131820715), 0, 500));
        tvImageSize.setText(String.format(getString(2131820715), 0, 5));

        feedbackTypes.add(new FeedbackTypeEntity("fb0", getString(2131820676)));
        feedbackTypes.add(new FeedbackTypeEntity("fb1", getString(2131820835)));
        feedbackTypes.add(new FeedbackTypeEntity("fb2", getString(2131821001)));
        feedbackTypes.add(new FeedbackTypeEntity("fb3", getString(2131820957)));
        feedbackTypes.add(new FeedbackTypeEntity("fb4", getString(2131820858)));
        // The first entry is the default, so a user who never opens the type dialog sends code
        // fb0.
        feedbackType = feedbackTypes.get(0).getType();
        tvType.setText(feedbackTypes.get(0).getContent());

        loadingDialog = LoadingDialog.createLoadingDialog(context, getString(2131821093));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the toolbar navigation is registered with this listener, so any click here closes
        // the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, which include every image upload started in
        // uploadImages.
        ActivityStack.getInstance().cancelTag(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.layout_del:
                // 点击删除
                photoAdapter.remove(position);
                // A delete can leave the list with no placeholder, for example when all five slots
                // were full. So each item is scanned, falling back to getPath when the Android Q
                // path is empty, to see whether the marker is still there.
                boolean containsAdd = false;
                for (LocalMedia media : photoAdapter.getData()) {
                    String path = media.getAndroidQToPath();
                    if (TextUtils.isEmpty(path)) {
                        path = media.getPath();
                    }
                    if ("dou_add".equals(path)) {
                        containsAdd = true;
                    }
                }
                // Example: five photos and no placeholder, then one is deleted. Four photos
                // remain, the placeholder is appended, the size becomes 5, and the counter shows 4
                // of 5.
                if (!containsAdd) {
                    // 没有添加按钮，需要追加 +
                    LocalMedia add = new LocalMedia();
                    add.setAndroidQToPath("dou_add");
                    add.setPath("dou_add");
                    photoAdapter.addData(add);
                }
                // The list now ends with the placeholder, so the counter leaves it out.
                tvImageSize.setText(String.format(getString(2131820715), photoAdapter.getData().size() - 1, 5));

                break;
            case R.id.img_photo:
                // 点击图片
                checkPermissionAndPick(position);
                break;
            default:
        }
    }

    @SuppressLint("CheckResult")
    private void checkPermissionAndPick(int position) {
        // Storage and camera are requested together, and the single Boolean emitted is true only
        // when all three are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 有权限
                            previewOrPickImage(position);
                        } else {
                            // 没有权限
                            DialogHelper.showTipDialog(context, getString(2131820990), FeedbackActivity::openAppSettings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 打开应用设置页
     */
    private static void openAppSettings(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    private void previewOrPickImage(int position) {
        // A null item leaves nothing to show or pick, so the method returns.
        LocalMedia clickMedia = photoAdapter.getItem(position);
        if (clickMedia == null) {
            return;
        }
        String path = clickMedia.getAndroidQToPath();
        // Only the Android Q path is compared here; the placeholder sets both paths to the marker,
        // so it still matches.
        if ("dou_add".equals(path)) {
            // 选择图片
            List<LocalMedia> medias = new ArrayList<>();
            // The current photos, without the placeholder, are passed as selectionData so the
            // gallery opens with them already selected under the limit of 5.
            for (LocalMedia m : photoAdapter.getData()) {
                path = m.getAndroidQToPath();
                if (TextUtils.isEmpty(path)) {
                    path = m.getPath();
                }
                if (!"dou_add".equals(path)) {
                    medias.add(m);
                }
            }
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .selectionData(medias)
                    .maxSelectNum(5)
                    .isPageStrategy(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 结果回调
                            photoAdapter.replaceData(result);
                            // Example: picking 3 gives 4 items with the placeholder and the
                            // counter shows 3. Picking 5 adds no placeholder and the counter shows
                            // the full size, 5.
                            if (photoAdapter.getData().size() < 5) {
                                // 情况一，没满，追加
                                LocalMedia add = new LocalMedia();
                                add.setAndroidQToPath("dou_add");
                                add.setPath("dou_add");
                                photoAdapter.addData(add);
                                tvImageSize.setText(String.format(getString(2131820715), photoAdapter.getData().size() - 1, 5));
                            } else {
                                // 情况二，满了，不用追加
                                tvImageSize.setText(String.format(getString(2131820715), photoAdapter.getData().size(), 5));
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消选择
                        }
                    });
        } else {
            // 预览图片
            List<LocalMedia> medias = new ArrayList<>();
            // Each place here that adds the placeholder appends it at the end, so a tapped photo's
            // position equals its index in this filtered list used for preview.
            for (LocalMedia m : photoAdapter.getData()) {
                path = m.getAndroidQToPath();
                if (TextUtils.isEmpty(path)) {
                    path = m.getPath();
                }
                if (!"dou_add".equals(path)) {
                    medias.add(m);
                }
            }
            PictureSelector.create(activity)
                    .themeStyle(2131886788)
                    .isNotPreviewDownload(true)
                    .imageEngine(PictureImageEngine.getInstance())
                    .isPageStrategy(false)
                    .openExternalPreview(position, medias);
        }
    }

    /**
     * 选择反馈类型
     */
    @SuppressLint("SetTextI18n")
    private void showFeedbackTypeDialog() {
        // The dialog is stretched to full width and pinned to the bottom of the screen; touching
        // outside it or pressing back dismisses it.
        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(2131820922);
        SelectFeedbackTypeAdapter adapter = new SelectFeedbackTypeAdapter(feedbackTypes);
        RecyclerView dialogRecyclerView = dialog.findViewById(2131296978);
        dialogRecyclerView.setAdapter(adapter);
        // Passes the current code so the adapter can mark which type is selected.
        adapter.setSelectedType(feedbackType);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Tapping a row stores its code and label and closes the dialog; the new type is only
            // sent on the next submit.
            FeedbackTypeEntity item = (FeedbackTypeEntity) quickAdapter.getData().get(position);
            feedbackType = item.getType();
            tvType.setText(item.getContent());
            dialog.dismiss();
        });
    }

    /**
     * 点击事件
     */
    @OnClick({2131296784, R.id.iv_phone_delete, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296784:
                // 选择类型
                showFeedbackTypeDialog();
                break;
            case R.id.iv_phone_delete:
                // 清空手机号
                etPhone.setText("");
                break;
            case R.id.tv_submit:
                // 提交
                submitFeedback();
                break;
            default:
        }
    }

    /**
     * 提交
     */
    private void submitFeedback() {
        // Content is the only required field; the phone and the images may be empty.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showShort(2131820887);
            return;
        }

        // Strips the placeholder, then turns each image into a File, preferring the Android Q path
        // and falling back to getPath when that is empty.
        List<LocalMedia> medias = new ArrayList<>();
        for (LocalMedia m : photoAdapter.getData()) {
            String path = m.getAndroidQToPath();
            if (TextUtils.isEmpty(path)) {
                path = m.getPath();
            }
            if (!"dou_add".equals(path)) {
                medias.add(m);
            }
        }
        List<File> files = new ArrayList<>();
        if (medias.size() > 0) {
            for (LocalMedia media : medias) {
                if (TextUtils.isEmpty(media.getAndroidQToPath())) {
                    files.add(new File(media.getPath()));
                } else {
                    files.add(new File(media.getAndroidQToPath()));
                }
            }
        }
        // Upload always runs next, even with no files; in that case uploadImages posts the form
        // straight away.
        uploadImages(files);
    }

    private void postFeedback(List<String> images) {
        // Form fields are the type code, the phone text (possibly empty) and the content, plus an
        // images array.
        JSONObject p = DouHttp.signJson();
        p.put("type", feedbackType);
        p.put("phone", etPhone.getText().toString());
        p.put("content", etContent.getText().toString());
        JSONArray imageArray = new JSONArray();
        // Each returned file name goes into its own object, built from signJson, under the key
        // url.
        for (String name : images) {
            JSONObject art = DouHttp.signJson();
            art.put("url", name);
            imageArray.add(art);
        }
        p.put("images", imageArray);
        DouHttp.post(DouUrl.SUBMIT_FEEDBACK, this, p, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> response) {
                DouResponse<String> dr = response.body();
                // Only a non-null body counts as success: a toast, then the screen closes, then
                // the event that makes FeedbackListActivity refresh is posted.
                if (dr != null) {
                    ToastUtils.showShort(2131821017);
                    finish();
                    EventBusHelper.getDefault().post("event_add_feedback_success");
                }
            }
        });
    }

    private void uploadImages(final List<File> files) {
        // With no images, uploading is skipped and the form is posted with an empty images array.
        if (CollectionUtils.isEmpty(files)) {
            postFeedback(new ArrayList<>());
            return;
        }

        final List<String> images = new ArrayList<>();
        // A one-element array lets the anonymous callbacks increment a shared counter, since a
        // plain local would have to be effectively final.
        final int[] finished = {0};

        // All uploads start at once, each tagged with this activity so that onDestroy cancels
        // them. Names are added in completion order, not file order.
        for (File file : files) {
            ActivityStack.<String>post("https://upload.feedback.example/api/upload/image")
                    .tag(this)
                    .params("tz.png", file)
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            // Runs for each upload, and every call shows the one shared loading
                            // dialog.
                            LoadingDialog.showDialog(loadingDialog);
                        }

                        @Override
                        public void onSuccess(HttpResult<String> response) {
                            // The body is parsed as JSON, and its file_name value is kept as the
                            // image's server name.
                            JSONObject j = JSON.parseObject(response.body());
                            images.add(j.getString("file_name"));
                        }

                        @Override
                        public void onFinish() {
                            // Once every upload has finished the dialog closes. Feedback is
                            // submitted only when each file returned a name; if any upload adds
                            // no name, postFeedback is not called.
                            finished[0]++;
                            if (finished[0] == files.size()) {
                                LoadingDialog.closeDialog(loadingDialog);
                                if (images.size() == files.size()) {
                                    postFeedback(images);
                                }
                            }
                        }
                    });
        }
    }
}
