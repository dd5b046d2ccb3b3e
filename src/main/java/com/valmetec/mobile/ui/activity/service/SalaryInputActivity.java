/*
 * Shows a salary-order form whose choices (insured person, city, residence type, month, wage) are
 * filled from a single GET request and sent back with it each time one of them changes.
 * loadInitData is the hub: every picker, the wage chips and the insured-edit event feed into it,
 * and its success handler overwrites both the selection fields and the labels with the server's
 * answer. Submitting checks the agreement, an optional remind dialog, the chosen insured person
 * and their bank info, then posts the order and opens the order page with the returned id.
 * Selections also arrive through the event bus.
 */
package com.valmetec.mobile.ui.activity.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.valmetec.mobile.R;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.InsuredEntity;
import com.valmetec.mobile.entity.QuotationEntity;
import com.valmetec.mobile.entity.TaxEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonDialogCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.insured.InsuredAddEditActivity;
import com.valmetec.mobile.ui.activity.insured.SelectInsuredActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;
import com.valmetec.mobile.ui.adapter.SelectStringListAdapter;
import com.valmetec.mobile.ui.adapter.SelectTaxAccountTypeAdapter;
import com.valmetec.mobile.ui.adapter.TaxAdapter;

import manager.ActivityStack;

import java.util.HashMap;
import java.util.Map;

import network.HttpResult;

import event.EventBusHelper;

import wheel.CityWheelAdapter;
import wheel.ItemWheelAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.EventTracker;

public class SalaryInputActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Routes the caller before this screen opens: a logged-out user goes to login. A logged-in
     * user goes to a web page only when both the stored member flag is true and a stored URL
     * exists. Otherwise this activity starts.
     */
    public static void launch(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {//未登录
            LoginActivity.start(context);
        } else {
            // The URL is read only when the flag is set. If the flag is true but no URL was
            // stored, url is null and the native screen opens instead.
            boolean flag = MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false);
            String url = flag ? MMKV.defaultMMKV().decodeString("sp_key_member_web_url") : null;
            if (flag && url != null) {
                WebViewActivity.start(context, "", url);
            } else {
                Intent intent = new Intent(context, SalaryInputActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_insured)
    TextView tvInsured;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_finish_hint)
    TextView tvCityFinishHint;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rv_wage)
    RecyclerView rvWage;
    @BindView(R.id.tv_wage)
    TextView tvWage;
    @BindView(R.id.tv_shb_base)
    TextView tvShbBase;
    @BindView(R.id.tv_gjj_base)
    TextView tvGjjBase;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    /**
     * Starts as true, so the agreement is accepted unless the user taps the icon; submit is
     * blocked while this is false.
     */
    private boolean agreed = true;
    /**
     * Holds the last successful server response. The city, residence-type, month and wage pickers
     * read their option lists from it. Until the first response arrives those lists are empty, so
     * the pickers return without opening.
     */
    private TaxEntity taxEntity = new TaxEntity();
    /**
     * These five selection strings are sent as-is with every loadInitData call, so the first
     * request sends empty strings for all of them. After each success they hold the
     * server-returned values.
     */
    private String insuredId = "";
    private String cityId = "";
    private String residenceTypeId = "";
    private String month = "";
    private String wage = "";
    /**
     * Compared against "1" both here and in showRemindThenSubmit; any other value, including null,
     * skips the remind dialog.
     */
    private String showRemindDialog = "";
    private String remindDialogContent = "";

    /**
     * Whether the chosen insured person has bank info. It is set both by the server response and
     * by an insured selection event, and submitOrder refuses to post while it is false.
     */
    private boolean hasBank = false;
    /**
     * Shows the server's short wage list as tappable items; a tap goes to onItemClick on this
     * activity.
     */
    private TaxAdapter taxAdapter = new TaxAdapter();

    @Override
    public int getLayoutId() {
        return 2131492949;
    }

    /**
     * A single click handler dispatches on the clicked view's id, so every id listed in the
     * annotation needs a matching case below.
     */
    @OnClick({R.id.iv_agreement, 2131297335, 2131296738, R.id.ll_city, R.id.ll_account_type, 2131296743, 2131296764, 2131297282})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agreement://是否同意协议
                // Flips the accepted state and swaps the icon to match; a second tap restores the
                // previous image.
                agreed = !agreed;
                ivAgreement.setImageResource(agreed ? 2131230912 : 2131230920);
                break;
            case 2131297335://查看协议
                WebViewActivity.start(context, getString(2131820984), "https://mobile.app.example/m/article/detail?id=232");
                break;
            case 2131296738://选择参保人
                // Passes this screen's class name so the picker can tag its result;
                // onEventBusMessage(InsuredEntity) applies only results carrying this tag.
                SelectInsuredActivity.start(context, insuredId, getLocalClassName());
                break;
            case R.id.ll_city://选择城市
                showCityDialog();
                break;
            case R.id.ll_account_type://选择户籍类型
                showAccountTypeDialog();
                break;
            case 2131296743://选择月份
                showMonthDialog();
                break;
            case 2131296764://选择薪资
                showWageDialog();
                break;
            case 2131297282://确认提交
                // The tracking event fires on every submit tap, even when the agreement check
                // below stops the submission.
                EventTracker.track(context, "order_create_salary");
                if (!agreed) {
                    ToastUtils.showShort(2131820878);
                    return;
                }
                // The remind path can still fall back to a direct submit when the reminder text is
                // empty.
                if ("1".equals(showRemindDialog)) {
                    showRemindThenSubmit();
                } else {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroy; without it neither
        // subscriber method below would receive events.
        EventBusHelper.getDefault().register(this);
        // The toolbar's navigation click goes to onClick, which closes the screen.
        toolbar.setNavigationOnClickListener(this);
        rvWage.setAdapter(taxAdapter);
        taxAdapter.setOnItemClickListener(this);
        loadInitData();
    }

    /**
     * Handles plain string events: a back-home event closes this screen. After an insured person
     * is edited, the data is reloaded, which also refreshes hasBank from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        if ("event_back_home".equals(msg)) {
            finish();
        } else if ("event_edit_insured_success".equals(msg)) {
            loadInitData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(InsuredEntity insuredEntity) {
        // Several screens can open the insured picker, so the result is applied only when its
        // origin tag equals this activity's class name.
        if (getLocalClassName().equals(insuredEntity.getFrom())) {

            // Unlike the other selections, choosing an insured person does not trigger a reload;
            // the new id is simply sent with the next request or submit.
            hasBank = insuredEntity.isHasBank();//是否完善银行信息,true表示有,false表示没有
            insuredId = insuredEntity.getId();
            tvInsured.setText(insuredEntity.getName());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the list, and that case is ignored.
        String item = taxAdapter.getItem(position);
        if (item != null) {
            wage = item;
            tvWage.setText(item);
            // Reloading recomputes the shown bases and other values for the tapped wage. The
            // response may also replace the wage with the server default.
            loadInitData();
        }
    }

    /**
     * Only the toolbar registers this listener, so any click arriving here is the navigation
     * button.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        // Drops this activity from the app's activity stack when it is destroyed.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * 获取初始化数据
     */
    private void loadInitData() {
        // Builds a signed parameter map and adds the current selections, then issues the GET
        // request. On success every form field and its backing variable are replaced from the
        // response, so a value the server changes or omits overrides the user's local choice.
        Map<String, String> paramsMap = DouHttp.signMap();
        paramsMap.put("employeeId", insuredId);//雇员id
        paramsMap.put("cId", cityId);//城市id
        paramsMap.put("rsId", residenceTypeId);//户籍类型id
        paramsMap.put("month", month);//缴费月份
        paramsMap.put("wage", wage);//工资
        paramsMap.put("otherOrderType", "specialSalary");//订单类型
        // The callback shows a loading dialog with the given text while the request runs.
        DouJsonDialogCallback<DouResponse<TaxEntity>> callback = new DouJsonDialogCallback<DouResponse<TaxEntity>>(context, getString(2131820970), true) {

            @Override
            public void onError(HttpResult<DouResponse<TaxEntity>> resultBean) {
                super.onError(resultBean);
                Throwable throwable = resultBean.getException();
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    DialogHelper.showMessage(context, throwable.getMessage(), null);
                }
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<TaxEntity>> resultBean) {
                DouResponse<TaxEntity> body = resultBean.body();
                if (body == null) {
                    return;
                }
                TaxEntity data = body.data;
                if (data == null) {
                    return;
                }

                // Stored before any view updates so the pickers opened afterwards read the new
                // lists.
                taxEntity = data;

                //加载背景
                com.bumptech.glide.Glide.with(context).load(taxEntity.getBannerImg()).placeholder(2131230929).into(ivBg);

                // Each nested object is applied only when present. For example, a response without
                // a city keeps the previous cityId and city label.
                TaxEntity.InsurerBean insurer = taxEntity.getInsurer();
                if (insurer != null) {
                    hasBank = insurer.isHasBank();//是否完善银行信息,true表示有,false表示没有
                    insuredId = insurer.getId();
                    tvInsured.setText(TextUtils.isEmpty(insurer.getUsername()) ? "" : insurer.getUsername());
                }

                TaxEntity.CityBean city = taxEntity.getCity();
                if (city != null) {
                    cityId = city.getId();
                    tvCity.setText(city.getFullName());
                }

                //设置完成缴费提示
                tvCityFinishHint.setVisibility(StringUtils.isEmpty(taxEntity.getCityFinishHint()) ? View.GONE : View.VISIBLE);
                tvCityFinishHint.setText(taxEntity.getCityFinishHint());

                TaxEntity.ResidenceTypeBean residenceType = taxEntity.getResidenceType();
                if (residenceType != null) {
                    residenceTypeId = residenceType.getId();
                    tvAccountType.setText(residenceType.getName());
                }

                // Month and wage are copied without a null check, so a response lacking them
                // clears the local value and the label.
                month = taxEntity.getMonth();
                tvMonth.setText(month);
                // The short wage list is hidden when empty, so the tappable wage items appear only
                // when the server sends some.
                taxAdapter.setNewData(taxEntity.getBoldWageList());
                rvWage.setVisibility(CollectionUtils.isEmpty(taxEntity.getBoldWageList()) ? View.GONE : View.VISIBLE);

                wage = taxEntity.getDefWage();
                tvWage.setText(wage);

                tvShbBase.setText(taxEntity.getShbBase());
                tvGjjBase.setText(taxEntity.getGjjBase());
                tvDate.setText(taxEntity.getPayday());

                // The reminder flag and text are read here and used later by the submit path.
                showRemindDialog = taxEntity.getIsShowRemindDialog();
                remindDialogContent = taxEntity.getRemindDialogContent();

                tvNotice.setVisibility(StringUtils.isEmpty(taxEntity.getNotice()) ? View.GONE : View.VISIBLE);
                tvNotice.setText(taxEntity.getNotice());
            }
        };
        // Registers the callback as an observer of this activity's lifecycle so it receives the
        // screen's lifecycle events.
        getLifecycle().addObserver(callback);
        DouHttp.get(DouUrl.GET_INIT_SALARY_DATA, this, paramsMap, callback);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // An empty insuredId means no insured person is chosen yet; a toast is shown and nothing
        // is posted.
        if (TextUtils.isEmpty(insuredId)) {
            ToastUtils.showShort(2131820923);
            return;
        }
        if (!hasBank) {//没有完善银行信息

            // Instead of posting, this offers a dialog whose action opens the insured edit page. A
            // later edit-success event reloads the data and refreshes hasBank.
            DialogHelper.showAction(context, getString(2131820961), getString(2131820818), 1, getString(2131820739), view -> openInsuredAddEdit(view));
            return;
        }

        // The POST carries the same selections as loadInitData but under partly different keys:
        // cityId instead of cId, and grossSalary instead of wage.
        JSONObject jsonObject = DouHttp.signJson();
        jsonObject.put("employeeId", insuredId);
        jsonObject.put("cityId", cityId);
        jsonObject.put("rsId", residenceTypeId);
        jsonObject.put("month", month);
        jsonObject.put("grossSalary", wage);
        jsonObject.put("appTrack", "1");
        jsonObject.put("otherOrderType", "specialSalary");

        DouJsonDialogCallback<DouResponse<QuotationEntity>> callback = new DouJsonDialogCallback<DouResponse<QuotationEntity>>(context, getString(2131820970), true) {

            @Override
            public void onError(HttpResult<DouResponse<QuotationEntity>> resultBean) {
                super.onError(resultBean);
                Throwable throwable = resultBean.getException();
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    DialogHelper.showMessage(context, throwable.getMessage(), null);
                }
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<QuotationEntity>> resultBean) {
                DouResponse<QuotationEntity> body = resultBean.body();
                if (body == null) {
                    return;
                }
                QuotationEntity data = body.data;
                if (data == null) {
                    return;
                }

                Map<String, String> map = new HashMap<>(16);
                // Concatenating with an empty string turns a null tracking item into the text
                // "null" rather than failing.
                map.put("item", "" + data.getAppTrackItem());
                MobclickAgent.onEvent(context, "__collect", map);

                // Opens the order page with the id of the record the server just created.
                SubmitOrderSalaryActivity.start(context, data.getId());
            }
        };
        getLifecycle().addObserver(callback);
        DouHttp.post(DouUrl.GET_SERVICE_SALARY_SAVE, this, jsonObject, callback);
    }

    /**
     * 打开添加编辑页
     */
    private void openInsuredAddEdit(View view) {

        // Opens the editor for the currently chosen insured person so bank info can be completed.
        InsuredAddEditActivity.start(context, insuredId, "");
    }

    /**
     * 选择城市
     */
    private void showCityDialog() {
        // Opens a bottom sheet with two linked wheels: a group of cities on the left and that
        // group's items on the right. cityId always refers to an item, not a group.
        if (taxEntity != null && !CollectionUtils.isEmpty(taxEntity.getCityList())) {

            Dialog dialog_select_city = new Dialog(context, 2131886307);
            dialog_select_city.setContentView(2131492986);
            dialog_select_city.setCanceledOnTouchOutside(true);
            dialog_select_city.setCancelable(true);
            dialog_select_city.show();

            Window window = dialog_select_city.getWindow();
            if (window != null) {
                // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width sheet whose
                // height fits its content, pinned to the bottom.
                window.setLayout(-1, -2);
                window.setGravity(Gravity.BOTTOM);
            }

            TextView tvTitle = dialog_select_city.findViewById(2131297456);
            tvTitle.setText(2131820916);

            WheelView wheelViewCity = dialog_select_city.findViewById(2131297532);
            wheelViewCity.setCyclic(false);
            WheelView wheelViewItem = dialog_select_city.findViewById(2131297531);
            wheelViewItem.setCyclic(false);

            CityWheelAdapter cityWheelAdapter = new CityWheelAdapter(taxEntity.getCityList());
            wheelViewCity.setAdapter(cityWheelAdapter);
            // Preselects the wheels by scanning every group's items for cityId. For example, if
            // the match is item 2 of group 1, the left wheel moves to 1 and the right wheel shows
            // group 1's items at position 2.
            if (!TextUtils.isEmpty(cityId)) {
                // The label lets the first match leave both loops at once, so later duplicates of
                // the same id are never reached.
                outer:
                for (int i = 0; i < taxEntity.getCityList().size(); i++) {
                    TaxEntity.CityListBean cityListBean = taxEntity.getCityList().get(i);
                    for (int j = 0; j < cityListBean.getItems().size(); j++) {
                        TaxEntity.CityListBean.ItemsBean itemsBean = cityListBean.getItems().get(j);
                        if (itemsBean.getId().equals(cityId)) {
                            wheelViewCity.setCurrentItem(i);
                            ItemWheelAdapter itemWheelAdapter = new ItemWheelAdapter(cityListBean.getItems());
                            wheelViewItem.setAdapter(itemWheelAdapter);
                            wheelViewItem.setCurrentItem(j);
                            break outer;
                        }
                    }
                }
            } else {
                // With no city chosen yet, both wheels start at the first group and its first
                // item.
                wheelViewCity.setCurrentItem(0);
                ItemWheelAdapter itemWheelAdapter = new ItemWheelAdapter(taxEntity.getCityList().get(0).getItems());
                wheelViewItem.setAdapter(itemWheelAdapter);
                wheelViewItem.setCurrentItem(0);
            }

            // Scrolling the left wheel rebuilds the right wheel for the newly chosen group.
            wheelViewCity.setOnItemSelectedListener(index -> updateCityItems(wheelViewCity, wheelViewItem, index));

            //取消
            dialog_select_city.findViewById(2131297424).setOnClickListener(v -> dismissDialog(dialog_select_city, v));

            //确定
            dialog_select_city.findViewById(2131297428).setOnClickListener(v ->
                    onCityConfirmed(wheelViewCity, wheelViewItem, dialog_select_city, v));
        }
    }


    /**
     * Swaps in the chosen group's items and resets to position 0, since the previous position may
     * not exist in a shorter list.
     */
    private static void updateCityItems(WheelView wheelViewCity, WheelView wheelViewItem, int index) {
        CityWheelAdapter adapter = (CityWheelAdapter) wheelViewCity.getAdapter();
        //取得对应城市下的第一个市辖区
        ItemWheelAdapter itemWheelAdapter = new ItemWheelAdapter(adapter.getCity(index).getItems());
        wheelViewItem.setAdapter(itemWheelAdapter);
        wheelViewItem.setCurrentItem(0);
    }


    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }


    /**
     * Reads both wheel positions on confirm, stores the chosen item's id and then reloads. The
     * dialog is dismissed in every case.
     */
    private void onCityConfirmed(WheelView wvCity, WheelView wvItem, Dialog dialog, View v) {
        //设置城市
        TaxEntity.CityListBean cityListBean = taxEntity.getCityList().get(wvCity.getCurrentItem());
        if (cityListBean != null) {
            // The label becomes the group name, a space, then the item name; for example, group
            // "A" and item "B" give "A B".
            tvCity.setText(cityListBean.getName());
            TaxEntity.CityListBean.ItemsBean item = cityListBean.getItems().get(wvItem.getCurrentItem());
            if (item != null) {
                cityId = item.getId();
                tvCity.append(" ");
                tvCity.append(item.getName());

                loadInitData();//重新请求接口
            }
        }
        dialog.dismiss();
    }

    /**
     * 选择户籍类型
     */
    private void showAccountTypeDialog() {
        // Opens a bottom-sheet list of residence types using the same layout as the month and wage
        // pickers. Only the title, adapter and selection callback differ.
        if (taxEntity == null || CollectionUtils.isEmpty(taxEntity.getAccountType())) {
            return;
        }

        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820914);

        SelectTaxAccountTypeAdapter adapter = new SelectTaxAccountTypeAdapter(taxEntity.getAccountType());
        RecyclerView rv = dialog.findViewById(2131296978);
        rv.setAdapter(adapter);
        // Highlights the entry whose id matches the current residenceTypeId.
        adapter.setSelectedId(residenceTypeId);
        adapter.setOnItemClickListener((adapter1, view2, position) -> onAccountTypeSelected(dialog, adapter1, view2, position));
    }


    /**
     * Unlike the month and wage pickers, this stores the choice without reloading. The new id is
     * used by the next request or submit.
     */
    private void onAccountTypeSelected(Dialog dialog, BaseQuickAdapter adapter1, View view, int position) {
        TaxEntity.AccountTypeBean entity = (TaxEntity.AccountTypeBean) adapter1.getItem(position);
        if (entity != null) {
            residenceTypeId = entity.getId();
            tvAccountType.setText(entity.getName());
        }
        dialog.dismiss();
    }

    /**
     * 选择月份
     */
    private void showMonthDialog() {
        if (taxEntity == null || CollectionUtils.isEmpty(taxEntity.getMonthList())) {
            return;
        }

        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820925);

        // The month list from the last response fills the sheet, with the current month
        // highlighted by matching its text.
        SelectStringListAdapter adapter = new SelectStringListAdapter(taxEntity.getMonthList());
        RecyclerView rv = dialog.findViewById(2131296978);
        rv.setAdapter(adapter);
        adapter.setSelectedValue(month);
        adapter.setOnItemClickListener((adapter1, view2, position) -> onMonthSelected(dialog, adapter1, view2, position));
    }


    /**
     * Stores the tapped month and reloads. The reload runs even when getItem returned null,
     * re-requesting with the unchanged month.
     */
    private void onMonthSelected(Dialog dialog, BaseQuickAdapter adapter1, View view, int position) {
        String item = (String) adapter1.getItem(position);
        if (item != null) {
            month = item;
            tvMonth.setText(item);
        }
        loadInitData();
        dialog.dismiss();
    }

    /**
     * 选择月收入
     */
    private void showWageDialog() {
        if (taxEntity == null || CollectionUtils.isEmpty(taxEntity.getWageList())) {
            return;
        }

        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820935);

        SelectStringListAdapter adapter = new SelectStringListAdapter(taxEntity.getWageList());
        RecyclerView rv = dialog.findViewById(2131296978);
        rv.setAdapter(adapter);
        adapter.setSelectedValue(wage);
        adapter.setOnItemClickListener((adapter1, view2, position) -> onWageSelected(dialog, adapter1, view2, position));
    }


    /**
     * Stores the tapped wage and reloads only when an item was returned. With no item, the dialog
     * just closes.
     */
    private void onWageSelected(Dialog dialog, BaseQuickAdapter adapter1, View view, int position) {
        String item = (String) adapter1.getItem(position);
        if (item != null) {
            wage = item;
            tvWage.setText(item);
            // The reload gives the server a chance to recompute the bases and payday for the new
            // wage.
            loadInitData();
        }
        dialog.dismiss();
    }

    /**
     * 先显示提醒弹框,然后再提交
     */
    private void showRemindThenSubmit() {
        // When the flag is "1" and the content is non-empty, submission happens only from the
        // dialog's confirm button. Otherwise the order is submitted directly.
        if ("1".equals(showRemindDialog) && !TextUtils.isEmpty(remindDialogContent)) {

            // Submission goes through the confirm button only, so both the agreement and the
            // reminder must be accepted before an order is posted.
            DialogHelper.showConfirm(context, getString(2131820961), remindDialogContent,
                    context.getString(2131820610), context.getString(2131820668), new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            submitOrder();
                        }

                        // Cancelling closes the dialog and leaves every selection unchanged, with
                        // nothing posted.
                        @Override
                        public void onCancel(View v) {
                            //do nothing
                        }
                    });
        } else {
            submitOrder();
        }
    }

}
