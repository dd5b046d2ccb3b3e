/*
 * Collects a user's input for one value-added service order and submits it. initData looks up the
 * service's form rows in the bundled service_config.json by the action_sn extra and fills the
 * adapter. It then shows the extra pickers, prompts and image slots for that code. Image taps
 * request permissions, open a single-image gallery and upload the file, storing the returned file
 * name in a per-slot path field. submit validates the rows, pickers, uploaded paths and hospital
 * pairs, then saveService posts one JSON object and routes to the order screen or a choice dialog.
 * A string event on EventBus closes the screen.
 */
package com.valmetec.mobile.ui.activity.service;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.valmetec.mobile.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.constants.PatternKey;
import com.valmetec.mobile.entity.QuotationEntity;
import com.valmetec.mobile.entity.ServiceDetailInputEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.http.base.LoadingDialog;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderVasActivity;
import com.valmetec.mobile.ui.adapter.SelectStringListAdapter;
import com.valmetec.mobile.ui.adapter.ServiceInputAdapter;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import event.EventBusHelper;
import network.HttpResult;
import manager.ActivityStack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.EventTracker;
import helper.PictureImageEngine;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * Screen state is spread over bound views, picker option lists and eight upload path fields;
 * submit reads all of them at once, so any new per-service field must be filled in initData, shown
 * in the layout and read in submit.
 */
public class VasInputActivity extends BaseActivity implements View.OnClickListener {
    @BindView(2131297334)
    TextView tvPrompt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(2131296907)
    RecyclerView recyclerView;
    @BindView(2131297456)
    TextView tvTitle;
    /**
     * These service codes are compared with actionSn in initData's switch, in submit and in
     * saveService; they must stay final String constants initialised with literals, or the switch
     * cases on them no longer compile.
     */
    private final String ddgsCode = "ddgs";
    private final String hjbgCode = "hjbg";
    private final String xmbgCode = "xmbg";
    private final String gjjxmbgCode = "gjjxmbg";
    private final String shbzyCode = "shbzy";
    private final String yybgCode = "yybg";
    private final String lxslhCode = "lxslh";
    /**
     * Set once in initData from the "action_sn" extra; it selects the config entry, the visible
     * sections, the submitted "code" and the save URL suffix.
     */
    private String actionSn;
    /**
     * Holds one row per configured input field; submit reads each row's EditText back from it by
     * position.
     */
    private ServiceInputAdapter adapter = new ServiceInputAdapter();
    @BindView(2131296749)
    LinearLayout llOther;
    @BindView(2131296770)
    LinearLayout llDdgsMonthClick;
    @BindView(2131297195)
    TextView tvDdgsMonth;
    /**
     * Filled in initData only for the ddgs code; twelve consecutive yyyy-MM strings starting with
     * the current month, shown by showMonthPicker.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Created at the end of initData and shown and closed around each image upload.
     */
    private Dialog loadingDialog;
    @BindView(2131296736)
    LinearLayout llIdCard;
    @BindView(2131296734)
    LinearLayout llHukou;
    @BindView(2131296735)
    LinearLayout llHukouChangeName;
    @BindView(2131296776)
    LinearLayout llHjbgTypeClick;
    @BindView(2131296781)
    LinearLayout llShbzyTypeClick;
    @BindView(2131296766)
    LinearLayout llYybg;
    @BindView(2131297232)
    TextView tvHjbgType;
    @BindView(2131297357)
    TextView tvShbzyType;
    @BindView(2131297239)
    TextView tvIdCardPositiveState;
    @BindView(2131297506)
    View viewGzjzzgk;
    @BindView(2131296774)
    LinearLayout llGzjzzgkMonthCountClick;
    @BindView(2131296775)
    LinearLayout llGzjzzgkStartMonthClick;
    @BindView(2131296730)
    LinearLayout llGzjzzgkImage;
    @BindView(2131296731)
    LinearLayout llGzjzzgkQuitProve;
    @BindView(2131297226)
    TextView tvGzjzzgkMonthCount;

    @BindView(2131296469)
    EditText etContentHospital1;
    @BindView(2131296470)
    EditText etContentHospital2;
    @BindView(2131296471)
    EditText etContentHospital3;
    @BindView(2131296472)
    EditText etContentHospital4;
    @BindView(2131296473)
    EditText etContentHospitalPre1;
    @BindView(2131296474)
    EditText etContentHospitalPre2;
    @BindView(2131296475)
    EditText etContentHospitalPre3;
    @BindView(2131296476)
    EditText etContentHospitalPre4;
    private final String gzjzzgkCode = "gzjzzgk";
    /**
     * Filled in initData only for the gzjzzgk code; twelve yyyy-MM strings starting with the
     * current or the next month, shown by showStartMonthPicker.
     */
    private List<String> startMonthList = new ArrayList<>();
    @BindView(2131297228)
    TextView tvGzjzzgkStartMonth;

    /**
     * Entry point; a user who is not logged in is sent to LoginActivity instead and this screen is
     * not opened.
     */
    public static void start(@NonNull Context context, String actionSn) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, VasInputActivity.class);
        intent.putExtra("action_sn", actionSn);
        context.startActivity(intent);
    }

    /**
     * Registers for EventBus first so onDestroy's unregister always has a matching registration;
     * everything inside the try depends on the config asset parsing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        actionSn = getIntentString("action_sn");
        toolbar.setNavigationOnClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
        // Any exception during reading, parsing or the per-code setup is printed and the rest of
        // the try block is skipped, leaving the form partly set up; the loading dialog below is
        // still created because it sits after the catch.
        try {
            // Form fields for this service come from the bundled config
            InputStream inputStream = getAssets().open("service_config.json");
            String serviceJson = ConvertUtils.inputStream2String(inputStream, "UTF-8");
            List<ServiceDetailInputEntity> serviceDetailInputEntityList = JSON.parseArray(serviceJson, ServiceDetailInputEntity.class);
            // Only the first entry whose sn equals actionSn is used; if none matches, the adapter
            // stays empty and the title unchanged.
            for (ServiceDetailInputEntity entity : serviceDetailInputEntityList) {
                if (entity.getSn().equals(actionSn)) {
                    tvTitle.setText(entity.getTitle());
                    // The copy is a new list of the same bean objects, so setContent below also
                    // changes the beans held by the parsed entity.
                    List<ServiceDetailInputEntity.ListBean> list = new ArrayList<>(entity.getList());
                    for (int i = 0; i < entity.getList().size(); i++) {
                        // Pre-fills only the first row tagged "mobile" with the session's mobile
                        // number; later rows with that tag stay as configured.
                        if ("mobile".equals(entity.getList().get(i).getTag())) {
                            list.get(i).setContent(UserSession.getMobile());
                            break;
                        }
                    }
                    adapter.setNewData(list);
                    break;
                }
            }

            // Each code turns on only its own sections; codes with no case, lxslh included, show
            // just the configured rows.
            switch (actionSn) {
                case ddgsCode:
                    llOther.setVisibility(View.VISIBLE);
                    llDdgsMonthClick.setVisibility(View.VISIBLE);
                    Calendar calendar = Calendar.getInstance();
                    // Starts at the current month and advances one month per pass, so the list
                    // holds the current month and the eleven after it, and the default shown is
                    // the current month.
                    for (int i = 0; i < 12; i++) {
                        String date = TimeUtils.date2String(calendar.getTime(), "yyyy-MM");
                        calendar.add(Calendar.MONTH, 1);
                        monthList.add(date);
                    }
                    tvDdgsMonth.setText(monthList.get(0));
                    llPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(2131820667);
                    tvPrompt.setTextColor(0xffd71318);
                    break;
                case hjbgCode:
                    llOther.setVisibility(View.VISIBLE);
                    llHjbgTypeClick.setVisibility(View.VISIBLE);
                    // The first entry of each string-array list becomes the default shown text, so
                    // the array must not be empty.
                    residenceTypeList = Arrays.asList(getResources().getStringArray(2130903041));
                    tvHjbgType.setText(residenceTypeList.get(0));
                    llIdCard.setVisibility(View.VISIBLE);
                    llHukou.setVisibility(View.VISIBLE);
                    break;
                case xmbgCode:
                case gjjxmbgCode:
                    llOther.setVisibility(View.VISIBLE);
                    llIdCard.setVisibility(View.VISIBLE);
                    llHukou.setVisibility(View.VISIBLE);
                    llHukouChangeName.setVisibility(View.VISIBLE);
                    break;
                case shbzyCode:
                    llOther.setVisibility(View.VISIBLE);
                    llShbzyTypeClick.setVisibility(View.VISIBLE);
                    llPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(2131820999);
                    tvPrompt.setTextColor(0xff999999);
                    // The prompt is visible here because the default is entry 0;
                    // onTransferTypeSelected keeps the prompt tied to that first entry.
                    transferTypeList = Arrays.asList(getResources().getStringArray(2130903043));
                    tvShbzyType.setText(transferTypeList.get(0));
                    break;
                case yybgCode:
                    llYybg.setVisibility(View.VISIBLE);
                    break;
                case gzjzzgkCode:
                    llOther.setVisibility(View.VISIBLE);
                    llIdCard.setVisibility(View.VISIBLE);
                    llHukou.setVisibility(View.VISIBLE);
                    llGzjzzgkMonthCountClick.setVisibility(View.VISIBLE);
                    viewGzjzzgk.setVisibility(View.VISIBLE);
                    llGzjzzgkStartMonthClick.setVisibility(View.VISIBLE);
                    llGzjzzgkImage.setVisibility(View.VISIBLE);
                    llGzjzzgkQuitProve.setVisibility(View.VISIBLE);
                    monthCountList = Arrays.asList(getResources().getStringArray(2130903040));
                    tvGzjzzgkMonthCount.setText(monthCountList.get(0));
                    Calendar startCalendar = Calendar.getInstance();
                    // Example: on day 25 the calendar moves ahead one month, so the list and the
                    // default start month begin with next month; on day 20 or earlier they begin
                    // with the current month.
                    int day = startCalendar.get(Calendar.DAY_OF_MONTH);
                    // After the 20th the earliest start month is next month
                    if (day > 20) {
                        startCalendar.add(Calendar.MONTH, 1);
                    }
                    for (int i = 0; i < 12; i++) {
                        String date = TimeUtils.date2String(startCalendar.getTime(), "yyyy-MM");
                        startCalendar.add(Calendar.MONTH, 1);
                        startMonthList.add(date);
                    }
                    tvGzjzzgkStartMonth.setText(startMonthList.get(0));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created after the try so uploads can show it even when config setup failed.
        loadingDialog = LoadingDialog.createLoadingDialog(context, getString(2131821093));
    }


    @Override
    public int getLayoutId() {
        return 2131492967;
    }

    /**
     * Only the toolbar navigation icon is given this listener, so any call closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }


    /**
     * cancelTag(this) cancels upload requests still in flight, which uploadImage tags with this
     * activity, so their callbacks do not touch a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().cancelTag(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * Any poster of "event_back_home", including this screen's own lxslh dialog, closes this
     * screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        if ("event_back_home".equals(msg)) {
            finish();
        }
    }


    /**
     * The ids listed here must match both the switch below and the id switch in uploadImage's
     * onSuccess, or a tap is ignored or an upload is stored in no field.
     */
    @OnClick({2131297282,
            2131296770,
            2131296776,
            2131296781,
            2131296774,
            2131296775,
            2131296617,
            2131296616,
            2131296613,
            2131296614,
            2131296612,
            2131296604,
            2131296601,
            2131296609})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case 2131296770:
                showMonthPicker();
                break;
            case 2131296776:
                showResidenceTypePicker();
                break;
            case 2131296781:
                showTransferTypePicker();
                break;
            case 2131296774:
                showMonthCountPicker();
                break;
            case 2131296775:
                showStartMonthPicker();
                break;
            // All image slots share one path; the tapped view is passed on so the upload callback
            // can tell which path field to set.
            case 2131296616:
            case 2131296617:
            case 2131296613:
            case 2131296614:
            case 2131296612:
            case 2131296604:
            case 2131296601:
            case 2131296609:
                pickImage(view);
                break;
            // Tracks the submit tap before validation, so the event is logged even when submit
            // stops on a validation toast.
            case 2131297282:
                EventTracker.track(context, "order_create_vas");
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one signed JSON request and returns at the first failed check with a toast; nothing
     * is sent unless every check for the current code passes.
     */
    private void submit() {
        JSONObject jsonRequest = DouHttp.signJson();
        List<ServiceDetailInputEntity.ListBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            // getViewByPosition returns null for a row whose view is not currently found, and that
            // row is then neither checked nor sent.
            EditText editText = (EditText) adapter.getViewByPosition(i, 2131296468);
            if (editText != null) {
                String content = editText.getText().toString().trim();
                ServiceDetailInputEntity.ListBean listBean = list.get(i);
                // The first invalid row shows its own hint and stops the whole submit; valid rows
                // are stored under their configured tag.
                if (validateField(content, listBean)) {
                    jsonRequest.put(listBean.getTag(), content);
                } else {
                    return;
                }
            }
        }
        // Written after the config rows, so a row tagged "code" or "cityId" would be overwritten
        // by these values.
        jsonRequest.put("code", actionSn);
        jsonRequest.put("cityId", "2");
        if (ddgsCode.equals(actionSn)) {
            String month = tvDdgsMonth.getText().toString();
            jsonRequest.put("month", month);
        }
        // residenceType is read from the hjbg picker text for all three codes; for xmbg and
        // gjjxmbg that view is never given text in initData.
        if (hjbgCode.equals(actionSn) || xmbgCode.equals(actionSn) || gjjxmbgCode.equals(actionSn)) {
            String residenceType = tvHjbgType.getText().toString();
            jsonRequest.put("residenceType", residenceType);
            // The four images are checked in a fixed order, and only the first missing one is
            // reported.
            if (TextUtils.isEmpty(idFacePath)) {
                ToastUtils.showShort(2131820942);
                return;
            } else if (TextUtils.isEmpty(idBackFacePath)) {
                ToastUtils.showShort(2131820941);
                return;
            } else if (TextUtils.isEmpty(hukouIndexPath)) {
                ToastUtils.showShort(2131820939);
                return;
            } else if (TextUtils.isEmpty(hukouPersonPath)) {
                ToastUtils.showShort(2131820940);
                return;
            }
            jsonRequest.put("idFace", idFacePath);
            jsonRequest.put("idBackFace", idBackFacePath);
            jsonRequest.put("hukouIndex", hukouIndexPath);
            jsonRequest.put("hukouPerson", hukouPersonPath);
        }
        // Runs after the block above, so for xmbg and gjjxmbg the four shared images are checked
        // before hukouChange.
        if (xmbgCode.equals(actionSn) || gjjxmbgCode.equals(actionSn)) {
            if (TextUtils.isEmpty(hukouChangePath)) {
                ToastUtils.showShort(2131820938);
                return;
            }
            jsonRequest.put("hukouChange", hukouChangePath);
        }
        if (shbzyCode.equals(actionSn)) {
            String transferType = tvShbzyType.getText().toString();
            jsonRequest.put("transferType", transferType);
        }
        // Hospital texts are sent untrimmed, unlike the config rows.
        if (yybgCode.equals(actionSn)) {
            String contentHospitalPre1 = etContentHospitalPre1.getText().toString();
            String contentHospitalPre2 = etContentHospitalPre2.getText().toString();
            String contentHospitalPre3 = etContentHospitalPre3.getText().toString();
            String contentHospitalPre4 = etContentHospitalPre4.getText().toString();
            String contentHospital1 = etContentHospital1.getText().toString();
            String contentHospital2 = etContentHospital2.getText().toString();
            String contentHospital3 = etContentHospital3.getText().toString();
            String contentHospital4 = etContentHospital4.getText().toString();
            if (!validateHospitalFields(contentHospitalPre1, contentHospitalPre2, contentHospitalPre3, contentHospitalPre4, contentHospital1, contentHospital2, contentHospital3, contentHospital4)) {
                return;
            }
            jsonRequest.put("hospitalPre1", contentHospitalPre1);
            jsonRequest.put("hospitalPre2", contentHospitalPre2);
            jsonRequest.put("hospitalPre3", contentHospitalPre3);
            jsonRequest.put("hospitalPre4", contentHospitalPre4);
            jsonRequest.put("hospital1", contentHospital1);
            jsonRequest.put("hospital2", contentHospital2);
            jsonRequest.put("hospital3", contentHospital3);
            jsonRequest.put("hospital4", contentHospital4);
        }
        if (gzjzzgkCode.equals(actionSn)) {
            if (TextUtils.isEmpty(idFacePath)) {
                ToastUtils.showShort(2131820942);
                return;
            } else if (TextUtils.isEmpty(idBackFacePath)) {
                ToastUtils.showShort(2131820941);
                return;
            } else if (TextUtils.isEmpty(hukouIndexPath)) {
                ToastUtils.showShort(2131820939);
                return;
            } else if (TextUtils.isEmpty(hukouPersonPath)) {
                ToastUtils.showShort(2131820940);
                return;
            } else if (TextUtils.isEmpty(eduPath)) {
                ToastUtils.showShort(2131820937);
                return;
            } else if (TextUtils.isEmpty(diplomaPath)) {
                ToastUtils.showShort(2131820936);
                return;
            } else if (TextUtils.isEmpty(quitProvePath)) {
                ToastUtils.showShort(2131820943);
                return;
            }
            jsonRequest.put("idFace", idFacePath);
            jsonRequest.put("idBackFace", idBackFacePath);
            jsonRequest.put("hukouIndex", hukouIndexPath);
            jsonRequest.put("hukouPerson", hukouPersonPath);
            jsonRequest.put("edu", eduPath);
            jsonRequest.put("diploma", diplomaPath);
            jsonRequest.put("quitProve", quitProvePath);
            String monthCount = tvGzjzzgkMonthCount.getText().toString();
            // The picker label is sent with every PatternKey.NO_NUMBER_PATTERN match removed,
            // while the full label stays on screen.
            jsonRequest.put("monthCount", PatternKey.NO_NUMBER_PATTERN.matcher(monthCount).replaceAll(""));
            jsonRequest.put("startMonth", tvGzjzzgkStartMonth.getText().toString());
        }

        // appTrack is always "1" and is added last, after every check has passed.
        jsonRequest.put("appTrack", "1");
        saveService(jsonRequest);

    }

    /**
     * Requires at least one of the eight fields and requires each Pre/plain pair with the same
     * number to be both filled or both empty. Example: only hospitalPre2 filled passes the first
     * check and pair 1, then fails pair 2 with that pair's message.
     */
    private boolean validateHospitalFields(String contentHospitalPre1, String contentHospitalPre2, String contentHospitalPre3, String contentHospitalPre4, String contentHospital1, String contentHospital2, String contentHospital3, String contentHospital4) {
        // All eight empty is reported first; after that pairs are checked 1 to 4 and only the
        // first mismatch is shown.
        if (TextUtils.isEmpty(contentHospitalPre1) && TextUtils.isEmpty(contentHospitalPre2) && TextUtils.isEmpty(contentHospitalPre3) && TextUtils.isEmpty(contentHospitalPre4)
                && TextUtils.isEmpty(contentHospital1) && TextUtils.isEmpty(contentHospital2) && TextUtils.isEmpty(contentHospital3) && TextUtils.isEmpty(contentHospital4)) {
            ToastUtils.showShort(2131820908);
            return false;
        } else if (!TextUtils.isEmpty(contentHospitalPre1) && TextUtils.isEmpty(contentHospital1)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821125));
            return false;
        } else if (TextUtils.isEmpty(contentHospitalPre1) && !TextUtils.isEmpty(contentHospital1)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821129));
            return false;
        } else if (!TextUtils.isEmpty(contentHospitalPre2) && TextUtils.isEmpty(contentHospital2)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821126));
            return false;
        } else if (TextUtils.isEmpty(contentHospitalPre2) && !TextUtils.isEmpty(contentHospital2)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821130));
            return false;
        } else if (!TextUtils.isEmpty(contentHospitalPre3) && TextUtils.isEmpty(contentHospital3)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821127));
            return false;
        } else if (TextUtils.isEmpty(contentHospitalPre3) && !TextUtils.isEmpty(contentHospital3)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821131));
            return false;
        } else if (!TextUtils.isEmpty(contentHospitalPre4) && TextUtils.isEmpty(contentHospital4)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821128));
            return false;
        } else if (TextUtils.isEmpty(contentHospitalPre4) && !TextUtils.isEmpty(contentHospital4)) {
            ToastUtils.showShort(getString(2131820909) + getString(2131821132));
            return false;
        }
        return true;
    }

    /**
     * Empty content always fails with the row's please-hint; a non-empty value is checked against
     * its row type, and unknown types pass.
     */
    private boolean validateField(String content, ServiceDetailInputEntity.ListBean listBean) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(listBean.getPleaseHint());
            return false;
        }
        // listBean.getType() must not be null, since a switch on a null String throws.
        switch (listBean.getType()) {
            case "email":
                if (!RegexUtils.isEmail(content)) {
                    ToastUtils.showShort(listBean.getRegexHint());
                    return false;
                }
                break;
            case "mobile":
                if (!RegexUtils.isMobileExact(content)) {
                    ToastUtils.showShort(listBean.getRegexHint());
                    return false;
                }
                break;
            // With setLenient(false) out-of-range fields fail instead of rolling over; a month
            // part of 13 is rejected rather than read as the next year's first month.
            case "yyyyMM":
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.CHINA);
                sdf.setLenient(false);
                try {
                    sdf.parse(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(listBean.getRegexHint());
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Posts to the save URL with actionSn appended, tagged with this activity; a null body or null
     * data does nothing further and gives no feedback.
     */
    private void saveService(JSONObject param) {
        DouHttp.post(DouUrl.SAVE_SERVICE + actionSn, this, param, new DouJsonCallback<DouResponse<QuotationEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<QuotationEntity>> response) {
                DouResponse<QuotationEntity> result = response.body();
                if (result != null) {
                    QuotationEntity quotationEntity = result.data;
                    if (quotationEntity != null) {
                        // Sends an analytics event whose "item" value is the returned app-track
                        // item turned into text, so a null item is sent as the text "null".
                        Map<String, String> map = new HashMap<>(16);
                        map.put("item", quotationEntity.getAppTrackItem() + "");
                        MobclickAgent.onEvent(VasInputActivity.this.context, "__collect", map);
                        // Only the lxslh code shows a choice dialog; every other code goes
                        // straight to the order screen with the returned id.
                        if (lxslhCode.equals(actionSn)) {
                            DialogHelper.showChoiceDialog(VasInputActivity.this.context, getString(2131821017), getString(2131820789), getString(2131820611), getString(2131820865), new DialogHelper.DialogClickListener() {
                                @Override
                                public void onConfirm(View view) {
                                    // Both choices post "event_back_home", which also closes this
                                    // screen through onEventBusMessage; confirm then opens the
                                    // quotation input screen.
                                    EventBusHelper.getDefault().post("event_back_home");
                                    QuotationInputActivity.start(VasInputActivity.this.context);
                                }

                                @Override
                                public void onCancel(View view) {
                                    EventBusHelper.getDefault().post("event_back_home");
                                }
                            });
                        } else {
                            SubmitOrderVasActivity.open(VasInputActivity.this.context, quotationEntity.getId(), 1);
                        }
                    }
                }
            }
        });
    }

    @BindView(2131296751)
    LinearLayout llPrompt;
    private List<String> residenceTypeList;
    /**
     * Bottom-anchored single-choice dialog built fresh on each tap; the current text is marked as
     * selected, and the dialog is dismissed only by a choice, a back press or a touch outside.
     */
    private void showResidenceTypePicker() {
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
        TextView tvCancel = dialog.findViewById(2131297456);
        tvCancel.setText(2131820914);
        SelectStringListAdapter adapter = new SelectStringListAdapter(residenceTypeList);
        RecyclerView recyclerView = dialog.findViewById(2131296978);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedValue(tvHjbgType.getText().toString());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onResidenceTypeSelected(dialog, adapter, baseQuickAdapter, view, position));
    }

    /**
     * Writes the chosen entry into the hjbg type text, which submit reads as residenceType.
     */
    private void onResidenceTypeSelected(Dialog dialog, SelectStringListAdapter adapter, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        dialog.dismiss();
        tvHjbgType.setText(adapter.getItem(position));
    }

    private List<String> transferTypeList;
    private void showTransferTypePicker() {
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
        TextView tvCancel = dialog.findViewById(2131297456);
        tvCancel.setText(2131820931);
        SelectStringListAdapter adapter = new SelectStringListAdapter(transferTypeList);
        RecyclerView recyclerView = dialog.findViewById(2131296978);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedValue(tvShbzyType.getText().toString());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onTransferTypeSelected(dialog, adapter, baseQuickAdapter, view, position));
    }

    /**
     * The prompt row is shown only for the first entry and hidden for any other.
     */
    private void onTransferTypeSelected(Dialog dialog, SelectStringListAdapter adapter, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        dialog.dismiss();
        tvShbzyType.setText(adapter.getItem(position));
        llPrompt.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    private List<String> monthCountList;
    /**
     * Same bottom-dialog pattern as the residence type picker, here over monthList; the ddgs month
     * text is what submit sends as "month".
     */
    private void showMonthPicker() {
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
        TextView tvCancel = dialog.findViewById(2131297456);
        tvCancel.setText(2131820925);
        SelectStringListAdapter adapter = new SelectStringListAdapter(monthList);
        RecyclerView recyclerView = dialog.findViewById(2131296978);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedValue(tvDdgsMonth.getText().toString());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onMonthSelected(dialog, adapter, baseQuickAdapter, view, position));
    }

    private void onMonthSelected(Dialog dialog, SelectStringListAdapter adapter, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        dialog.dismiss();
        tvDdgsMonth.setText(adapter.getItem(position));
    }

    /**
     * Same bottom-dialog pattern over monthCountList; the chosen label is later stripped by
     * PatternKey.NO_NUMBER_PATTERN in submit.
     */
    private void showMonthCountPicker() {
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
        TextView tvCancel = dialog.findViewById(2131297456);
        tvCancel.setText(2131820914);
        SelectStringListAdapter adapter = new SelectStringListAdapter(monthCountList);
        RecyclerView recyclerView = dialog.findViewById(2131296978);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedValue(tvGzjzzgkMonthCount.getText().toString());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onMonthCountSelected(dialog, adapter, baseQuickAdapter, view, position));
    }

    private void onMonthCountSelected(Dialog dialog, SelectStringListAdapter adapter, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        dialog.dismiss();
        tvGzjzzgkMonthCount.setText(adapter.getItem(position));
    }

    /**
     * Same bottom-dialog pattern over startMonthList; the chosen text is sent unchanged as
     * startMonth.
     */
    private void showStartMonthPicker() {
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
        TextView tvCancel = dialog.findViewById(2131297456);
        tvCancel.setText(2131820914);
        SelectStringListAdapter adapter = new SelectStringListAdapter(startMonthList);
        RecyclerView recyclerView = dialog.findViewById(2131296978);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedValue(tvGzjzzgkStartMonth.getText().toString());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onStartMonthSelected(dialog, adapter, baseQuickAdapter, view, position));
    }

    private void onStartMonthSelected(Dialog dialog, SelectStringListAdapter adapter, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        dialog.dismiss();
        tvGzjzzgkStartMonth.setText(adapter.getItem(position));
    }

    /**
     * The tapped view is kept through the permission request, the gallery and the upload, and
     * decides which path field the result fills.
     */
    private void pickImage(@NonNull View view) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true here only when all three permissions are granted; one denial
        // leads to the settings dialog instead of the gallery.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // Single-selection mode, so the result list is expected to hold one image.
                        if (aBoolean) {
                            PictureSelector.create(VasInputActivity.this.activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(PictureImageEngine.getInstance())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isPageStrategy(false)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            LocalMedia localMedia = result.get(0);
                                            // Uses the Android Q copy path when the picker
                                            // supplies one, otherwise the original path.
                                            if (TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                                                uploadImage(new File(localMedia.getPath()), view);

                                            } else {
                                                uploadImage(new File(localMedia.getAndroidQToPath()), view);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            // On denial the dialog's button opens this app's system settings page
                            // so the user can grant the permissions there.
                            DialogHelper.showMessageDialog(VasInputActivity.this.context, getString(2131820990), v -> PermissionUtils.launchAppDetailsSettings());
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
     * Each field starts empty and is set only by a successful upload; submit treats an empty value
     * as an image not yet uploaded.
     */
    private String idFacePath = "";
    private String idBackFacePath = "";
    private String hukouIndexPath = "";
    private String hukouPersonPath = "";
    private String hukouChangePath = "";
    private String eduPath = "";
    private String diplomaPath = "";
    private String quitProvePath = "";
    @BindView(2131297238)
    TextView tvIdCardNegativeState;
    @BindView(2131297235)
    TextView tvHukouIndexState;
    @BindView(2131297236)
    TextView tvHukouPersonState;
    @BindView(2131297234)
    TextView tvHukouChangeNameState;
    @BindView(2131297208)
    TextView tvEduState;
    @BindView(2131297199)
    TextView tvDiplomaState;
    @BindView(2131297227)
    TextView tvGzjzzgkQuitProveState;

    /**
     * Uploads the file as multipart field "tz.png", shows the loading dialog while the request
     * runs and stores the returned file_name for the tapped slot.
     */
    private void uploadImage(@NonNull File file, @NonNull View view) {
        // Tagged with this activity so onDestroy can cancel it.
        ActivityStack.<String>post("https://upload.service.example/api/upload/image")
                .tag(this)
                .params("tz.png", file)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        try {
                            // Posted through the view so the dialog is shown on the main thread
                            // even if onStart runs elsewhere.
                            view.post(() -> showLoading());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void showLoading() {
                        LoadingDialog.showDialog(loadingDialog);
                    }

                    @Override
                    public void onSuccess(@NonNull HttpResult<String> response) {
                        // Expects a JSON body with a "file_name" key; a body that is not a JSON
                        // object makes the parse or getString call fail.
                        String result = response.body();
                        JSONObject jsonObject = JSON.parseObject(result);
                        String relativePath = jsonObject.getString("file_name");
                        // Shows the local file, not the uploaded copy, in the tapped view, which
                        // must be an ImageView for this cast.
                        Glide.with(VasInputActivity.this.context).load(file).into((ImageView) view);
                        // Keep the uploaded file name for the image that was tapped
                        switch (view.getId()) {
                            case 2131296617:
                                idFacePath = relativePath;
                                tvIdCardPositiveState.setText(2131820607);
                                break;
                            case 2131296616:
                                idBackFacePath = relativePath;
                                tvIdCardNegativeState.setText(2131820607);
                                break;
                            case 2131296613:
                                hukouIndexPath = relativePath;
                                tvHukouIndexState.setText(2131820607);
                                break;
                            case 2131296614:
                                hukouPersonPath = relativePath;
                                tvHukouPersonState.setText(2131820607);
                                break;
                            case 2131296612:
                                hukouChangePath = relativePath;
                                tvHukouChangeNameState.setText(2131820607);
                                break;
                            case 2131296604:
                                eduPath = relativePath;
                                tvEduState.setText(2131820607);
                                break;
                            case 2131296601:
                                diplomaPath = relativePath;
                                tvDiplomaState.setText(2131820607);
                                break;
                            case 2131296609:
                                quitProvePath = relativePath;
                                tvGzjzzgkQuitProveState.setText(2131820607);
                                break;
                            default:
                                break;
                        }
                    }

                    // Closes the loading dialog whether the upload succeeded or failed.
                    @Override
                    public void onFinish() {
                        LoadingDialog.closeDialog(loadingDialog);
                    }
                });
    }

}
