/*
 * Collects the inputs for a 参保测算 quotation as a list of rows in itemAdapter, each keyed by an
 * IdKey id, and posts them to create an order that SubmitOrderQuotationActivity then opens.
 * initData starts loadDefaultPackage. Most later choices write their row through updateItem and
 * then call loadPackageConfig, which replaces every row with the server's list. These choices are
 * the insured person (via EventBus), city, residence, pay category and fee category. The rows are
 * the shared state: findItem reads them, updateItem writes them, and derived values such as the
 * id7 end month are recomputed after each load. Base amounts typed into the id8 and id9 rows stay
 * in their EditTexts until readBaseInputs copies them back. A submit passes through onViewClicked,
 * the optional notice dialogs, judgePayBeforeMonth, submitIfValid and submitOrder, in that order.
 */
package com.valmetec.mobile.ui.activity.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.valmetec.mobile.R;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.InsuredEntity;
import com.valmetec.mobile.entity.PackageInputEntity;
import com.valmetec.mobile.entity.QuotationEntity;
import com.valmetec.mobile.entity.QuotationMonthEntity;
import com.valmetec.mobile.enums.FcKey;
import com.valmetec.mobile.enums.IdKey;
import com.valmetec.mobile.enums.PcKey;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouJsonDialogCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.insured.SelectInsuredActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderQuotationActivity;
import com.valmetec.mobile.ui.adapter.PackageInputAdapter;
import com.valmetec.mobile.ui.adapter.QuotationMonthAdapter;
import com.valmetec.mobile.ui.adapter.QuotationVipAdapter;
import com.valmetec.mobile.ui.adapter.SelectListAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventBusHelper;

import network.HttpResult;

import manager.ActivityStack;

import wheel.OptionWheelAdapter;
import wheel.SubOptionWheelAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.ImageLoader;
import util.EventTracker;

/**
 * 参保测算
 */
public class QuotationInputActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, PackageInputAdapter.OnEditListener,
        PackageInputAdapter.OnSecondEditListener, PackageInputAdapter.OnItemClickListener {

    /**
     * Its navigation click goes to onClick, which finishes the activity.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Fee category from the launching intent, sent as fc for the default load; initData sets it to
     * FcKey.fc0 when it is empty.
     */
    private String serviceType = "";

    /**
     * Pay category from the launching intent; after the default load it replaces the id4 row's
     * choice, but only when it equals the id of one of that row's options.
     */
    private String insuredType = "";

    @BindView(2131296925)
    RecyclerView rv;

    /**
     * Insured person passed in by startWithUser; written into the id1 row after the default load,
     * and only when hasUser is true.
     */
    private String userId = "";
    private String userName = "";
    private boolean hasUser;

    /**
     * Holds the row list that is the screen's whole state; findItem and updateItem search it by
     * row id on every call.
     */
    private PackageInputAdapter itemAdapter = new PackageInputAdapter();


    /**
     * The id2 row from the default load. Its options are the province list and each option's items
     * are that province's cities, as used by showCityDialog. It is assigned only in
     * loadDefaultPackage, so config loads never change it.
     */
    private PackageInputEntity.ItemsListBean baseItem = null;
    /**
     * True when the id2 row reports isBaseSame as "0"; onEdit and onSecondEdit then leave the
     * other base alone. It is recomputed after every default or config load.
     */
    private boolean baseNotSame;

    @BindView(2131297291)
    TextView tvNotice;

    /**
     * The view with id 2131296588 is ivAgreement, so tapping it flips canSubmit and swaps its
     * image; the submit view starts the chain that ends in submitOrder.
     */
    @OnClick({2131296588, 2131297335, 2131297282})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296588:
                canSubmit = !canSubmit;
                ivAgreement.setImageResource(canSubmit ? 2131230912 : 2131230920);
                break;
            case 2131297335:
                WebViewActivity.start(context, getString(2131820984), "https://mobile.example/m/article/detail?id=232");
                break;
            case 2131297282:
                EventTracker.onEvent(context, "order_create");
                // A dialogFlag of "1" only shows the salary notice and never submits. Otherwise a
                // flagged remind notice must be confirmed before judgePayBeforeMonth runs.
                if ("1".equals(dialogFlag)) {
                    showDialog();
                } else if ("1".equals(remindFlag)) {
                    showRemindDialog();
                } else {
                    judgePayBeforeMonth();
                }
                break;
            default:
                break;
        }
    }

    @BindView(2131297233)
    TextView tvHtml;

    @BindView(2131296588)
    ImageView ivAgreement;

    /**
     * Starts true, so submitting is allowed until the user toggles ivAgreement off; submitIfValid
     * stops with a toast while it is false.
     */
    private boolean canSubmit = true;

    /**
     * Handles two child views of a row. One opens the chooser matching the tapped row's id; the
     * other resets a base row to its lower bound.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PackageInputEntity.ItemsListBean tempItem = itemAdapter.getItem(position);
        if (tempItem == null) {
            return;
        }
        switch (view.getId()) {
            case 2131296536:
                if (IdKey.id1.getId().equals(tempItem.getId())) {
                    EventTracker.onEvent(context, "insured_select");
                    // The class name passed here comes back as the InsuredEntity's from, which
                    // onEventBusMessage checks before applying the choice.
                    SelectInsuredActivity.start(context, tempItem.getChildId(), getLocalClassName());
                } else if (IdKey.id2.getId().equals(tempItem.getId())) {
                    // Passes the stored baseItem rather than the tapped row, so the provinces and
                    // cities come from the default load.
                    showCityDialog(baseItem);
                } else if (IdKey.id3.getId().equals(tempItem.getId())) {
                    showResidenceDialog(tempItem);
                } else if (IdKey.id5.getId().equals(tempItem.getId())) {
                    // Requests month options and opens the month dialog once they arrive.
                    loadServiceMonths(true);
                } else if (IdKey.id6.getId().equals(tempItem.getId())) {
                    showStartMonthDialog(tempItem);
                } else if (IdKey.id10.getId().equals(tempItem.getId())) {
                    showFeeCategoryDialog(tempItem);
                }
                break;
            case 2131296543:
                // Focusable rows are skipped. loadPackageConfig marks the id8 and id9 rows
                // focusable when the pay category is PcKey.pc2, so the reset is unavailable there.
                if (tempItem.isFocusable()) {
                    return;
                }
                // Option 0 holds the lower bound as its name; submitIfValid reads option 1 as the
                // upper bound. The minimum goes into both child id and content, so with options
                // 3000 and 20000 the row becomes 3000.
                String baseRange = tempItem.getItems().get(0).getName();
                updateItem(tempItem.getId(), baseRange, baseRange);
                itemAdapter.notifyItemChanged(position);

                // Passing false keeps the value just written instead of re-reading the EditText,
                // then copies it across to the other base when both bases are used.
                if (IdKey.id8.getId().equals(tempItem.getId())) {//社保基数
                    onEdit(false);
                } else if (IdKey.id9.getId().equals(tempItem.getId())) {
                    onSecondEdit(false);//公积金
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists the tapped row's options in a bottom sheet with the current id3 choice marked. Picking
     * one stores it in id3 and reloads the config with retry enabled and isChange false.
     */
    private void showResidenceDialog(PackageInputEntity.ItemsListBean tempItem) {
        final Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        // getWindow can return null, so the full-width, bottom-aligned layout is applied only when
        // a window exists.
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820914);

        SelectListAdapter selectListAdapter = new SelectListAdapter(tempItem.getItems());
        RecyclerView rvTypeList = dialog.findViewById(2131296978);
        rvTypeList.setAdapter(selectListAdapter);
        selectListAdapter.setSelectedId(findItem(IdKey.id3.getId()).getChildId());
        selectListAdapter.setOnItemClickListener((adapter, view, position) -> {
            PackageInputEntity.ItemsListBean.ItemsBeanX item = (PackageInputEntity.ItemsListBean.ItemsBeanX) adapter.getData().get(position);
            updateItem(IdKey.id3.getId(), item.getId(), item.getName());
            loadPackageConfig( true, false);
            dialog.dismiss();
        });
    }

    /**
     * 选择工资性质
     */
    private void showFeeCategoryDialog(PackageInputEntity.ItemsListBean tempItem) {
        // Same bottom list as the residence chooser, here for the id10 row.
        final Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820929);

        SelectListAdapter selectListAdapter = new SelectListAdapter(tempItem.getItems());
        RecyclerView rvTypeList = dialog.findViewById(2131296978);
        rvTypeList.setAdapter(selectListAdapter);
        selectListAdapter.setSelectedId(findItem(IdKey.id10.getId()).getChildId());
        selectListAdapter.setOnItemClickListener((adapter, view, position) -> {
            PackageInputEntity.ItemsListBean.ItemsBeanX item = (PackageInputEntity.ItemsListBean.ItemsBeanX) adapter.getData().get(position);
            // Choosing FcKey.fc3 opens SalaryInputActivity and leaves the id10 row unchanged; any
            // other choice is stored and triggers a config reload.
            if (FcKey.fc3.name().equals(item.getId())) {
                SalaryInputActivity.launch(context);
            } else {
                updateItem(IdKey.id10.getId(), item.getId(), item.getName());
                loadPackageConfig(true, false);
            }
            dialog.dismiss();
        });
    }

    /**
     * Adapter of the month list. showMonthDialog replaces it with a new instance for each dialog,
     * and loadServiceMonths(false) fills whichever instance is current, which is the one in the
     * open dialog.
     */
    private QuotationMonthAdapter monthAdapter = new QuotationMonthAdapter();

    /**
     * VIP choice sent with month and order requests when not empty. It stays null until a month
     * response carries a VIP list, and becomes "0" after the user clears it.
     */
    private String vipType = null;

    /**
     * 加载服务月数，showDialog 为 false 时只刷新月份列表
     */
    private void loadServiceMonths(boolean showDialog) {
        // A call is dropped while a month request is in flight. requesting is reset in onFinish,
        // so a failed request does not block later taps.
        if (!requesting) {
            requesting = true;
            // The request is built from the child ids of the id1, id2, id4 and id10 rows, plus
            // vipType when set.
            JSONObject obj = DouHttp.signJson();
            obj.put("eId", findItem(IdKey.id1.getId()).getChildId());
            obj.put("cId", findItem(IdKey.id2.getId()).getChildId());
            obj.put("pc", findItem(IdKey.id4.getId()).getChildId());
            obj.put("fc", findItem(IdKey.id10.getId()).getChildId());
            if (!StringUtils.isEmpty(vipType)) {
                obj.put("vipType", vipType);
            }

            DouJsonDialogCallback<DouResponse<QuotationMonthEntity>> callback = new DouJsonDialogCallback<DouResponse<QuotationMonthEntity>>(context, getString(2131820970), true) {
                @Override
                public void onSuccess(HttpResult<DouResponse<QuotationMonthEntity>> data) {
                    DouResponse<QuotationMonthEntity> bean = data.body();
                    if (bean != null) {
                        QuotationMonthEntity o = bean.data;
                        if (o != null) {
                            QuotationMonthEntity.FeeBean feeBean = o.getFee();
                            if (feeBean != null && CollectionUtils.isNotEmpty(feeBean.getList())) {
                                // With showDialog false the month dialog is already open after a
                                // VIP change, so only its list is replaced. A missing or empty fee
                                // list does nothing in either case.
                                if (!showDialog) {
                                    monthAdapter.setNewData(feeBean.getList());
                                } else {
                                    showMonthDialog(o);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(HttpResult<DouResponse<QuotationMonthEntity>> res) {
                    // super.onError runs first; a dialog follows only when the exception has a
                    // non-empty message.
                    super.onError(res);
                    Throwable throwable = res.getException();
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        DialogHelper.showMessageDialog(context, throwable.getMessage(), null);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    requesting = false;
                }
            };
            getLifecycle().addObserver(callback);
            DouHttp.post(DouUrl.GET_QUOTATION_MONTH, this, obj, callback);
        }
    }

    /**
     * Guard for loadServiceMonths; true only between posting a month request and its onFinish.
     */
    private boolean requesting = false;

    /**
     * Builds the bottom month dialog from a month response, and returns without showing anything
     * when the fee list is missing or empty.
     */
    private void showMonthDialog(QuotationMonthEntity entity) {
        if (entity == null || entity.getFee() == null || CollectionUtils.isEmpty(entity.getFee().getList())) {
            return;
        }
        Dialog dialog = new Dialog(context, 2131886308);
        dialog.setContentView(2131492988);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs on every dismissal, whether by close, confirm or touching outside, so the month
        // highlighted in the adapter is applied whenever the dialog goes away.
        dialog.setOnDismissListener(dialogInterface -> {
            // Copies the highlighted month into the id5 row, with the option id as child id and
            // its month text as content. If no option matches, id5 keeps its old value.
            for (QuotationMonthEntity.MonthBean item : monthAdapter.getData()) {//选择月份后更新服务月数和结束月份
                if (item.getId().equals(monthAdapter.getSelectedId())) {
                    updateItem(IdKey.id5.getId(), item.getId(), item.getMonth());
                    break;
                }
            }
            String startDate = this.findItem(IdKey.id6.getId()).getContent();
            Calendar calendar = Calendar.getInstance();

            // End month = start month + (count − 1), so both ends are counted. A count of 12 gives
            // the month eleven after the start, and a count of 1 gives the start month itself.
            calendar.setTimeInMillis(TimeUtils.string2Millis(startDate, "yyyy-MM"));
            calendar.add(Calendar.MONTH, (Integer.parseInt(monthAdapter.getSelectedId()) - 1));
            String endDate = TimeUtils.date2String(calendar.getTime(), "yyyy-MM");
            updateItem(IdKey.id7.getId(), endDate, endDate);


            // Typed bases are read before notifyDataSetChanged rebinds the rows, so text not yet
            // copied into the rows survives the refresh.
            readBaseInputs();
            itemAdapter.notifyDataSetChanged();
        });
        TextView tvTitle = dialog.findViewById(2131297216);

        dialog.findViewById(2131296598).setOnClickListener(v -> {
            dialog.dismiss();
        });

        QuotationMonthEntity.FeeBean fee = entity.getFee();
        // The header, its image and the styled title appear only when the fee has title parts;
        // each part adds its text with its own size and parsed colour.
        if (CollectionUtils.isNotEmpty(fee.getTitle())) {
            dialog.findViewById(2131296729).setVisibility(View.VISIBLE);
            SpanUtils spanUtils = SpanUtils.with(tvTitle);
            for (QuotationMonthEntity.TextBean item : fee.getTitle()) {
                spanUtils.append(item.getText()).setFontSize(item.getSize(), true).setForegroundColor(Color.parseColor(item.getColor()));
            }
            spanUtils.create();

            ImageView ivDialog = dialog.findViewById(2131296606);
            if (!StringUtils.isEmpty(fee.getImg())) {
                ivDialog.setVisibility(View.VISIBLE);
                ImageLoader.load(context, fee.getImg(), ivDialog);
            }
        }
        // A fresh adapter for this dialog, wired to onMonthItemClick and preselected from the id5
        // row's child id.
        monthAdapter = new QuotationMonthAdapter();
        monthAdapter.setOnItemChildClickListener(this::onMonthItemClick);
        RecyclerView recyclerView = dialog.findViewById(2131296938);
        recyclerView.setAdapter(monthAdapter);
        monthAdapter.setSelectedId(findItem(IdKey.id5.getId()).getChildId());
        monthAdapter.setNewData(fee.getList());

        // Scrolls so the preselected month is visible; there is no scroll when no option matches.
        List<QuotationMonthEntity.MonthBean> list = fee.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(monthAdapter.getSelectedId())) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }

        // The VIP section is shown only when the response has VIP options, and the response's
        // vipType becomes the current choice.
        QuotationMonthEntity.VipBean vip = entity.getVip();
        if (vip != null && CollectionUtils.isNotEmpty(vip.getList())) {
            vipType = vip.getVipType();
            dialog.findViewById(2131296763).setVisibility(View.VISIBLE);
            if (CollectionUtils.isNotEmpty(vip.getTitle())) {
                dialog.findViewById(2131296762).setVisibility(View.VISIBLE);
                SpanUtils spanUtils = SpanUtils.with(dialog.findViewById(2131297395));
                for (QuotationMonthEntity.TextBean item : vip.getTitle()) {
                    spanUtils.append(item.getText()).setFontSize(item.getSize(), true).setForegroundColor(Color.parseColor(item.getColor()));
                }
                spanUtils.create();

                ImageView ivDialog = dialog.findViewById(2131296658);
                if (!StringUtils.isEmpty(vip.getImg())) {
                    ivDialog.setVisibility(View.VISIBLE);
                    ImageLoader.load(context, vip.getImg(), ivDialog);
                }
            }
            QuotationVipAdapter vipAdapter = new QuotationVipAdapter();
            // Tapping the selected type clears it to "0", and tapping another type selects it.
            // Either way the months are requested again without a new dialog, because the month
            // request carries vipType.
            vipAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                QuotationMonthEntity.VipItemBean item = vipAdapter.getItem(position);
                if (item != null) {
                    if (item.getType().equals(vipType)) {
                        vipType = "0";//反选，不选
                    } else {
                        vipType = item.getType();
                    }
                    vipAdapter.setSelectedType(vipType);

                    loadServiceMonths( false);
                }
            });
            RecyclerView rvVip = dialog.findViewById(2131296970);
            rvVip.setAdapter(vipAdapter);
            vipAdapter.setSelectedType(vipType);
            vipAdapter.setNewData(vip.getList());
            View vClear = dialog.findViewById(2131297290);
            vClear.setVisibility(View.VISIBLE);
            // Clear action: does nothing when vipType is already "0"; otherwise it clears vipType
            // and refreshes the months the same way.
            vClear.setOnClickListener(v -> {
                if ("0".equals(vipType)) {
                    return;
                }
                vipType = "0";
                vipAdapter.setSelectedType(vipType);

                loadServiceMonths( false);
            });
        }

        // This view only dismisses; the dismiss listener applies the choice.
        dialog.findViewById(2131297271).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Optional hint line, shown only when the response has one.
        if (!StringUtils.isEmpty(entity.getHint())) {
            dialog.findViewById(2131296733).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(2131297230)).setText(entity.getHint());
        }
    }

    /**
     * 社保缴费开始起始时间
     */
    private void showStartMonthDialog(PackageInputEntity.ItemsListBean tempItem) {
        // Wheel of start-month options from the tapped row, with one button that cancels and one
        // that confirms.
        final Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492990);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820932);
        WheelView wvValue = dialog.findViewById(2131297530);
        wvValue.setCyclic(false);

        wvValue.setAdapter(new OptionWheelAdapter(tempItem.getItems()));
        // The current id6 content is matched against option ids to preselect the wheel; empty
        // content or no match starts at index 0.
        if (!TextUtils.isEmpty(findItem(IdKey.id6.getId()).getContent())) {

            boolean find = false;
            int index = 0;
            for (int i = 0; i < tempItem.getItems().size(); i++) {
                if (findItem(IdKey.id6.getId()).getContent().equals(tempItem.getItems().get(i).getId())) {
                    find = true;
                    index = i;
                    break;
                }
            }
            wvValue.setCurrentItem(find ? index : 0);
        } else {
            wvValue.setCurrentItem(0);
        }

        dialog.findViewById(2131297424).setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.findViewById(2131297428).setOnClickListener(v -> {

            // Stores the option id as child id and its name as content. The end month below parses
            // that name as yyyy-MM and uses the id5 child id as the month count.
            PackageInputEntity.ItemsListBean.ItemsBeanX item = ((OptionWheelAdapter) wvValue.getAdapter()).getOption(wvValue.getCurrentItem());
            updateItem(IdKey.id6.getId(), item.getId(), item.getName());

            String monthStr = findItem(IdKey.id5.getId()).getChildId();

            String startDate = item.getName();

            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(TimeUtils.string2Millis(startDate, "yyyy-MM"));
            calendar.add(Calendar.MONTH, (Integer.parseInt(monthStr) - 1));
            String endDate = TimeUtils.date2String(calendar.getTime(), "yyyy-MM");
            updateItem(IdKey.id7.getId(), endDate, endDate);


            // Typed bases are read before the full refresh, as in the month dialog.
            readBaseInputs();

            itemAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });

    }

    /**
     * Set by each default or config load. "1" makes the load show dialogContent at once, and makes
     * submit show it instead of submitting.
     */
    private String dialogFlag = "";

    private String dialogContent = "";

    /**
     * Set by each load; "1" makes submit ask for confirmation with remindContent before
     * judgePayBeforeMonth.
     */
    private String remindFlag = "";

    private String remindContent = "";

    /**
     * Returns silently when the flag is not "1" or the text is empty. Only confirming continues to
     * judgePayBeforeMonth; cancelling ends the submission.
     */
    private void showRemindDialog() {
        if (!"1".equals(remindFlag) || TextUtils.isEmpty(remindContent)) {
            return;
        }
        DialogHelper.showConfirmDialog(context, getString(2131820961), remindContent,
                context.getString(2131820610),
                context.getString(2131820668), new DialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        judgePayBeforeMonth();
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
    }

    /**
     * Compares the id6 start month with the current month in yyyy-MM and submits at once when they
     * are equal. Otherwise it shows a message with the start month, plus the row "7" end month
     * when the id5 count is not "1", and submits only on confirm.
     */
    private void judgePayBeforeMonth() {
        if (findItem(IdKey.id6.getId()).getContent().equals(TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM"))) {
            submitIfValid();
        } else {
            String message;
            if ("1".equals(findItem(IdKey.id5.getId()).getChildId())) {
                message = String.format(getString(2131820713), findItem(IdKey.id6.getId()).getContent());
            } else {
                message = String.format(getString(2131820714), findItem(IdKey.id6.getId()).getContent(), findItem("7").getContent());
            }
            DialogHelper.showMessageDialog(context, message, new DialogHelper.DialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    submitIfValid();
                }

                @Override
                public void onCancel(View view) {

                }
            });
        }
    }

    /**
     * Shows dialogContent; confirming opens SalaryInputActivity and never submits.
     */
    private void showDialog() {
        if (!"1".equals(dialogFlag) || TextUtils.isEmpty(dialogContent)) {
            return;
        }
        DialogHelper.showMessageDialog(context, dialogContent,
                new DialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        SalaryInputActivity.launch(context);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
    }

    /**
     * 展示城市地区
     */
    private void showCityDialog(PackageInputEntity.ItemsListBean baseItem) {
        // Needs the default id2 row; without it the province wheel has no data.
        if (baseItem == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492986);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        TextView tvTitle = dialog.findViewById(2131297456);
        tvTitle.setText(2131820916);
        WheelView wvProvince = dialog.findViewById(2131297532);
        wvProvince.setCyclic(false);

        WheelView wvCity = dialog.findViewById(2131297531);
        wvCity.setCyclic(false);

        wvProvince.setAdapter(new OptionWheelAdapter(baseItem.getItems()));
        // Preselection uses the id2 row's parentId to find the province. An empty parentId or an
        // unmatched province falls back to the first province and its cities.
        if (!TextUtils.isEmpty(findItem(IdKey.id2.getId()).getParentId())) {
            PackageInputEntity.ItemsListBean.ItemsBeanX itemsBeanX = null;

            boolean findProvince = false;
            int provenceIndex = 0;
            for (int i = 0; i < baseItem.getItems().size(); i++) {
                if (findItem(IdKey.id2.getId()).getParentId().equals(baseItem.getItems().get(i).getId())) {
                    findProvince = true;
                    provenceIndex = i;

                    break;
                }
            }

            if (findProvince) {
                OptionWheelAdapter cityAdapter = (OptionWheelAdapter) wvProvince.getAdapter();
                itemsBeanX = cityAdapter.getOption(provenceIndex);
                List<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> cityList = itemsBeanX.getItems();
                wvCity.setAdapter(new SubOptionWheelAdapter(cityList));


                // Within the found province, an empty or unmatched childId selects the first city.
                if (!TextUtils.isEmpty(findItem(IdKey.id2.getId()).getChildId())) {
                    boolean findCity = false;
                    int cityIndex = 0;

                    for (int i = 0; i < cityList.size(); i++) {
                        if (findItem(IdKey.id2.getId()).getChildId().equals(cityList.get(i).getId())) {
                            findCity = true;
                            cityIndex = i;
                            break;
                        }
                    }

                    wvCity.setCurrentItem(findCity ? cityIndex : 0);
                } else {
                    wvCity.setCurrentItem(0);
                }
            } else {
                wvCity.setAdapter(new SubOptionWheelAdapter(baseItem.getItems().get(0).getItems()));
                wvCity.setCurrentItem(0);
            }
            wvProvince.setCurrentItem(findProvince ? provenceIndex : 0);

        } else {
            wvProvince.setCurrentItem(0);
            wvCity.setAdapter(new SubOptionWheelAdapter(baseItem.getItems().get(0).getItems()));
            wvCity.setCurrentItem(0);
        }
        // Changing province rebuilds the city wheel from that province's list and resets it to the
        // first city.
        wvProvince.setOnItemSelectedListener(index -> {
            OptionWheelAdapter proAdapter = (OptionWheelAdapter) wvProvince.getAdapter();
            wvCity.setAdapter(new SubOptionWheelAdapter(proAdapter.getOption(index).getItems()));
            wvCity.setCurrentItem(0);
        });
        dialog.findViewById(2131297424).setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.findViewById(2131297428).setOnClickListener(v -> {

            // Only the city's id and name are written to id2. The change then goes through
            // loadAccountTypes to a config reload with isChange true.
            PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean city = ((SubOptionWheelAdapter) (wvCity.getAdapter())).getOption(wvCity.getCurrentItem());

            updateItem( IdKey.id2.getId(), city.getId(), city.getName());

            loadAccountTypes();
            dialog.dismiss();
        });
    }

    /**
     * Last checks before posting; each failure shows a toast and stops. The order is the agreement
     * toggle, an insured person in id1, fresh base values from the EditTexts, then bounds checks
     * chosen by the id10 child id.
     */
    private void submitIfValid() {

        if (!canSubmit) {
            ToastUtils.showShort(2131820878);
            return;
        }

        if (TextUtils.isEmpty(findItem(IdKey.id1.getId()).getChildId())) {
            ToastUtils.showShort(2131820923);
            return;
        }

        readBaseInputs();

        // Bounds are inclusive, with option 0 the minimum and option 1 the maximum: with 3000 and
        // 20000, 2999 fails while 3000 and 20000 pass. An empty entry fails with its own message.
        // An id10 value other than fc0, fc1 or fc2 skips every base check.
        if (FcKey.fc0.name().equals(findItem(IdKey.id10.getId()).getChildId())) {//社保 验证社保基数范围
            if (TextUtils.isEmpty(findItem(IdKey.id8.getId()).getContent())) {
                ToastUtils.showShort(2131820882);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(0).getName())
                    || Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(2131820900);
                return;
            }
        } else if (FcKey.fc1.name().equals(findItem(IdKey.id10.getId()).getChildId())) {//公积金 验证公积金基数范围
            if (TextUtils.isEmpty(findItem(IdKey.id9.getId()).getContent())) {
                ToastUtils.showShort(2131820882);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(0).getName())
                    || Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(2131820900);
                return;
            }
        } else if (FcKey.fc2.name().equals(findItem(IdKey.id10.getId()).getChildId())) {//社保+公积金 验证社保基数和公积金基数范围
            // Both bases are checked, id8 first, and the first failure stops the submission.
            if (TextUtils.isEmpty(findItem(IdKey.id8.getId()).getContent())) {
                ToastUtils.showShort(2131820882);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(0).getName())
                    || Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(2131820900);
                return;
            }

            if (TextUtils.isEmpty(findItem(IdKey.id9.getId()).getContent())) {
                ToastUtils.showShort(2131820882);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(0).getName())
                    || Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(2131820900);
                return;
            }
        }

        submitOrder();
    }

    /**
     * 公积金基数变化后，在允许范围内同步社保基数
     */
    @Override
    public void onSecondEdit(boolean fromKeyboard) {
        // Copies the id9 base into the id8 row, clamped to id8's range, only for fee category fc2
        // and only while baseNotSame is false. Parse errors from empty or bad text are caught and
        // printed, which stops the method at the failing step.
        try {

            if (baseNotSame) {
                return;
            }

            if (!FcKey.fc2.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
                return;
            }

            if (fromKeyboard) {
                readBaseInputs();
            }

            String providentBase = findItem(IdKey.id9.getId()).getContent();

            String socialBaseMin = findItem(IdKey.id8.getId()).getItems().get(0).getName();
            String socialBaseMax = findItem(IdKey.id8.getId()).getItems().get(1).getName();
            String providentBaseMin = findItem(IdKey.id9.getId()).getItems().get(0).getName();
            // The lower limit is the larger of the two minimums. With an id8 range of 3000–20000
            // and an id9 minimum of 2500, min is 3000. An id9 base of 5000 sets id8 to 5000, 2800
            // sets it to 3000, and 25000 sets it to 20000.
            double min = Math.max(Double.parseDouble(socialBaseMin), Double.parseDouble(providentBaseMin));

            if (Double.parseDouble(providentBase) > min && Double.parseDouble(providentBase) < Double.parseDouble(socialBaseMax)) {
                updateItem(IdKey.id8.getId(), providentBase, providentBase);
            } else if (Double.parseDouble(providentBase) <= min) {
                updateItem(IdKey.id8.getId(), socialBaseMin, socialBaseMin);
            } else if (Double.parseDouble(providentBase) >= Double.parseDouble(socialBaseMax)) {
                updateItem(IdKey.id8.getId(), socialBaseMax, socialBaseMax);
            }

            // Refreshes only the id8 row, so the id9 row being edited is not rebound.
            for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                PackageInputEntity.ItemsListBean item = itemAdapter.getItem(i);
                if (item == null) {
                    continue;
                }
                if (IdKey.id8.getId().equals(item.getId())) {
                    itemAdapter.notifyItemChanged(i);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 社保基数变化后，在允许范围内同步公积金基数
     */
    @Override
    public void onEdit(boolean fromKeyboard) {
        try {

            // Mirror of onSecondEdit. It only runs for fc2 when the city requires equal bases.
            if (baseNotSame) {
                return;
            }

            if (!FcKey.fc2.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
                return;
            }
            // fromKeyboard true means the edit came from typing, so the EditTexts are read first.
            // False means the value was already written by a reset.
            if (fromKeyboard) {
                readBaseInputs();
            }


            // Steps are the same as in onSecondEdit with the rows swapped. With minimums 3000
            // (id8) and 2500 (id9) and an id9 maximum of 15000, an id8 base of 4000 copies
            // through, 3000 becomes 2500 because at or below the limit takes id9's own minimum,
            // and 18000 becomes 15000.
            String socialBase = findItem(IdKey.id8.getId()).getContent();

            String socialBaseMin = findItem(IdKey.id8.getId()).getItems().get(0).getName();
            String providentBaseMin = findItem(IdKey.id9.getId()).getItems().get(0).getName();
            String providentBaseMax = findItem(IdKey.id9.getId()).getItems().get(1).getName();
            double min = Math.max(Double.parseDouble(socialBaseMin), Double.parseDouble(providentBaseMin));

            if (Double.parseDouble(socialBase) > min && Double.parseDouble(socialBase) < Double.parseDouble(providentBaseMax)) {
                updateItem(IdKey.id9.getId(), socialBase, socialBase);
            } else if (Double.parseDouble(socialBase) <= min) {
                updateItem(IdKey.id9.getId(), providentBaseMin, providentBaseMin);
            } else if (Double.parseDouble(socialBase) >= Double.parseDouble(providentBaseMax)) {
                updateItem(IdKey.id9.getId(), providentBaseMax, providentBaseMax);
            }

            for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                PackageInputEntity.ItemsListBean item = itemAdapter.getItem(i);
                if (item == null) {
                    continue;
                }
                if (IdKey.id9.getId().equals(item.getId())) {
                    itemAdapter.notifyItemChanged(i);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 从输入框读取社保基数和公积金基数
     */
    private void readBaseInputs() {
        // Copies the trimmed text of the id8 and id9 EditTexts into both child id and content. A
        // row with no view returned keeps its stored value, and any exception is printed and skips
        // the remaining rows.
        try {
            for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                PackageInputEntity.ItemsListBean item = itemAdapter.getItem(i);
                if (item == null) {
                    continue;
                }
                if (IdKey.id8.getId().equals(item.getId())) {
                    EditText editText = (EditText) itemAdapter.getViewByPosition(i, 2131296541);
                    if (editText != null) {
                        updateItem(IdKey.id8.getId(), editText.getText().toString().trim(), editText.getText().toString().trim());
                    }
                } else if (IdKey.id9.getId().equals(item.getId())) {
                    EditText editText = (EditText) itemAdapter.getViewByPosition(i, 2131296541);
                    if (editText != null) {
                        updateItem(IdKey.id9.getId(), editText.getText().toString().trim(), editText.getText().toString().trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the rows as an order. Which extra fields go out depends on the id10 child id: fc0
     * sends residenceType and socialBase, fc1 only providentBase, fc2 all three, and any other
     * value none.
     */
    private void submitOrder() {
        JSONObject obj = DouHttp.signJson();
        obj.put("feeCategory", findItem(IdKey.id10.getId()).getChildId());
        obj.put("employeeId", findItem(IdKey.id1.getId()).getChildId());

        // city, and residenceType below, are nested objects that carry only an id.
        JSONObject city = new JSONObject();
        city.put("id", findItem(IdKey.id2.getId()).getChildId());
        obj.put("city", city);

        obj.put("payCategory", findItem(IdKey.id4.getId()).getChildId());
        obj.put("monthCount", findItem(IdKey.id5.getId()).getChildId());

        obj.put("startDate", findItem(IdKey.id6.getId()).getContent());
        obj.put("endDate", findItem(IdKey.id7.getId()).getContent());

        if (FcKey.fc0.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            JSONObject remarkId = new JSONObject();
            remarkId.put("id", findItem(IdKey.id3.getId()).getChildId());
            obj.put("residenceType", remarkId);


            obj.put("socialBase", findItem(IdKey.id8.getId()).getContent());
        } else if (FcKey.fc1.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            obj.put("providentBase", findItem(IdKey.id9.getId()).getContent());
        } else if (FcKey.fc2.name().equals(findItem(IdKey.id10.getId()).getChildId())) {

            JSONObject remarkId = new JSONObject();
            remarkId.put("id", findItem(IdKey.id3.getId()).getChildId());
            obj.put("residenceType", remarkId);

            obj.put("socialBase", findItem(IdKey.id8.getId()).getContent());
            obj.put("providentBase", findItem(IdKey.id9.getId()).getContent());
        }

        obj.put("appTrack", "1");

        // vipType is sent even when it is "0"; it is left out only when null or empty.
        if (!StringUtils.isEmpty(vipType)) {
            obj.put("vipType", vipType);
        }

        DouJsonDialogCallback<DouResponse<QuotationEntity>> callback = new DouJsonDialogCallback<DouResponse<QuotationEntity>>(context, getString(2131820970), true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<QuotationEntity>> data) {
                DouResponse<QuotationEntity> bean = data.body();
                if (bean != null) {
                    QuotationEntity o = bean.data;
                    if (o != null) {
                        // Reports the returned track item to the analytics agent, then opens the
                        // order screen with the new order id and the same vipType.
                        Map<String, String> map = new HashMap<>(16);
                        map.put("item", o.getAppTrackItem() + "");
                        MobclickAgent.onEvent(context, "__collect", map);

                        SubmitOrderQuotationActivity.start(context, o.getId(), vipType);
                    }
                }
            }

            @Override
            public void onError(HttpResult<DouResponse<QuotationEntity>> res) {
                super.onError(res);
                Throwable throwable = res.getException();
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    DialogHelper.showMessageDialog(context, throwable.getMessage(), null);
                }
            }
        };

        getLifecycle().addObserver(callback);
        DouHttp.post(DouUrl.SAVE_PAY_SERVICE, this, obj, callback);
    }


    /**
     * 更新默认支持属性
     */
    private void updateItem(String id, String childId, String content) {
        // Writes to the first row with a matching id and stops; an unknown id is ignored. Callers
        // must refresh the adapter themselves.
        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
            PackageInputEntity.ItemsListBean item = itemAdapter.getItem(i);
            if (item == null) {
                continue;
            }
            if (id.equals(item.getId())) {
                item.setChildId(childId);
                item.setContent(content);
                return;
            }
        }
    }

    /**
     * 加载默认服务
     */
    private void loadDefaultPackage() {
        // First load, started from initData; unlike loadPackageConfig it uses a plain callback
        // with no progress dialog and no error handling.
        Map<String, String> map = DouHttp.signMap();
        map.put("fc", serviceType);

        DouJsonCallback<DouResponse<PackageInputEntity>> callback = new DouJsonCallback<DouResponse<PackageInputEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<PackageInputEntity>> data) {
                DouResponse<PackageInputEntity> bean = data.body();
                if (bean != null) {
                    PackageInputEntity o = bean.data;
                    if (o != null) {
                        // Keeps the id2 row for the city dialog before the list goes to the
                        // adapter.
                        for (PackageInputEntity.ItemsListBean item : o.getItemsList()) {
                            if (IdKey.id2.getId().equals(item.getId())) {
                                baseItem = item;
                                break;
                            }
                        }
                        List<PackageInputEntity.ItemsListBean> itemsList = o.getItemsList();

                        itemAdapter.setNewData(itemsList);

                        // Intent overrides go onto the fresh rows: the passed user into id1, and
                        // insuredType into id4 only when it names one of id4's options.
                        if (itemsList != null && itemsList.size() > 0) {
                            if (hasUser) {
                                updateItem(IdKey.id1.getId(), userId, userName);
                            }

                            if (!TextUtils.isEmpty(insuredType)
                                    && !insuredType.equals(findItem(IdKey.id4.getId()).getChildId())) {//传入的缴费指定

                                for (PackageInputEntity.ItemsListBean.ItemsBeanX item : findItem(IdKey.id4.getId()).getItems()) {
                                    if (insuredType.equals(item.getId())) {
                                        updateItem(IdKey.id4.getId(), item.getId(), item.getName());
                                        break;
                                    }
                                }
                            }
                        }

                        // Derives id7 from the id6 start month and the id5 count, as the month
                        // dialog does.
                        String monthStr = findItem(IdKey.id5.getId()).getChildId();
                        String startDate = findItem(IdKey.id6.getId()).getContent();

                        Calendar calendar = Calendar.getInstance();

                        calendar.setTimeInMillis(TimeUtils.string2Millis(startDate, "yyyy-MM"));
                        calendar.add(Calendar.MONTH, (Integer.parseInt(monthStr) - 1));
                        String endDate = TimeUtils.date2String(calendar.getTime(), "yyyy-MM");
                        updateItem(IdKey.id7.getId(), endDate, endDate);

                        itemAdapter.notifyDataSetChanged();

                        showTips(o.getTips());

                        // The flags are read after setNewData, because findItem searches the new
                        // list.
                        baseNotSame = "0".equals(findItem(IdKey.id2.getId()).getIsBaseSame());
                        dialogFlag = o.getIsShowDialog();
                        dialogContent = o.getDialogContent();

                        remindFlag = o.getIsShowRemindDialog();
                        remindContent = o.getRemindDialogContent();

                        // A dialogFlag of "1" shows its notice as soon as the rows load.
                        if ("1".equals(dialogFlag)) {
                            showDialog();
                        }

                        // The notice view is hidden when the notice is empty.
                        tvNotice.setVisibility(StringUtils.isEmpty(o.getNotice()) ? View.GONE : View.VISIBLE);
                        tvNotice.setText(o.getNotice());


                    }
                }
            }
        };
        DouHttp.get(DouUrl.GET_PAY_SERVICE_DEFAULT, this, map, callback);
    }

    /**
     * Builds HTML for tvHtml from the tips. Each tip title goes in a #333333 font tag followed by
     * a break, each sub-item title goes on its own line, and a blank line follows every entry,
     * null ones included. A null list leaves tvHtml as it was.
     */
    private void showTips(List<PackageInputEntity.TipsBean> tips) {
        if (tips != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < tips.size(); i++) {
                PackageInputEntity.TipsBean tipsBean = tips.get(i);
                if (tipsBean != null) {
                    stringBuilder.append("<font color='#333333'>")
                            .append(tipsBean.getTitle())
                            .append("</font><br>");

                    List<PackageInputEntity.TipsBean.ItemsBeanY> items = tipsBean.getItems();
                    if (items != null) {
                        for (int j = 0; j < items.size(); j++) {
                            PackageInputEntity.TipsBean.ItemsBeanY title = items.get(j);
                            if (title != null) {
                                stringBuilder.append(title.getTitle())
                                        .append("<br>");
                            }
                        }
                    }
                }
                stringBuilder.append("<br>");
            }

            tvHtml.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * 加载可用户类型
     */
    private void loadAccountTypes() {
        // For fee category fc1 the residence lookup is skipped and the config reloads directly.
        // Otherwise the account types for the chosen city are fetched and the first becomes the
        // id3 row.
        if (FcKey.fc1.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            loadPackageConfig( true, true);
            return;
        }

        Map<String, String> map = DouHttp.signMap();
        map.put("id", findItem(IdKey.id2.getId()).getChildId());

        DouJsonCallback<DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>>> callback = new DouJsonCallback<DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>>> data) {
                DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>> bean = data.body();
                if (bean != null) {
                    if (CollectionUtils.isNotEmpty(bean.data)) {
                        updateItem(IdKey.id3.getId(), bean.data.get(0).getId(), bean.data.get(0).getName());
                    }

                    // Reloads even when the list is empty, which keeps the old id3 choice; a null
                    // body stops here with no reload.
                    loadPackageConfig( true, true);
                }
            }
        };

        DouHttp.get(DouUrl.GET_ACCOUNT_TYPE_BY_CITY, this, map, callback);
    }

    /**
     * 测算中
     */
    private void loadPackageConfig( boolean autoRetry, boolean isChange) {
        // Refuses to load without an insured person in id1 and shows that row's default text as a
        // toast.
        if (TextUtils.isEmpty(findItem(IdKey.id1.getId()).getChildId())) {
            ToastUtils.showShort(findItem(IdKey.id1.getId()).getDefaultContent());
            return;
        }

        Map<String, String> map = DouHttp.signMap();
        map.put("fc", findItem(IdKey.id10.getId()).getChildId());
        map.put("eId", findItem(IdKey.id1.getId()).getChildId());
        map.put("cId", findItem(IdKey.id2.getId()).getChildId());
        map.put("rsId", findItem(IdKey.id3.getId()).getChildId());
        map.put("pc", findItem(IdKey.id4.getId()).getChildId());
        // isChange is "1" when the city changed through loadAccountTypes, and "0" for every other
        // caller.
        map.put("isChange", isChange ? "1" : "0");

        DouJsonDialogCallback<DouResponse<PackageInputEntity>> callback = new DouJsonDialogCallback<DouResponse<PackageInputEntity>>(context, getString(2131820970), true) {

            @Override
            public void onSuccess(HttpResult<DouResponse<PackageInputEntity>> data) {
                DouResponse<PackageInputEntity> bean = data.body();
                if (bean != null) {
                    PackageInputEntity o = bean.data;
                    if (o != null) {
                        List<PackageInputEntity.ItemsListBean> itemsList = o.getItemsList();

                        // Every row is replaced by the server's list, so id7 has to be derived
                        // again below.
                        itemAdapter.setNewData(itemsList);

                        String monthStr = findItem(IdKey.id5.getId()).getChildId();
                        String startDate = findItem(IdKey.id6.getId()).getContent();

                        Calendar calendar = Calendar.getInstance();

                        calendar.setTimeInMillis(TimeUtils.string2Millis(startDate, "yyyy-MM"));
                        calendar.add(Calendar.MONTH, (Integer.parseInt(monthStr) - 1));
                        String endDate = TimeUtils.date2String(calendar.getTime(), "yyyy-MM");
                        updateItem(IdKey.id7.getId(), endDate, endDate);

                        showTips(o.getTips());

                    }
                    // With pay category PcKey.pc2, the id8 and id9 rows become focusable, which
                    // turns off the reset-to-minimum in onItemChildClick. This and the refresh run
                    // whenever the body is present, even when its data is null.
                    if (PcKey.pc2.name().equals(findItem(IdKey.id4.getId()).getChildId())) {
                        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                            PackageInputEntity.ItemsListBean item = itemAdapter.getItem(i);
                            if (item == null) {
                                continue;
                            }
                            if (IdKey.id8.getId().equals(item.getId()) || IdKey.id9.getId().equals(item.getId())) {
                                item.setFocusable(true);
                            }
                        }
                    }
                    itemAdapter.notifyDataSetChanged();

                    // When data is null, the flags below keep their previous values.
                    baseNotSame = "0".equals(findItem(IdKey.id2.getId()).getIsBaseSame());
                    if (o != null) {
                        dialogFlag = o.getIsShowDialog();
                        dialogContent = o.getDialogContent();

                        remindFlag = o.getIsShowRemindDialog();
                        remindContent = o.getRemindDialogContent();

                        if ("1".equals(dialogFlag)) {
                            showDialog();
                        }
                    }


                }
            }

            @Override
            public void onError(HttpResult<DouResponse<PackageInputEntity>> res) {
                super.onError(res);
                // On the first failure the id10 and id4 rows are reset to fc2 and pc1 and the load
                // runs once more with autoRetry false, so a second failure does not loop. The
                // error message is shown in both cases.
                if (autoRetry) {
                    updateItem(IdKey.id10.getId(), FcKey.fc2.name(), FcKey.fc2.name());
                    updateItem(IdKey.id4.getId(), PcKey.pc1.name(), PcKey.pc1.name());
                    loadPackageConfig( false, isChange);
                }

                Throwable throwable = res.getException();
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    DialogHelper.showMessageDialog(context, throwable.getMessage(), null);
                }
            }
        };
        getLifecycle().addObserver(callback);
        DouHttp.get(DouUrl.CALCULATE_PAY_SERVICE_CONFIG, this, map, callback);
    }

    /**
     * 默认支持属性，找不到时返回空条目
     */
    private PackageInputEntity.ItemsListBean findItem(String id) {
        // When no row matches, returns a detached placeholder with empty parentId, childId and
        // content. Callers can then compare or test for emptiness without null checks, but writes
        // to the placeholder are lost.
        for (PackageInputEntity.ItemsListBean itemsListBean : itemAdapter.getData()) {
            if (id.equals(itemsListBean.getId())) {
                return itemsListBean;
            }
        }
        PackageInputEntity.ItemsListBean defaultItem = new PackageInputEntity.ItemsListBean();
        defaultItem.setParentId("");
        defaultItem.setChildId("");
        defaultItem.setContent("");
        return defaultItem;
    }

    @Override
    public int getLayoutId() {
        return 2131492948;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy; receives insured selections and the
        // back-home message.
        EventBusHelper.getDefault().register(this);
        serviceType = this.getIntentString("action_type_service");
        insuredType = this.getIntentString("action_type_insured");

        hasUser = this.getIntentBoolean("action_has_user");
        if (hasUser) {
            userId = this.getIntentString("action_user_id");
            userName = this.getIntentString("action_user_name");
        }

        // An empty service type falls back to FcKey.fc0; startWithUser stores "" in place of a
        // null or empty one.
        if (TextUtils.isEmpty(serviceType)) {
            serviceType = FcKey.fc0.name();
        }

        toolbar.setNavigationOnClickListener(this);
        itemAdapter.bindToRecyclerView(rv);
        itemAdapter.setOnItemChildClickListener(this);

        loadDefaultPackage();

        itemAdapter.setEditListener(this);
        itemAdapter.setSecondEditListener(this);
        itemAdapter.setItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Opens the screen with fee category fc0 and no preset pay category or user.
     */
    public static void start(@NonNull Context context) {
        startWithUser(context, FcKey.fc0.name(), null, null, null, false);
    }

    public static void startWithParams(@NonNull Context context, String serviceType, String insuredType) {
        startWithUser(context, serviceType, insuredType, null, null, false);
    }

    public static void startWithUser(@NonNull Context context, String serviceType, String insuredType, String userId, String userName, boolean hasUser) {
        // Login comes first. A member flag with a stored member URL opens that web page instead of
        // this screen; a flag without a URL falls through to the normal launch.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
            String memberWebUrl = MMKV.defaultMMKV().decodeString("sp_key_member_web_url");
            if (memberWebUrl != null) {
                WebViewActivity.start(context, "", memberWebUrl);
                return;
            }
        }
        Intent intent = new Intent(context, QuotationInputActivity.class);
        // Null or empty types are stored as empty strings.
        intent.putExtra("action_type_service", StringUtils.isEmpty(serviceType) ? "" : serviceType);
        intent.putExtra("action_type_insured", StringUtils.isEmpty(insuredType) ? "" : insuredType);
        intent.putExtra("action_user_id", userId);
        intent.putExtra("action_user_name", userName);
        intent.putExtra("action_has_user", hasUser);

        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData and also drops this activity from ActivityStack.
        EventBusHelper.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Handles a pay-category option tap from the row adapter: requires id1, stores the option in
     * id4, then reloads the config.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (TextUtils.isEmpty(findItem(IdKey.id1.getId()).getChildId())) {
            ToastUtils.showShort(findItem(IdKey.id1.getId()).getDefaultContent());
            return;
        }


        PackageInputEntity.ItemsListBean.ItemsBeanX item = (PackageInputEntity.ItemsListBean.ItemsBeanX) adapter.getData().get(position);
        updateItem(IdKey.id4.getId(), item.getId(), item.getName());

        loadPackageConfig( true, false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(InsuredEntity entity) {
        // Only selections whose from equals this activity's local class name, the value passed to
        // SelectInsuredActivity, are applied.
        if (getLocalClassName().equals(entity.getFrom())) {
            updateItem(IdKey.id1.getId(), entity.getId(), entity.getName());

            loadPackageConfig( true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String tip) {
        // Any other string message is ignored.
        if ("event_back_home".equals(tip)) {
            finish();
        }
    }

    /**
     * Only moves the highlight; the dialog's dismiss listener writes the choice to id5.
     */
    private void onMonthItemClick(BaseQuickAdapter adapter1, View view, int position) {
        QuotationMonthEntity.MonthBean periodCount = monthAdapter.getItem(position);
        if (periodCount != null) {
            monthAdapter.setSelectedId(periodCount.getId());
        }
    }
}
