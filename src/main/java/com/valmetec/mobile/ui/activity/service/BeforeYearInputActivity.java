/*
 * Lets a logged-in user build a service order from server options. fetchInitData loads a list of
 * city entries, takes the first city and its first rt as defaults, and fills the text views. The
 * city, rt and month pickers then change that state, with the month range bounded by the current
 * city's startMonth and endMonth. Picked months live only in the displayed texts, which saveOrder
 * converts back to yyyyMM before posting. The insured person arrives through an EventBus event
 * that initData registers for and onDestroy unregisters.
 */
package com.valmetec.mobile.ui.activity.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.InsuredEntity;
import com.valmetec.mobile.entity.LnbjEntity;
import com.valmetec.mobile.entity.QuotationEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.insured.SelectInsuredActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderVasActivity;
import com.valmetec.mobile.ui.adapter.SelectLnbjCityListAdapter;
import com.valmetec.mobile.ui.adapter.SelectLnbjRtListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventBusHelper;

import wheel.ListWheelAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.EventTracker;

import manager.ActivityStack;
import network.HttpResult;

public class BeforeYearInputActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_city_content)
    TextView tvCityContent;
    @BindView(R.id.tv_rt_content)
    TextView tvRtContent;
    @BindView(R.id.tv_pc_type_content)
    TextView tvPcTypeContent;
    @BindView(R.id.tv_start_content)
    TextView tvStartContent;
    @BindView(R.id.tv_end_content)
    TextView tvEndContent;
    @BindView(R.id.tv_count_content)
    TextView tvCountContent;

    /**
     * Stays empty until the server default or an insured-person event sets it; saveOrder refuses
     * to post while it is empty.
     */
    private String employeeId = "";
    // 记录城市ID或RT ID 用于回显
    private String cityId = "";
    private String rtId = "";
    /**
     * The current city's server range in yyyyMM form. It is null until the first load, so
     * showMonthPicker does nothing before then. Picked months never overwrite these values, so
     * they stay the picker's bounds.
     */
    private String startMonth = null;
    private String endMonth = null;
    // 城市列表数据
    private List<LnbjEntity> lnbjList;

    /**
     * Sends a logged-out user to login instead of this screen.
     */
    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            // 未登录流程
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, BeforeYearInputActivity.class));
        }
    }

    /**
     * Posts signed params and, on a non-empty list, fills every field from entry 0. A failed or
     * empty reply leaves startMonth null or the list empty, so the city, rt and month pickers all
     * return early through their checks.
     */
    private void fetchInitData() {
        Map<String, String> params = DouHttp.signMap();

        DouHttp.post(DouUrl.VAS_LNBJ_INIT, this, params,
                new DouJsonCallback<DouResponse<List<LnbjEntity>>>() {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<List<LnbjEntity>>> result) {
                        DouResponse<List<LnbjEntity>> entity = result.getData();
                        if (entity != null) {
                            // 城市及rt列表
                            lnbjList = entity.data;
                            if (lnbjList != null && lnbjList.size() > 0) {
                                // 缺省第一组，缺省第一个rt
                                LnbjEntity lnbjEntity = lnbjList.get(0);

                                LnbjEntity.EmployeeBean employeeBean = lnbjEntity.getEmployee();

                                if (employeeBean != null) {
                                    // An empty id or name leaves the previous value in place
                                    // rather than blanking it.
                                    if (!StringUtils.isEmpty(employeeBean.getId())) {
                                        employeeId = employeeBean.getId();
                                    }
                                    if (!StringUtils.isEmpty(employeeBean.getName())) {
                                        tvUserContent.setText(employeeBean.getName());
                                    }
                                }

                                cityId = lnbjEntity.getCityId();
                                tvCityContent.setText(lnbjEntity.getCityName());

                                List<LnbjEntity.RtListBean> rtListBeanList = lnbjEntity.getRtList();
                                if (rtListBeanList != null && rtListBeanList.size() > 0) {
                                    LnbjEntity.RtListBean rtListBean = rtListBeanList.get(0);
                                    if (rtListBean != null) {
                                        rtId = rtListBean.getRtId();
                                        tvRtContent.setText(rtListBean.getRtName());
                                    }
                                }

                                tvPcTypeContent.setText(lnbjEntity.getPcType());

                                startMonth = lnbjEntity.getStartTime();
                                endMonth = lnbjEntity.getEndTime();

                                // startMonth and endMonth must be numeric yyyyMM strings: they are
                                // parsed as dates for display and with Integer.parseInt for the
                                // count. A non-numeric value throws inside this callback.
                                tvStartContent.setText(TimeUtils.date2String(TimeUtils.string2Date(startMonth,
                                        "yyyyMM"), getString(2131820774)));
                                tvEndContent.setText(TimeUtils.date2String(TimeUtils.string2Date(endMonth,
                                        "yyyyMM"), getString(2131820774)));
                                tvCountContent.setText(String.format(getString(2131820711),
                                        countMonths(Integer.parseInt(startMonth), Integer.parseInt(endMonth))));
                            }
                        }
                    }
                });
    }

    /**
     * 计算月份差
     *
     * @param start start
     * @param end   end
     * @return result
     */
    private int countMonths(int start, int end) {
        // Turns each yyyyMM number into a month index (year times 12 plus month) and returns the
        // inclusive difference. For 202211 to 202302: 2023*12+2 minus 2022*12+11 plus 1 gives 4
        // (Nov, Dec, Jan, Feb). Equal values give 1, and a start after the end gives zero or less.
        return (end / 100) * 12 + (end % 100) - (start / 100) * 12 - (start % 100) + 1;
    }

    /**
     * 月份列表数据
     *
     * @param yearList      年份列表
     * @param startCalendar 开始日期
     * @param endCalendar   截至日期
     * @param currentItem   当前选中的年份位置
     * @return 月份列表数据
     */
    private List<String> buildMonthList(List<String> yearList, Calendar startCalendar, Calendar endCalendar, int currentItem) {
        // Year rows are distinct, so comparing by text picks the case by the selected index. With
        // 202211 to 202303 the years are 2022 and 2023: selecting 2023 gives months 1 to 3, and
        // selecting 2022 gives 11 to 12. The last year is checked first so a one-year range such
        // as 202303 to 202308 gives months 3 to 8.
        List<String> monthList = new ArrayList<>();
        // 当前选中的是预设置截至年份以后的年，则只取预设置日期的月份
        if (yearList.get(currentItem).equals(yearList.get(yearList.size() - 1))) {
            for (int i = yearList.size() == 1 ? startCalendar.get(java.util.Calendar.MONTH) + 1 : 1;
                 i <= endCalendar.get(java.util.Calendar.MONTH) + 1; i++) {
                // Each row is built from one resource pattern and the month number;
                // showMonthPicker matches rows against the same pattern to preselect the shown
                // month.
                monthList.add(String.format(getString(2131820712), i));
            }
        }
        // 当前选中的是预设置开始年份以内的年，则只取预设置日期至12月的月份
        else if (yearList.get(currentItem).equals(yearList.get(0))) {
            for (int i = startCalendar.get(java.util.Calendar.MONTH) + 1; i <= 12; i++) {
                monthList.add(String.format(getString(2131820712), i));
            }
        }
        // 否则为整年的月份
        else {
            for (int i = 1; i <= 12; i++) {
                monthList.add(String.format(getString(2131820712), i));
            }
        }

        return monthList;
    }

    private void onCityItemSelected(Dialog dialog, BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because this handler is attached only in showCityDialog, whose adapter
        // holds LnbjEntity items.
        LnbjEntity item = (LnbjEntity) adapter.getItem(position);

        // Re-picking the current city, or an item without a city id, changes nothing, so earlier
        // rt and month choices survive. A real change resets them to the new city's defaults and
        // discards picked months.
        if (item != null && item.getCityId() != null && !item.getCityId().equals(cityId)) {
            cityId = item.getCityId();
            tvCityContent.setText(item.getCityName());

            // 城市变化之后，rt 一起变化
            List<LnbjEntity.RtListBean> rtListBeanList = item.getRtList();
            // Cleared first so that a city with no rt list ends with an empty rt instead of the
            // previous city's.
            rtId = "";
            tvRtContent.setText("");
            if (rtListBeanList != null && rtListBeanList.size() > 0) {
                LnbjEntity.RtListBean rtListBean = rtListBeanList.get(0);
                if (rtListBean != null) {
                    rtId = rtListBean.getRtId();
                    tvRtContent.setText(rtListBean.getRtName());
                }
            }
            // pc 类型 变
            tvPcTypeContent.setText(item.getPcType());
            // 起始日期也可能会变，所以一起变化
            startMonth = item.getStartTime();
            // Updating both bounds moves the month picker's allowed range to the new city, and the
            // displayed dates reset to that full range.
            endMonth = item.getEndTime();
            tvStartContent.setText(TimeUtils.date2String(TimeUtils.string2Date(startMonth,
                    "yyyyMM"), getString(2131820774)));
            tvEndContent.setText(TimeUtils.date2String(TimeUtils.string2Date(endMonth,
                    "yyyyMM"), getString(2131820774)));
            // 总数也可能会变化，所以一起变化
            tvCountContent.setText(String.format(getString(2131820711),
                    countMonths(Integer.parseInt(startMonth), Integer.parseInt(endMonth))));
        }

        // Dismissed in every case, including when nothing changed.
        dialog.dismiss();
    }

    private void updateMonthWheel(com.contrarywind.view.WheelView monthTv, List<String> yearList,
                                  Calendar startCalendar, Calendar endCalendar, int currentItem) {
        // Rebuilt for each newly selected year because the allowed months differ for the first and
        // last year. The month wheel resets to the first row so it never points past a shorter
        // list.
        ListWheelAdapter monthAdapter = new ListWheelAdapter(buildMonthList(yearList, startCalendar, endCalendar, currentItem));
        monthTv.setAdapter(monthAdapter);
        monthTv.setCurrentItem(0);
    }

    private void onDateConfirmed(int type, List<String> yearList, com.contrarywind.view.WheelView yearTv,
                                 com.contrarywind.view.WheelView monthTv, Dialog dialog, View v) {
        // Only the edited end is read from the wheels. The other end is read back from its text
        // view and reformatted as yyyyMM, so the check compares the pending value with the one
        // already shown.
        String dateFrom;
        String dateTo;
        // 起始月
        if (type == 0) {
            // The year row text is joined with the month row text, and the result is later parsed
            // both as an integer and as a yyyyMM date.
            dateFrom = yearList.get(yearTv.getCurrentItem()) + monthTv.getAdapter().getItem(monthTv.getCurrentItem());
            dateTo = TimeUtils.millis2String(TimeUtils.string2Millis(tvEndContent.getText().toString(),
                    getString(2131820774)), "yyyyMM");
        }
        // 截至月
        else {
            dateFrom = TimeUtils.millis2String(TimeUtils.string2Millis(tvStartContent.getText().toString(),
                    getString(2131820774)), "yyyyMM");
            dateTo = yearList.get(yearTv.getCurrentItem()) + monthTv.getAdapter().getItem(monthTv.getCurrentItem());
        }

        // 开始月大于截至月，提示
        if (Integer.parseInt(dateFrom) > Integer.parseInt(dateTo)) {
            DialogHelper.showMessage(context, getString(2131820798), null);
        } else {
            tvStartContent.setText(TimeUtils.date2String(TimeUtils.string2Date(dateFrom,
                    "yyyyMM"), getString(2131820774)));
            tvEndContent.setText(TimeUtils.date2String(TimeUtils.string2Date(dateTo,
                    "yyyyMM"), getString(2131820774)));
            tvCountContent.setText(String.format(getString(2131820711),
                    countMonths(Integer.parseInt(dateFrom), Integer.parseInt(dateTo))));
        }

        // Closes the picker whether or not the choice was accepted, so a rejected choice needs the
        // picker reopened.
        dialog.dismiss();
    }

    private void onRtItemSelected(Dialog dialog, BaseQuickAdapter adapter, View view, int position) {
        // There is no change check here: re-picking the same rt just rewrites the same id and
        // name.
        LnbjEntity.RtListBean item = (LnbjEntity.RtListBean) adapter.getItem(position);

        if (item != null) {
            rtId = item.getRtId();
            tvRtContent.setText(item.getRtName());
        }

        dialog.dismiss();
    }

    /**
     * 保存并提交订单
     */
    private void saveOrder() {
        // A missing insured person stops the order with a toast before any request is sent.
        if (TextUtils.isEmpty(employeeId)) {
            ToastUtils.showShort(2131820923);
            return;
        }

        // Dates come from the displayed texts, not from startMonth and endMonth, because picked
        // months are stored only there. They are converted back to the yyyyMM form the server
        // supplied them in.
        String startDate = TimeUtils.date2String(TimeUtils.string2Date(tvStartContent.getText().toString(),
                getString(2131820774)), "yyyyMM");
        String endDate = TimeUtils.date2String(TimeUtils.string2Date(tvEndContent.getText().toString(),
                getString(2131820774)), "yyyyMM");

        JSONObject params = DouHttp.signJson();
        params.put("employeeId", employeeId);
        params.put("cityId", cityId);
        params.put("rtId", rtId);
        params.put("startMonth", startDate);
        params.put("endMonth", endDate);
        params.put("code", "lnbj");
        params.put("appTrack", "1");

        // The service code is both appended to the URL and sent as code. The success path needs a
        // non-null payload; it then records an analytics event carrying the quotation's track item
        // and opens the order submission screen for the returned id.
        DouHttp.post(DouUrl.SAVE_SERVICE + "lnbj", this, params,
                new DouJsonCallback<DouResponse<QuotationEntity>>() {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<QuotationEntity>> result) {
                        DouResponse<QuotationEntity> entity = result.getData();
                        if (entity != null) {
                            QuotationEntity quotationEntity = entity.data;
                            if (quotationEntity != null) {
                                Map<String, String> map = new HashMap<>(16);
                                map.put("item", quotationEntity.getAppTrackItem() + "");
                                MobclickAgent.onEvent(context, "__collect", map);

                                SubmitOrderVasActivity.open(context, quotationEntity.getId(), 1);
                            }
                        }
                    }
                });
    }

    /**
     * 显示城市选择
     */
    private void showCityDialog() {
        // Without loaded entries there is nothing to list, so the tap is ignored.
        if (CollectionUtils.isEmpty(lnbjList)) {
            return;
        }

        Dialog cityDialog = new Dialog(context, 2131886307);
        cityDialog.setContentView(2131492987);
        cityDialog.setCanceledOnTouchOutside(true);
        cityDialog.setCancelable(true);
        cityDialog.show();

        Window window = cityDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView title = cityDialog.findViewById(2131297456);
        title.setText(2131820918);

        SelectLnbjCityListAdapter cityAdapter = new SelectLnbjCityListAdapter(lnbjList);
        RecyclerView rvAreaList = cityDialog.findViewById(R.id.rv_areaList);
        rvAreaList.setAdapter(cityAdapter);
        // Passing the current id lets the adapter mark the active city. The click handler receives
        // this dialog so it can close it after applying the choice.
        cityAdapter.setSelectedCityId(cityId);
        cityAdapter.setOnItemClickListener((adapter, view, position) -> onCityItemSelected(cityDialog, adapter, view, position));
    }

    /**
     * 显示月份选择器
     *
     * @param type 0-开始月  1-结束月
     */
    private void showMonthPicker(int type) {
        // Needs the loaded range; before fetchInitData succeeds, startMonth is null and the picker
        // does not open.
        if (lnbjList == null || cityId == null || startMonth == null || endMonth == null) {
            return;
        }

        Dialog monthDialog = new Dialog(context, 2131886307);
        monthDialog.setContentView(2131492986);
        monthDialog.setCanceledOnTouchOutside(true);
        monthDialog.setCancelable(true);
        monthDialog.show();

        Window window = monthDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitleText = monthDialog.findViewById(2131297456);
        tvTitleText.setText(type == 0 ? 2131820933 : 2131820921);

        // 年份
        com.contrarywind.view.WheelView yearTv = monthDialog.findViewById(R.id.wheelYear);
        yearTv.setCyclic(false);
        // 月份
        com.contrarywind.view.WheelView monthTv = monthDialog.findViewById(R.id.wheelMonth);
        monthTv.setCyclic(false);

        // 年份列表数据 months
        Calendar startCalendar = java.util.Calendar.getInstance();
        Calendar endCalendar = java.util.Calendar.getInstance();
        Calendar currentCalendar = java.util.Calendar.getInstance();

        // The range bounds come from startMonth and endMonth. The preselected position comes from
        // the text of whichever end is being edited, read back with the display pattern.
        startCalendar.setTimeInMillis(TimeUtils.string2Millis(startMonth, "yyyyMM"));
        endCalendar.setTimeInMillis(TimeUtils.string2Millis(endMonth, "yyyyMM"));
        currentCalendar.setTimeInMillis(TimeUtils.string2Millis((type == 0 ? tvStartContent : tvEndContent).getText().toString(),
                getString(2131820774)));

        List<String> yearList = new ArrayList<>();

        // One row per year from the start year to the end year inclusive; 202211 to 202303 gives
        // 2022 and 2023.
        for (int i = startCalendar.get(java.util.Calendar.YEAR); i <= endCalendar.get(java.util.Calendar.YEAR); i++) {
            yearList.add(String.valueOf(i));
        }

        ListWheelAdapter yearAdapter = new ListWheelAdapter(yearList);
        yearTv.setAdapter(yearAdapter);

        // Moves the year wheel to the year currently shown; if that year is not in the list, the
        // wheel keeps its initial row.
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).equals(String.valueOf(currentCalendar.get(java.util.Calendar.YEAR)))) {
                yearTv.setCurrentItem(i);

                break;
            }
        }

        // Built for the year row now selected, so the month rows already match the preselected
        // year.
        ListWheelAdapter monthAdapter = new ListWheelAdapter(buildMonthList(yearList, startCalendar, endCalendar,
                yearTv.getCurrentItem()));

        monthTv.setAdapter(monthAdapter);

        // Selects the shown month by formatting it with the same pattern buildMonthList used. If
        // it is outside the list, the wheel keeps its initial row.
        for (int i = 0; i < monthTv.getItemsCount(); i++) {
            if (monthTv.getAdapter().getItem(i).equals(String.format(getString(2131820712),
                    currentCalendar.get(java.util.Calendar.MONTH) + 1))) {
                monthTv.setCurrentItem(i);

                break;
            }
        }

        // 设置监听，选择年份后，月份根据起始日还是截至日动态不同
        yearTv.setOnItemSelectedListener(currentItem -> updateMonthWheel(monthTv, yearList, startCalendar, endCalendar, currentItem));

        // 控件
        monthDialog.findViewById(R.id.tv_pick_cancel).setOnClickListener(v -> dismissDialog(monthDialog, v));

        // Confirm validates and applies the choice; cancel and outside taps only close the dialog
        // without touching any field.
        monthDialog.findViewById(R.id.tv_pick_confirm).setOnClickListener(v -> onDateConfirmed(type, yearList, yearTv, monthTv,
                monthDialog, v));
    }

    private static void dismissDialog(Dialog monthDialog, View v) {
        monthDialog.dismiss();
    }

    /**
     * 显示rt选择
     */
    private void showRtDialog() {
        // cityId is checked because it is used below to find the rt list.
        if (CollectionUtils.isEmpty(lnbjList) || cityId == null) {
            return;
        }

        List<LnbjEntity.RtListBean> rtListBeanList = null;
        // 根据cityId，匹配当前的城市 rt 列表数据
        for (LnbjEntity lnbjEntity : lnbjList) {
            // Takes the rt list of the first entry whose city id equals cityId. If none matches,
            // or that list is empty, no dialog opens.
            if (cityId.equals(lnbjEntity.getCityId())) {
                rtListBeanList = lnbjEntity.getRtList();
                break;
            }
        }

        if (CollectionUtils.isEmpty(rtListBeanList)) {
            return;
        }

        // Uses the same layout and list id as the city dialog, with a different title and adapter.
        Dialog rtDialog = new Dialog(context, 2131886307);
        rtDialog.setContentView(2131492987);
        rtDialog.setCanceledOnTouchOutside(true);
        rtDialog.setCancelable(true);
        rtDialog.show();

        Window window = rtDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView title = rtDialog.findViewById(2131297456);
        title.setText(2131820914);

        SelectLnbjRtListAdapter rtAdapter = new SelectLnbjRtListAdapter(rtListBeanList);
        RecyclerView rvAreaList = rtDialog.findViewById(R.id.rv_areaList);
        rvAreaList.setAdapter(rtAdapter);
        rtAdapter.setSelectedRtId(rtId);
        rtAdapter.setOnItemClickListener((adapter, view, position) -> onRtItemSelected(rtDialog, adapter, view, position));
    }

    @Override
    public void onClick(View v) {
        // initData registers this as the toolbar's navigation listener, so tapping navigation
        // closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event delivery that initData started; without it EventBus would keep a
        // reference to this destroyed activity.
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    /**
     * 消息事件接收
     *
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(InsuredEntity message) {
        // Applies only events tagged with this activity's local class name, the same value passed
        // to SelectInsuredActivity.start. Selections tagged for other screens are ignored.
        if (getLocalClassName().equals(message.getFrom())) {
            employeeId = message.getId();
            tvUserContent.setText(message.getName());
        }
    }

    /**
     * 关联界面返回
     *
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        // The back-to-home broadcast string closes this screen; any other string is ignored.
        if ("event_back_home".equals(message)) {
            finish();
        }
    }

    @OnClick({
            R.id.ll_user,
            R.id.ll_city,
            R.id.ll_rt,
            R.id.ll_start,
            R.id.ll_end,
            R.id.tv_button
    })
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, and ids with no matching case fall to default and
        // do nothing. The submit case records a tracking event before saveOrder runs its own
        // checks.
        switch (view.getId()) {
            // 选择参保人
            case R.id.rl_user:
                SelectInsuredActivity.start(context, employeeId,
                        getLocalClassName());
                break;
            // 选择城市
            case R.id.rl_city:
                showCityDialog();
                break;
            // 选择rt
            case R.id.rl_rt:
                showRtDialog();
                break;
            // 选择开始月份
            case R.id.rl_start:
                showMonthPicker(0);
                break;
            // 选择结束月份
            case R.id.ll_end:
                showMonthPicker(1);
                break;
            case R.id.tv_submit_order:
                EventTracker.trackEvent(context, "order_create_vas");
                saveOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering before the fetch means insured-person events are received for the whole life
        // of the screen, until onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        toolbar.setNavigationOnClickListener(this);
        fetchInitData();
    }
}
