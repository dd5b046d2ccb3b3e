/*
 * Edits the logged-in user's nickname, password and avatar. initData fills the form from
 * UserSession and creates the loading dialog. Picking an avatar runs from selectAvatar through a
 * permission request and the image picker to uploadAvatar, which stores the server's file name in
 * headImageUrl. updateUserInfo validates the form and posts the nickname, headImageUrl and any new
 * password, then posts an update event and closes. headImageUrl is the state shared between these
 * steps, so the avatar sent on save is either the last uploaded one or the session value.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.valmetec.mobile.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.request.base.Request;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.http.base.LoadingDialog;

import manager.ActivityStack;

import java.io.File;
import java.util.List;

import network.HttpResult;

import event.EventBusHelper;

import helper.DialogHelper;
import helper.PictureImageEngine;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(2131296611)
    ImageView ivHead;
    @BindView(2131296494)
    EditText etName;
    @BindView(2131297324)
    TextView tvPhoneNumber;
    @BindView(2131296495)
    EditText etPassword;

    /**
     * Created in initData and only shown and closed around the avatar upload, so initData must run
     * before any upload.
     */
    private Dialog loadingDialog;
    /**
     * Holds the avatar value sent on save: the session head image at first, then the file_name
     * returned by each successful upload.
     */
    private String headImageUrl = "";

    /**
     * Users without a session are sent to the login screen instead.
     */
    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
        } else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492966;
    }

    @OnClick({2131296732, 2131297346})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131296732) {
            selectAvatar();
        } else if (id == 2131297346) {
            updateUserInfo();
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty nickname, then a non-empty
     * password that fails the pattern; for example abcdef (only lowercase) and ab1 (too short) are
     * refused, while abc123 passes.
     */
    private void updateUserInfo() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort(2131820898);
            return;
        }
        // a new password needs at least 6 characters and must not consist of only one character class
        if (!TextUtils.isEmpty(etPassword.getText().toString()) && !RegexUtils.isMatch("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{6,}$", etPassword.getText().toString())) {
            ToastUtils.showShort(2131820861);
            return;
        }
        JSONObject jsonObject = DouHttp.signJson();
        // A null headImageUrl, which the session can supply, is sent as an empty string.
        if (TextUtils.isEmpty(headImageUrl)) {
            jsonObject.put("headImage", "");
        } else {
            jsonObject.put("headImage", headImageUrl);
        }
        jsonObject.put("nickName", etName.getText().toString());
        // An empty password field leaves the password key out of the request.
        if (!TextUtils.isEmpty(etPassword.getText().toString())) {
            jsonObject.put("password", etPassword.getText().toString());
        }
        DouHttp.post(DouUrl.UPDATE_PERSONAL_INFO, this, jsonObject, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> result) {
                // Only a non-null body counts as success; the event string is posted before the
                // screen finishes.
                if (result.body() != null) {
                    ToastUtils.showShort(2131820982);
                    EventBusHelper.getDefault().post("event_update_user_info_success");
                    finish();
                }
            }
        });
    }

    private void selectAvatar() {
        // RxPermissions emits one Boolean, which is true only when all three permissions are
        // granted.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(PictureImageEngine.getInstance())
                                    .selectionMode(1)
                                    .isEnableCrop(true)
                                    .circleDimmedLayer(true)
                                    .isPageStrategy(false)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Only the first selected item is read.
                                            // getAndroidQToPath is preferred when it is non-empty;
                                            // otherwise getPath is used.
                                            LocalMedia localMedia = result.get(0);
                                            if (TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                                                uploadAvatar(new File(localMedia.getPath()));
                                            } else {
                                                uploadAvatar(new File(localMedia.getAndroidQToPath()));
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            // On refusal, the dialog's callback runs closeKeyboard, which opens
                            // this app's system settings page so the permissions can be granted
                            // there.
                            DialogHelper.showDialog(context, getString(2131820990), (View v) -> closeKeyboard(v));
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

    private static void closeKeyboard(View v) {
        PermissionUtils.launchAppDetailsSettings();
    }

    /**
     * Uploads the file as a multipart parameter and tags the request with this activity; the
     * profile itself is not saved until the user submits through updateUserInfo.
     */
    private void uploadAvatar(final File headImageFile) {
        ActivityStack.<String>post("https://upload.example/api/upload/image")
                .tag(this)
                .params("tz.png", headImageFile).execute(new JsonCallback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The dialog is shown when the request starts and closed in onFinish.
                LoadingDialog.showDialog(loadingDialog);
            }

            @Override
            public void onFinish() {
                LoadingDialog.closeDialog(loadingDialog);
            }

            @Override
            public void onSuccess(HttpResult<String> stringHttpResult) {
                // The local file is displayed at once, while the server's file_name is what later
                // gets submitted as headImage.
                com.bumptech.glide.Glide.with(context)
                        .load(headImageFile)
                        .placeholder(2131230884)
                        .error(2131230884)
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivHead);

                // A body without file_name leaves headImageUrl null, which updateUserInfo then
                // sends as an empty string.
                JSONObject resultObject = JSON.parseObject(stringHttpResult.body());
                headImageUrl = resultObject.getString("file_name");
            }
        });
    }

    /**
     * Set as the toolbar navigation listener in initData, so the toolbar arrow closes the screen
     * without saving.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag that uploadAvatar attaches to its request.
        ActivityStack.getInstance().cancelTag(this);
    }

    /**
     * The placeholder and error drawables are the same, so an empty or failing headImageUrl shows
     * that default image.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        headImageUrl = UserSession.getHeadImage();
        com.bumptech.glide.Glide.with(context)
                .load(headImageUrl)
                .placeholder(2131230884)
                .error(2131230884)
                .apply(RequestOptions.circleCropTransform())
                .into(ivHead);
        etName.setText(UserSession.getNickName());
        tvPhoneNumber.setText(UserSession.getMobile());
        loadingDialog = LoadingDialog.createLoadingDialog(context, getString(2131821093));
    }
}
