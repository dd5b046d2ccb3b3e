/*
 * Shows an editable enterprise profile. On start it fetches the current profile with a signed GET
 * and fills the logo, four text fields and a licence image from it, keeping the two image names.
 * Tapping an image asks for storage and camera permissions, opens a single-image picker, uploads
 * the file, and stores the returned name for whichever image was tapped. The next button packs the
 * fields into five name/value/isRequired/key maps and posts them with the logo name. On success it
 * posts an update event and closes, and onDestroy cancels requests tagged with this activity.
 */
package com.valmetec.mobile.ui.activity.enterprise;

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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.EnterpriseEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.http.base.LoadingDialog;

import manager.ActivityStack;
import network.HttpResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventBusHelper;

import helper.ClearButtonWatcher;
import helper.DialogHelper;
import helper.PictureImageEngine;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class EnterpriseInformationActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Launches this screen with a bare intent; nothing is passed in, so the form is filled only by
   * the profile request started in initData.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, EnterpriseInformationActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_logo)
  ImageView ivLogo;
  @BindView(R.id.et_enterprise_name)
  EditText etEnterpriseName;
  @BindView(R.id.et_enterprise_mum)
  EditText etEnterpriseMum;
  @BindView(R.id.et_enterprise_user)
  EditText etEnterpriseUser;
  @BindView(R.id.et_enterprise_phone)
  EditText etEnterprisePhone;
  @BindView(R.id.iv_enterprise_photo)
  ImageView ivEnterprisePhoto;
  @BindView(R.id.iv_enterprise_name_delete)
  ImageView ivEnterpriseNameDelete;
  @BindView(R.id.iv_enterprise_num_delete)
  ImageView ivEnterpriseNumDelete;
  @BindView(R.id.iv_enterprise_user_delete)
  ImageView ivEnterpriseUserDelete;
  @BindView(R.id.iv_enterprise_phone_delete)
  ImageView ivEnterprisePhoneDelete;
  @BindView(R.id.btn_next)
  TextView btnNext;

  /**
   * This and the next three fields are snapshots of the text inputs, refreshed at the top of every
   * submit call; no other method reads them.
   */
  private String companyName;

  private String creditCode;

  private String contactName;

  private String contactPhone;

  /**
   * Server-side logo name sent as "logo" in the submit body; starts empty and is replaced by a
   * non-null logo from the loaded profile or by each successful logo upload.
   */
  private String logoUrl = "";

  /**
   * Licence image name sent as the value of the "businessImage" item; filled from the fifth list
   * entry of the loaded profile or from a successful upload.
   */
  private String businessImageUrl = "";

  /**
   * Reused across submits; submit clears it before adding its five maps, so repeated taps never
   * send duplicated entries.
   */
  ArrayList<Map<String, Object>> infoItems = new ArrayList<>();

  /**
   * Order matters: the loading dialog must exist before any upload because uploadImage shows and
   * closes it. The toolbar arrow is routed to onClick, which finishes the screen.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    toolbar.setNavigationOnClickListener(this);
    toolbar.setTitle(2131820689);
    loadingDialog = LoadingDialog.createLoadingDialog(context, getString(2131821093));

    etEnterpriseName.addTextChangedListener(new ClearButtonWatcher(ivEnterpriseNameDelete));
    etEnterpriseMum.addTextChangedListener(new ClearButtonWatcher(ivEnterpriseNumDelete));
    etEnterpriseUser.addTextChangedListener(new ClearButtonWatcher(ivEnterpriseUserDelete));
    etEnterprisePhone.addTextChangedListener(new ClearButtonWatcher(ivEnterprisePhoneDelete));

    loadCompanyInfo();
  }

  /**
   * The response list is read by position: 0 name, 1 credit code, 2 contact name, 3 phone, 4
   * licence image. Nothing is filled unless the list has at least two entries, and entries 2 to 4
   * each need their own size check. For example, a three-entry list fills name, code and contact
   * and leaves phone and image untouched. Null values become empty text.
   */
  private void loadCompanyInfo() {
    DouHttp.get(DouUrl.GET_COMPANY_INFO_JSON, this, DouHttp.signMap(),
        new DouJsonCallback<DouResponse<EnterpriseEntity>>() {
          @Override
          public void onSuccess(HttpResult<DouResponse<EnterpriseEntity>> result) {
            DouResponse<EnterpriseEntity> response = result.body();
            if (null != response) {
              EnterpriseEntity data = response.data;
              // A null logo still goes to Glide, which then shows the placeholder/error drawable,
              // cropped to a circle like uploaded logos.
              Glide.with(context)
                  .load(data.getLogo())
                  .placeholder(2131230939)
                  .error(2131230939)
                  .apply(RequestOptions.circleCropTransform())
                  .into(ivLogo);
              // Without a logo the field keeps its empty default, so submit sends "" rather than
              // null.
              if (null != data.getLogo()) {
                logoUrl = data.getLogo();
              }

              List<EnterpriseEntity.ListBean> list = data.getList();
              if (null != list && list.size() > 1) {
                if (list.get(0) != null) {
                  etEnterpriseName.setText(list.get(0).getValue() == null
                      ? ""
                      : list.get(0).getValue());
                }
                if (list.get(1) != null) {
                  etEnterpriseMum.setText(list.get(1).getValue() == null
                      ? ""
                      : list.get(1).getValue());
                }
                if (list.size() > 2 && list.get(2) != null) {
                  etEnterpriseUser.setText(list.get(2).getValue() == null
                      ? ""
                      : list.get(2).getValue());
                }
                if (list.size() > 3 && list.get(3) != null) {
                  etEnterprisePhone.setText(list.get(3).getValue() == null
                      ? ""
                      : list.get(3).getValue());
                }
                if (list.size() > 4 && list.get(4) != null) {
                  Glide.with(context)
                      .load(list.get(4).getValue() == null ? "" : list.get(4).getValue())
                      .into(ivEnterprisePhoto);
                  // Only a non-null value replaces businessImageUrl; with a null value the view is
                  // loaded from an empty string and the previous name is kept.
                  if (null != list.get(4).getValue()) {
                    businessImageUrl = list.get(4).getValue();
                  }
                }
              }
            }
          }
        });
  }

  @Override
  public int getLayoutId() {
    return 2131492924;
  }

  /**
   * The tapped view is passed on to uploadImage so the upload result knows which image and field
   * to update. If the combined permission request yields false, a tip dialog offers to open the
   * app's settings screen instead of the picker.
   */
  private void selectImage(View view, boolean isEnableCrop, boolean isCircle) {
    new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Boolean isGranted) {
            if (isGranted) {
              PictureSelector.create(activity)
                  .openGallery(PictureMimeType.ofImage())
                  .imageEngine(PictureImageEngine.getInstance())
                  .selectionMode(PictureConfig.SINGLE)
                  .isEnableCrop(isEnableCrop)
                  .circleDimmedLayer(isCircle)
                  .isPageStrategy(false)
                  .forResult(
                      new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResult(List<LocalMedia> result) {
                          // 结果回调
                          LocalMedia media = result.get(0);
                          // When the picker supplies no getAndroidQToPath copy, the media's
                          // original path is uploaded; otherwise the copy is used.
                          if (TextUtils.isEmpty(media.getAndroidQToPath())) {
                            File file = new File(media.getPath());
                            uploadImage(file, view);
                          } else {
                            File file = new File(media.getAndroidQToPath());
                            uploadImage(file, view);
                          }
                        }
                      });
            } else {
              DialogHelper.showTipDialog(context, getString(2131820990),
                  mView -> PermissionUtils.launchAppDetailsSettings());
            }
          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Expects btnNext to be disabled already and re-enables it on every exit path. The item order
   * (title, businessLicense, contactName, contactDetail, businessImage) matches the positions
   * loadCompanyInfo reads back, and empty inputs are sent as "".
   */
  private void submit() {
    companyName = etEnterpriseName.getText().toString();
    creditCode = etEnterpriseMum.getText().toString();
    contactName =etEnterpriseUser.getText().toString();
    contactPhone = etEnterprisePhone.getText().toString();
    // The company name is required: without it nothing is sent, a toast is shown and the button is
    // re-enabled.
    if (TextUtils.isEmpty(companyName)) {
      ToastUtils.showShort(2131820685);
      btnNext.setEnabled(true);
      return;
    }
    Map<String, Object> map1 = new HashMap<>();
    Map<String, Object> map2 = new HashMap<>();
    Map<String, Object> map3 = new HashMap<>();
    Map<String, Object> map4 = new HashMap<>();
    Map<String, Object> map5 = new HashMap<>();
    map1.put("name", "企业名称");
    map1.put("value", TextUtils.isEmpty(companyName) ? "" : companyName);
    map1.put("isRequired", true);
    map1.put("key", "title");
    map2.put("name", "统一信用代码");
    map2.put("value", TextUtils.isEmpty(creditCode) ? "" : creditCode);
    map2.put("isRequired", false);
    map2.put("key", "businessLicense");
    map3.put("name", "联系人姓名");
    map3.put("value", TextUtils.isEmpty(contactName) ? "" : contactName);
    map3.put("isRequired", false);
    map3.put("key", "contactName");
    map4.put("name", "联系方式");
    map4.put("value", TextUtils.isEmpty(contactPhone) ? "" : contactPhone);
    map4.put("isRequired", false);
    map4.put("key", "contactDetail");
    map5.put("name", "营业执照上传");
    map5.put("value", TextUtils.isEmpty(businessImageUrl) ? "" : businessImageUrl);
    map5.put("isRequired", false);
    map5.put("key", "businessImage");
    infoItems.clear();
    infoItems.add(map1);
    infoItems.add(map2);
    infoItems.add(map3);
    infoItems.add(map4);
    infoItems.add(map5);

    // The signed base object from signJson carries the request signature; logo and list are added
    // on top of it.
    JSONObject param = DouHttp.signJson();
    param.put("logo", logoUrl);
    param.put("list", infoItems);
    DouHttp.post(DouUrl.GET_COMPANY_INFO, this, param,
        new DouJsonCallback<DouResponse<String>>() {
          @Override
          public void onSuccess(HttpResult<DouResponse<String>> result) {
            DouResponse<String> response = result.body();
            // Re-enabled before the body check, so a null body still leaves the button usable;
            // only a non-null body shows the toast, posts the event and finishes.
            btnNext.setEnabled(true);
            if (null != response) {
              ToastUtils.showShort(2131820982);
              EventBusHelper.getDefault().post("event_update_user_info_success");
              finish();
            }
          }

          @Override
          public void onError(HttpResult<DouResponse<String>> result) {
            super.onError(result);
            btnNext.setEnabled(true);
          }
        });
  }

  /**
   * Created in initData; uploadImage shows it when an upload starts and closes it when the upload
   * finishes.
   */
  private Dialog loadingDialog;

  /**
   * Sends the file as multipart field "tz.png", tagged with this activity so onDestroy can cancel
   * it. The reply is parsed as JSON and its "file_name" becomes the stored image name. The preview
   * shows the local file, so nothing is downloaded again.
   */
  private void uploadImage(final File file, View view) {
    String uploadUrl = "https://upload.example" + "/api/upload/image";
    ActivityStack.<String>post(uploadUrl)
        .tag(this)
        .params("tz.png", file)
        .execute(new JsonCallback<String>() {

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            LoadingDialog.showDialog(loadingDialog);
          }

          @Override
          public void onFinish() {
            LoadingDialog.closeDialog(loadingDialog);
          }

          @Override
          public void onSuccess(HttpResult<String> result) {
            JSONObject jsonObject = JSON.parseObject(result.body());
            String fileName = jsonObject.getString("file_name");
            // Only the two image ids update state; any other view leaves the upload result unused.
            switch (view.getId()) {
              case R.id.iv_logo:
                Glide.with(context)
                    .load(file)
                    .placeholder(2131230884)
                    .error(2131230884)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivLogo);
                logoUrl = fileName;
                break;
              case R.id.iv_enterprise_photo:
                Glide.with(context)
                    .load(file)
                    .into(ivEnterprisePhoto);
                businessImageUrl = fileName;
                break;
            }
          }
        });
  }

  /**
   * Delete icons clear their field; image taps pick and upload, with a circular crop for the logo
   * and no crop for the licence.
   */
  @OnClick({
      R.id.iv_logo, R.id.iv_enterprise_photo, R.id.btn_next,
      R.id.iv_enterprise_name_delete, R.id.iv_enterprise_num_delete, R.id.iv_enterprise_user_delete,
      R.id.iv_enterprise_phone_delete
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_logo:
        selectImage(view, true, true);
        break;
      case R.id.iv_enterprise_photo:
        selectImage(view, false, false);
        break;
      case R.id.iv_enterprise_name_delete:
        etEnterpriseName.setText("");
        break;
      case R.id.iv_enterprise_num_delete:
        etEnterpriseMum.setText("");
        break;
      case R.id.iv_enterprise_user_delete:
        etEnterpriseUser.setText("");
        break;
      case R.id.iv_enterprise_phone_delete:
        etEnterprisePhone.setText("");
        break;
      // Disabled before submit so a second tap cannot start a parallel request. It is re-enabled
      // by the early return in submit and by the POST's success and error callbacks.
      case R.id.btn_next:
        // Disabled before submit so a second tap cannot start a parallel request. It is re-enabled
        // by the early return in submit and by the POST's success and error callbacks.
        btnNext.setEnabled(false);
        submit();
        break;
    }
  }

  /**
   * Registered only as the toolbar navigation listener in initData, so any call closes the screen.
   */
  @Override
  public void onClick(View v) {
    finish();
  }

  /**
   * Cancels requests carrying this activity as their tag, as set in uploadImage, so their
   * callbacks do not touch views of a destroyed screen.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.getInstance().cancelTag(this);
  }
}
