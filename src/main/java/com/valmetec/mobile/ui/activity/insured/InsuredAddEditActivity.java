/*
 * Form screen that either creates a new insured person or edits an existing one, depending on
 * whether a record id arrives in the launching intent. On start it fetches the city list and, when
 * editing, the stored record, which fills the form. The user picks a city on a two-wheel picker
 * and uploads front and back ID-card photos. The chosen sub-city, or the loaded record, sets three
 * requirement flags: ID photos, address, and address confirmation. These flags control the
 * "required" markers and gate the save checks. Saving validates the form, posts it to one of three
 * endpoints chosen by which ids are present, then broadcasts an event string and closes the
 * screen.
 */
package com.valmetec.mobile.ui.activity.insured;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CityEntity;
import com.valmetec.mobile.entity.InsuredAddSuccessEntity;
import com.valmetec.mobile.entity.InsuredDetailsEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.http.base.LoadingDialog;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import network.HttpResult;
import event.EventBusHelper;

import adapter.CityAdapter;
import adapter.SubCityAdapter;

import helper.DialogHelper;
import util.EventTracker;
import util.ImageLoader;
import helper.PictureImageEngine;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import manager.ActivityStack;

/**
 * Implements View.OnClickListener only for the toolbar navigation icon. Every other click reaches
 * onViewClicked through the generated binding.
 */
public class InsuredAddEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_must_address)
    TextView tvMustAddress;

    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_card_no)
    EditText etBankCardNo;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R.id.iv_id_card_positive)
    ImageView ivIdCardPositive;
    @BindView(R.id.iv_id_card_negative)
    ImageView ivIdCardNegative;

    @BindView(R.id.tv_must_id_card)
    TextView tvMustIdCard;

    /**
     * Empty means add mode. This value decides the toolbar title, whether a record is loaded, the
     * save endpoint and the event name.
     */
    private String insuredId = "";//投保人ID
    /**
     * Filled either by the loaded record or by the value an upload returns. When mustIdCard is
     * set, it must be non-empty before saving.
     */
    private String idFaceUrl = "";//正面照URl
    private String idBackFaceUrl = "";//反面照URL

    /**
     * Only matters in edit mode. Together with insuredId it selects the order-specific update
     * endpoint.
     */
    private String orderId = "";//下单流程中传递过来的orderId
    /**
     * Holds the value of the chosen sub-city, not the top-level city. While empty, save is blocked
     * and the picker opens on the first entries.
     */
    private String cityId = "";//城市Id
    /**
     * The three flags are written by both the loaded record and a confirmed city selection, so
     * whichever happens last wins.
     */
    private boolean mustIdCard;//是否需要上传身份证照
    private boolean mustAddress;//是否需要填写地址
    private boolean mustLocalAddress;//提交前是否需要确认地址
    /**
     * Stays null until the city request succeeds. Until then the city picker does nothing.
     */
    private List<CityEntity> cityList = null;
    /**
     * Built once in initData and reused by every photo upload.
     */
    private Dialog loadingDialog;

    /**
     * Without a logged-in session the login screen opens instead. Otherwise the id and order id go
     * into extras whose keys initData reads back. An empty id launches add mode.
     */
    public static void start(@NonNull Context context, String id, String orderId) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
        } else {
            Intent intent = new Intent(context, InsuredAddEditActivity.class);
            intent.putExtra("action_id", id);
            intent.putExtra("action_order_id", orderId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.insured_add_edit_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        insuredId = getIntentString("action_id");
        orderId = getIntentString("action_order_id");
        toolbar.setNavigationOnClickListener(this);
        //投保人的添加与修改
        toolbar.setTitle(StringUtils.isEmpty(insuredId) ? R.string.insured_person_add : R.string.insured_person_edit);

        // The two requests are independent. The record sets cityId and the shown city name, while
        // cityList is only read when the picker opens, so either response may arrive first.
        loadCityData();

        //如果是修改投保人,则加载投保人信息
        loadInsuredInfo();

        loadingDialog = LoadingDialog.createLoadingDialog(context, getString(R.string.upload_id_card_image));

        // Applies only in add mode; in edit mode the phone comes from the loaded record.
        if (StringUtils.isEmpty(insuredId) && !StringUtils.isEmpty(UserSession.getMobile())) {
            //添加新的投保人时,如果用户登录了,那么默认使用用户的手机号
            etPhone.setText(UserSession.getMobile());
        }
    }

    private void loadCityData() {
        // A null body leaves cityList unchanged, so after a failed first load the picker stays
        // inert.
        DouHttp.get(DouUrl.GET_CITY_DATA, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<List<CityEntity>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<CityEntity>>> result) {
                DouResponse<List<CityEntity>> body = result.getBody();
                if (body != null) {
                    cityList = body.data;
                }
            }
        });
    }

    /**
     * 投保人信息查询
     */
    private void loadInsuredInfo() {
        // In add mode nothing is fetched, so all three requirement flags stay false until a city
        // is confirmed.
        if (TextUtils.isEmpty(insuredId)) {
            return;
        }
        Map<String, String> params = DouHttp.signMap();
        params.put("id", insuredId);
        DouHttp.get(DouUrl.GET_INSURED_INFO, this, params, new DouJsonCallback<DouResponse<InsuredDetailsEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<InsuredDetailsEntity>> result) {
                DouResponse<InsuredDetailsEntity> body = result.getBody();
                if (body != null) {
                    InsuredDetailsEntity entity = body.data;
                    if (entity != null) {
                        etName.setText(entity.getName());
                        etIdCard.setText(entity.getIdentification());
                        etPhone.setText(entity.getMobile());

                        cityId = entity.getCityId();
                        tvCity.setText(entity.getCityName());
                        etAddress.setText(entity.getAddress());
                        // These flags hold until the user confirms a different city, which
                        // overwrites them.
                        mustAddress = entity.isMustAddress();
                        mustLocalAddress = entity.isMustLocalAddress();
                        // INVISIBLE rather than GONE keeps the marker's space, so the layout does
                        // not shift when a requirement toggles.
                        tvMustAddress.setVisibility(mustAddress ? View.VISIBLE : View.INVISIBLE);

                        etBank.setText(entity.getBankName());
                        etBankCardNo.setText(entity.getBankNo());
                        etBankName.setText(entity.getBankAccount());
                        etBankAddress.setText(entity.getBankAddress());

                        idFaceUrl = entity.getIdFace();
                        idBackFaceUrl = entity.getIdBackFace();
                        mustIdCard = entity.isMustIdcard();
                        tvMustIdCard.setVisibility(mustIdCard ? View.VISIBLE : View.INVISIBLE);
                        // An empty URL leaves the image view as it is.
                        if (!TextUtils.isEmpty(idFaceUrl)) {
                            ImageLoader.load(context, idFaceUrl, ivIdCardPositive);
                        }
                        if (!TextUtils.isEmpty(idBackFaceUrl)) {
                            ImageLoader.load(context, idBackFaceUrl, ivIdCardNegative);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both ID-card image views share one case. The tapped view is passed on so the upload knows
     * which side to fill.
     */
    @OnClick({R.id.fl_city, R.id.iv_id_card_positive, R.id.iv_id_card_negative, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_city:
                showCityPicker();
                break;
            case R.id.iv_id_card_positive:
            case R.id.iv_id_card_negative:
                selectIdCardImage(view);
                break;
            case R.id.tv_save:
                // Tracked only in add mode and before validation, so attempts that fail the checks
                // below are counted too.
                if (TextUtils.isEmpty(insuredId)) {
                    EventTracker.track(context, "insured_save");
                }
                // Checks run in this order and stop at the first failure, showing exactly one
                // toast.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort(R.string.hint_input_insured_name);
                    return;
                }
                if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                    ToastUtils.showShort(R.string.hint_input_id_card);
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.hint_input_phone);
                    return;
                }
                // Emptiness is checked first, so an empty phone gets the "input" hint rather than
                // the format error.
                if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.input_phone_error);
                    return;
                }
                // A city is required whatever the flags say.
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.showShort(R.string.hint_input_city);
                    return;
                }
                if (mustAddress && TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.showShort(R.string.hint_input_address);
                    return;
                }
                // The front and back are checked separately but share one message.
                if (mustIdCard && TextUtils.isEmpty(idFaceUrl)) {
                    ToastUtils.showShort(R.string.hint_upload_id_card);
                    return;
                }
                if (mustIdCard && TextUtils.isEmpty(idBackFaceUrl)) {
                    ToastUtils.showShort(R.string.hint_upload_id_card);
                    return;
                }
                // With this flag set, submission waits for the confirm button. Cancel does nothing
                // and leaves the form open.
                if (mustLocalAddress) {
                    DialogHelper.showTwoButtonDialog(context, getString(R.string.notice), getString(R.string.address_sure_tips), getString(R.string.cancel), getString(R.string.sure), new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            submitInsuredInfo();
                        }

                        @Override
                        public void onCancel(View v) {
                        }
                    });
                } else {
                    submitInsuredInfo();
                }

                break;
        }
    }

    /**
     * Runs whenever the top wheel moves. It rebuilds the sub wheel from that city's sub-cities and
     * resets it to the first entry. For example, moving from a city whose fifth sub-city was
     * selected to a city with two sub-cities shows index 0, not 4.
     */
    private static void updateSubCityWheel(WheelView wheelView, WheelView subWheel, int position) {
        CityAdapter cityAdapter = (CityAdapter) wheelView.getAdapter();
        List<CityEntity.SubCityBean> subItemList = cityAdapter.getItem(position).getSubCity();
        SubCityAdapter subCityAdapter = new SubCityAdapter(subItemList);
        subWheel.setAdapter(subCityAdapter);
        subWheel.setCurrentItem(0);
    }

    /**
     * Only the sub-city under the sub wheel is stored. Its value becomes cityId, and its three
     * flags replace any that came from the loaded record, so the markers are refreshed here too.
     */
    private void confirmCitySelection(WheelView subWheel, Dialog pickerDialog, View v) {
        SubCityAdapter adapter = (SubCityAdapter) subWheel.getAdapter();
        CityEntity.SubCityBean selection = adapter.getItem(subWheel.getCurrentItem());

        cityId = selection.getValue();
        tvCity.setText(selection.getFullName());
        mustIdCard = selection.isMustIdcard();
        mustAddress = selection.isMustAddress();
        mustLocalAddress = selection.isMustLocalAddress();
        tvMustAddress.setVisibility(mustAddress ? View.VISIBLE : View.INVISIBLE);
        tvMustIdCard.setVisibility(mustIdCard ? View.VISIBLE : View.INVISIBLE);

        pickerDialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Asks for storage and camera permissions together. The RxPermissions request emits true only
     * when all of them are granted.
     */
    private void selectIdCardImage(View view) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    private void openAppSettings(View v) {
                        PermissionUtils.launchAppDetailsSettings();
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // Opens the image picker in the activity. The result callback uses
                            // only the first selected entry.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(PictureImageEngine.create())
                                    .selectionMode(1)
                                    .isPageStrategy(false)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            //只选了一个图片,所以取第一个
                                            LocalMedia localMedia = result.get(0);
                                            // When the Android Q copy path is empty, the original
                                            // path is used instead.
                                            if (TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                                                uploadIdCardImage(new File(localMedia.getPath()), view);
                                            } else {
                                                uploadIdCardImage(new File(localMedia.getAndroidQToPath()), view);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else {
                            // On denial, a confirm dialog offers to open this app's system
                            // settings page.
                            DialogHelper.showConfirmDialog(context, getString(R.string.need_photo_permission), v -> openAppSettings(v));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * 显示城市选择器
     */
    private void showCityPicker() {
        // Returns silently until the city list has loaded.
        if (cityList == null) {
            return;
        }
        Dialog pickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        pickerDialog.setContentView(R.layout.dialog_city_picker);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setCancelable(true);
        // The dialog is shown before its window is resized, so the full-width, bottom-gravity
        // layout is applied to the created window.
        pickerDialog.show();
        Window window = pickerDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitle = pickerDialog.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_city);

        WheelView cityWheel = pickerDialog.findViewById(R.id.cityWheel);
        cityWheel.setCyclic(false);//设置非循环滚动
        WheelView subCityWheel = pickerDialog.findViewById(R.id.subCityWheel);
        subCityWheel.setCyclic(false);//设置非循环滚动

        cityWheel.setAdapter(new CityAdapter(cityList));
        // With no city chosen yet, both wheels start at the first city and its first sub-city.
        if (StringUtils.isEmpty(cityId)) {
            //初始化默认都是第一个城市和第一个子城市
            cityWheel.setCurrentItem(0);
            subCityWheel.setAdapter(new SubCityAdapter(cityList.get(0).getSubCity()));
            subCityWheel.setCurrentItem(0);
        } else {
            //这里是加载已经选中某个城市时的处理,需要判断出子城市的位置
            for (int i = 0; i < cityList.size(); i++) {
                List<CityEntity.SubCityBean> subCityBeans = cityList.get(i).getSubCity();
                for (int j = 0; j < subCityBeans.size(); j++) {
                    if (subCityBeans.get(j).getValue().equals(cityId)) {
                        cityWheel.setCurrentItem(i);
                        subCityWheel.setAdapter(new SubCityAdapter(subCityBeans));
                        subCityWheel.setCurrentItem(j);
                        break;
                    }
                }
            }
        }
        //城市切换监听
        cityWheel.setOnItemSelectedListener(position -> updateSubCityWheel(cityWheel, subCityWheel, position));
        //取消
        pickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog(pickerDialog, v));
        //确定
        pickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> confirmCitySelection(subCityWheel, pickerDialog, v));
    }

    /**
     * 上传身份证照片
     *
     * @param file 选取的照片
     * @param v    身份证照片view
     */
    private void uploadIdCardImage(File file, final View v) {
        // Sends the file as a multipart upload tagged with this activity. A loading dialog stays
        // open between onStart and onFinish.
        ActivityStack.<String>post("https://upload.insurance-app.example/api/upload/image")
                .tag(this)
                .params("tz.png", file)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        try {
                            // Showing the dialog is posted to the view's queue so it runs on the
                            // UI thread.
                            v.post(this::showLoading);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void showLoading() {
                        LoadingDialog.showDialog(loadingDialog);
                    }

                    @Override
                    public void onFinish() {
                        LoadingDialog.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        // The response body is parsed as JSON, and the value under "file_name" is
                        // what later gets submitted as the ID-card field.
                        JSONObject jsonObject = JSON.parseObject(result.getBody());
                        String url = jsonObject.getString("file_name");//解析文件在服务器上的Url

                        // The preview shows the local file rather than the uploaded copy.
                        Glide.with(context).load(file).into((ImageView) v);
                        // The tapped view's id decides whether the front or back field is set.
                        switch (v.getId()) {
                            case R.id.iv_id_card_positive:
                                idFaceUrl = url;
                                break;
                            case R.id.iv_id_card_negative:
                                idBackFaceUrl = url;
                                break;
                        }
                    }
                });
    }


    /**
     * Only the toolbar navigation is registered here, so the back arrow closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * 提交投保人信息
     * 1,添加新的投保人
     * 2,修改目前使用的投保人
     * 3,修改新的投保人
     */
    private void submitInsuredInfo() {
        // Starts from the JSON that signJson returns. id and orderId are added only when
        // non-empty.
        JSONObject jsonObject = DouHttp.signJson();
        if (!TextUtils.isEmpty(insuredId)) {
            //有id的情况下就是编辑
            jsonObject.put("id", insuredId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            //当前使用的投保人
            jsonObject.put("orderId", orderId);
        }
        // Text fields are sent exactly as typed. The bank fields are never validated before this
        // point.
        jsonObject.put("name", etName.getText().toString());//姓名
        jsonObject.put("mobile", etPhone.getText().toString());//手机号
        jsonObject.put("identification", etIdCard.getText().toString());//身份证号
        jsonObject.put("bankName", etBank.getText().toString());//开户行
        jsonObject.put("bankNo", etBankCardNo.getText().toString());//银行卡号
        jsonObject.put("bankAccount", etBankName.getText().toString());//银行卡户名
        jsonObject.put("bankAddress", etBankAddress.getText().toString());//开户地址
        jsonObject.put("idFace", idFaceUrl);//身份证正面照
        jsonObject.put("idBackFace", idBackFaceUrl);//身份证反面照
        jsonObject.put("cityId", cityId);//城市
        jsonObject.put("address", etAddress.getText().toString());//地址

        // No id saves a new record, an id without an order uses the plain update, and an id with
        // an order uses the order update. An orderId without an id still saves a new record and
        // carries orderId in the body.
        String url;
        if (TextUtils.isEmpty(insuredId)) {
            url = DouUrl.SAVE_INSURED_INFO;
        } else if (TextUtils.isEmpty(orderId)) {
            url = DouUrl.UPDATE_INSURED_INFO;
        } else {
            url = DouUrl.UPDATE_ORDER_INSURED_INFO;
        }
        DouHttp.post(url, this, jsonObject, new DouJsonCallback<DouResponse<InsuredAddSuccessEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<InsuredAddSuccessEntity>> result) {
                DouResponse<InsuredAddSuccessEntity> body = result.getBody();
                if (body != null) {
                    // The event string tells listeners whether a record was added or edited. With
                    // a null body, the screen stays open.
                    EventBusHelper.getInstance().post(TextUtils.isEmpty(insuredId) ? "event_add_insured_success" : "event_edit_insured_success");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes this activity from ActivityStack's tracking.
        ActivityStack.getInstance().remove(this);
    }
}
