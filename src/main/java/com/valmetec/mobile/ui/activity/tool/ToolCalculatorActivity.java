/*
 * Runs a form-style calculator screen whose rows come from a server defaults request. The rows are
 * shown by a list adapter that holds the only copy of the form state. Rows are looked up by id
 * through findItem and written through setItemValue, which store a picked or typed value as a
 * child id plus display text. Picking a city, region or mode in a bottom dialog writes the row and
 * re-requests the defaults; a city change fetches the matching region first, and the refreshed
 * list replaces the rows. Submitting copies typed text into the rows, checks it against each row's
 * bounds, and hands the chosen child ids to the result screen.
 */
package com.valmetec.mobile.ui.activity.tool;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.PackageInputEntity;
import com.valmetec.mobile.enums.FcKey;
import com.valmetec.mobile.enums.IdKey;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.adapter.SelectListAdapter;
import com.valmetec.mobile.ui.adapter.ToolCalculatorAdapter;

import manager.ActivityStack;
import network.HttpResult;

import java.util.List;
import java.util.Map;

import wheel.ChildWheelAdapter;
import wheel.ParentWheelAdapter;

/**
 * Handles the toolbar's navigation click through onClick and clicks on child views inside the rows
 * through onItemChildClick.
 */
public class ToolCalculatorActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds the row list, and every read and write of form values goes through its data. Replacing
     * that data, as loadDefaults does, discards any values set on the old rows.
     */
    private ToolCalculatorAdapter adapter = new ToolCalculatorAdapter();

    /**
     * Mode name sent as the "fc" parameter only on the first defaults request. It comes from the
     * launching intent and falls back to fc0's name when it is missing or empty.
     */
    private String actionType = "";

    /**
     * The city row from the latest defaults response that had one, kept so the city dialog can
     * open from it. It stays null until a response arrives, and a later response without a city
     * row leaves the old one in place.
     */
    private PackageInputEntity.ItemsListBean cityItem = null;

    /**
     * Launches the screen. The actionType travels under the same extra key that initData reads
     * back, so the two keys must stay in step.
     */
    public static void start(@NonNull Context context, String actionType) {
        Intent starter = new Intent(context, ToolCalculatorActivity.class);
        starter.putExtra("action_type_service", actionType);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_calculator;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Besides the base teardown, removes this screen from the shared ActivityStack instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Only clicks on a row's ll_money view act, and the row's id picks the dialog: id2 opens the
     * city picker, id3 the region list and id10 the mode list. Any other row or view is ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PackageInputEntity.ItemsListBean item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.ll_money) {
            if (IdKey.id2.getId().equals(item.getId())) {
                // The city picker is fed from the cached cityItem rather than the clicked row, so
                // it does nothing until a defaults response has provided a city row.
                showCityDialog(cityItem);
            } else if (IdKey.id3.getId().equals(item.getId())) {
                showRegionDialog(this.adapter.getItem(position));
            } else if (IdKey.id10.getId().equals(item.getId())) {
                showFcDialog(this.adapter.getItem(position));
            }
        }
    }

    @OnClick(R.id.iv_submit)
    public void onViewClicked() {

        // Typed values live only in the EditText views until this copies them into the id8 and id9
        // rows; without it the checks below would see stale content.
        saveInputs();

        // Which rows must be filled depends on the mode in row id10: fc0 needs id8, fc1 needs id9,
        // fc2 needs both, and any other mode skips the checks. A row's first and second sub-item
        // names are its lower and upper bounds, compared as doubles. For example, with bounds "1"
        // and "5", content "6" fails the upper test and shows the out-of-range tip, while "5"
        // passes because both ends are inclusive.
        if (FcKey.fc0.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            if (TextUtils.isEmpty(findItem(IdKey.id8.getId()).getContent())) {
                ToastUtils.showShort(R.string.tips_6);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(0).getName()) ||
                    Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(R.string.tips_14);
                return;
            }
        } else if (FcKey.fc1.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            if (TextUtils.isEmpty(findItem(IdKey.id9.getId()).getContent())) {
                ToastUtils.showShort(R.string.tips_6);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(0).getName()) ||
                    Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(R.string.tips_14);
                return;
            }
        } else if (FcKey.fc2.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            if (TextUtils.isEmpty(findItem(IdKey.id8.getId()).getContent())) {
                ToastUtils.showShort(R.string.tips_8);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(0).getName()) ||
                    Double.parseDouble(findItem(IdKey.id8.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id8.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(R.string.tips_15);
                return;
            }
            if (TextUtils.isEmpty(findItem(IdKey.id9.getId()).getContent())) {
                ToastUtils.showShort(R.string.tips_9);
                return;
            } else if (Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) < Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(0).getName()) ||
                    Double.parseDouble(findItem(IdKey.id9.getId()).getContent()) > Double.parseDouble(findItem(IdKey.id9.getId()).getItems().get(1).getName())) {
                ToastUtils.showShort(R.string.tips_16);
                return;
            }
        }

        // Passes child ids in the order mode, city, region, id8, id9. For id8 and id9 the child id
        // holds the typed text, because saveInputs stores it in both fields. Rows absent from the
        // list arrive as empty strings from findItem's placeholder.
        ToolResultActivity.start(context,
                findItem(IdKey.id10.getId()).getChildId(),
                findItem(IdKey.id2.getId()).getChildId(),
                findItem(IdKey.id3.getId()).getChildId(),
                findItem(IdKey.id8.getId()).getChildId(),
                findItem(IdKey.id9.getId()).getChildId());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionType = getIntentString("action_type_service");

        // An absent extra and an empty string both end up as fc0.
        if (TextUtils.isEmpty(actionType)) {
            actionType = FcKey.fc0.name();
        }

        toolbar.setNavigationOnClickListener(this);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemChildClickListener(this);

        // Passing true makes the first request use actionType. The rows are still empty here, so
        // cId and rsId go out as empty strings through findItem's placeholder.
        loadDefaults(true);
    }


    /**
     * Runs after a city is confirmed. It asks for the account types of the new city, takes the
     * first one as the region, then reloads the defaults so the rows match the new city and
     * region.
     */
    private void loadRegion() {
        // In mode fc1 the region lookup is skipped and the defaults are reloaded straight away
        // with the current region.
        if (FcKey.fc1.name().equals(findItem(IdKey.id10.getId()).getChildId())) {
            loadDefaults(false);
            return;
        }

        Map<String, String> params = DouHttp.signMap();
        params.put("id", findItem(IdKey.id2.getId()).getChildId());

        DouHttp.get(DouUrl.GET_ACCOUNT_TYPE_BY_CITY, this, params, new DouJsonCallback<DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>>> response) {
                DouResponse<List<PackageInputEntity.ItemsListBean.ItemsBeanX>> entity = response.body();
                // A null body stops the chain here without reloading the defaults.
                if (entity != null) {
                    if (entity.data != null && !entity.data.isEmpty()) {
                        // When the list is empty the region row keeps its previous value, yet the
                        // defaults are still reloaded.
                        setItemValue(IdKey.id3.getId(), entity.data.get(0).getId(), entity.data.get(0).getName());
                    }
                    loadDefaults(false);
                }

            }
        });
    }

    /**
     * A rawData of true sends the launch mode; false sends the mode currently chosen in row id10.
     * Either way the current city and region child ids go along, so each call reflects whatever
     * setItemValue wrote just before it.
     */
    private void loadDefaults(boolean rawData) {
        Map<String, String> params = DouHttp.signMap();
        params.put("fc", rawData ? actionType : findItem(IdKey.id10.getId()).getChildId());
        params.put("cId", findItem(IdKey.id2.getId()).getChildId());
        params.put("rsId", findItem(IdKey.id3.getId()).getChildId());
        DouHttp.get(DouUrl.GET_CALCULATOR_DEFAULT, this, params, new DouJsonCallback<DouResponse<PackageInputEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<PackageInputEntity>> response) {
                DouResponse<PackageInputEntity> entity = response.body();
                if (entity != null) {
                    if (entity.data != null) {
                        // Caches the first row with id id2 for the city dialog before the list is
                        // replaced.
                        for (PackageInputEntity.ItemsListBean itemsListBean : entity.data.getItemsList()) {
                            if (IdKey.id2.getId().equals(itemsListBean.getId())) {
                                cityItem = itemsListBean;
                                break;
                            }
                        }

                        // Replacing the data is also what makes values written by setItemValue
                        // appear on screen, since setItemValue changes rows without notifying the
                        // adapter.
                        adapter.setNewData(entity.data.getItemsList());
                    }
                }
            }
        });
    }

    /**
     * Does a linear search and returns the first row with a matching id. When none matches, it
     * returns a fresh row with empty parent id, child id and content. That row is not added to the
     * list, so writes to it are lost and reads yield empty strings.
     */
    private PackageInputEntity.ItemsListBean findItem(String id) {
        for (PackageInputEntity.ItemsListBean item : adapter.getData()) {
            if (id.equals(item.getId())) {
                return item;
            }
        }

        PackageInputEntity.ItemsListBean itemsListBean = new PackageInputEntity.ItemsListBean();
        itemsListBean.setParentId("");
        itemsListBean.setChildId("");
        itemsListBean.setContent("");

        return itemsListBean;
    }

    /**
     * Shows the row's sub-items as a full-width list anchored to the bottom, with the current
     * region marked. Choosing one writes it into row id3, reloads the defaults with the new
     * region, and closes the dialog.
     */
    private void showRegionDialog(PackageInputEntity.ItemsListBean itemsListBean) {
        Dialog dialog = new Dialog(context, R.style.GoodsDialogStyle);
        dialog.setContentView(R.layout.dialog_select_list);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.tips_28);

        // This local adapter hides the field of the same name inside the method, while findItem
        // and setItemValue still work on the field.
        SelectListAdapter adapter = new SelectListAdapter(itemsListBean.getItems());
        ((RecyclerView) dialog.findViewById(R.id.rv_select)).setAdapter(adapter);
        adapter.setSelectedId(findItem(IdKey.id3.getId()).getChildId());
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            PackageInputEntity.ItemsListBean.ItemsBeanX item = (PackageInputEntity.ItemsListBean.ItemsBeanX) adapter1.getData().get(position);
            setItemValue(IdKey.id3.getId(), item.getId(), item.getName());

            loadDefaults(false);

            dialog.dismiss();
        });
    }

    /**
     * Opens a bottom dialog with two linked wheels. The first lists the city row's groups and the
     * second lists the entries of the selected group; confirming writes the chosen entry into row
     * id2. Returns at once when no city row has been cached yet.
     */
    private void showCityDialog(PackageInputEntity.ItemsListBean itemsListBean) {
        if (itemsListBean == null) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.GoodsDialogStyle);
        dialog.setContentView(R.layout.dialog_select_region);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.tips_17);

        WheelView wheelView1 = dialog.findViewById(R.id.wheel_view1);
        wheelView1.setCyclic(false);
        WheelView wheelView2 = dialog.findViewById(R.id.wheel_view2);
        wheelView2.setCyclic(false);
        ParentWheelAdapter adapter;
        wheelView1.setAdapter(adapter = new ParentWheelAdapter(itemsListBean.getItems()));
        // 设置 初始数据 数据
        if (!TextUtils.isEmpty(findItem(IdKey.id2.getId()).getParentId())) {
            // Positions the wheels on row id2's saved parent and child ids. For example, a parent
            // id matching the third group with a child id matching nothing in it opens the wheels
            // at 2 and 0.
            boolean findParent = false;
            int parentIndex = 0;
            for (int i = 0; i < itemsListBean.getItems().size(); i++) {
                if (findItem(IdKey.id2.getId()).getParentId().equals(itemsListBean.getItems().get(i).getId())) {
                    findParent = true;
                    parentIndex = i;
                    break;
                }
            }

            if (findParent) {
                List<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> itemsBeanList = adapter.getBean(parentIndex).getItems();
                wheelView2.setAdapter(new ChildWheelAdapter(itemsBeanList));

                if (!TextUtils.isEmpty(findItem(IdKey.id2.getId()).getChildId())) {
                    boolean findChild = false;
                    int childIndex = 0;
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        if (findItem(IdKey.id2.getId()).getChildId().equals(itemsBeanList.get(i).getId())) {
                            findChild = true;
                            childIndex = i;
                            break;
                        }
                    }
                    if (!findChild) {
                        childIndex = 0;
                    }

                    wheelView2.setCurrentItem(childIndex);
                } else {
                    wheelView2.setCurrentItem(0);
                }
            } else {
                // A parent id that matches no group falls back to the first group and its first
                // entry.
                parentIndex = 0;
                wheelView2.setAdapter(new ChildWheelAdapter(adapter.getBean(0).getItems()));
                wheelView2.setCurrentItem(0);
            }

            wheelView1.setCurrentItem(parentIndex);
        } else {
            // With no saved parent id, both wheels start at their first entries.
            wheelView1.setCurrentItem(0);
            wheelView2.setAdapter(new ChildWheelAdapter(itemsListBean.getItems().get(0).getItems()));
            wheelView2.setCurrentItem(0);
        }

        // Moving the first wheel rebuilds the second from the newly selected group and returns it
        // to its first entry.
        wheelView1.setOnItemSelectedListener(index -> updateSecondWheel(wheelView1, wheelView2, index));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog(dialog, v));
        // Only the second wheel's current entry is read on confirm; the first wheel only chooses
        // which entries the second one shows.
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> onWheelConfirmed(wheelView2, dialog, v));
    }

    /**
     * Static because it touches only the two wheels; index2 is the first wheel's new position.
     */
    private static void updateSecondWheel(WheelView wheelView1, WheelView wheelView2, int index2) {
        ParentWheelAdapter adapter = (ParentWheelAdapter) wheelView1.getAdapter();
        wheelView2.setAdapter(new ChildWheelAdapter(adapter.getBean(index2).getItems()));
        wheelView2.setCurrentItem(0);
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Writes the chosen entry's id and name into row id2, then starts the region lookup, which in
     * turn reloads the defaults.
     */
    private void onWheelConfirmed(WheelView wheelView2, Dialog dialog, View v) {
        ChildWheelAdapter adapt2 = (ChildWheelAdapter) wheelView2.getAdapter();
        PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean bean = adapt2.getBean(wheelView2.getCurrentItem());
        setItemValue(IdKey.id2.getId(), bean.getId(), bean.getName());

        loadRegion();

        dialog.dismiss();
    }

    /**
     * Uses the same bottom list as the region dialog, but over the mode choices with the current
     * mode marked. A choice is written into row id10 and the defaults are reloaded with it, so the
     * rows can change with the mode.
     */
    private void showFcDialog(PackageInputEntity.ItemsListBean itemsListBean) {
        Dialog dialog = new Dialog(context, R.style.GoodsDialogStyle);
        dialog.setContentView(R.layout.dialog_select_list);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.tips_25);

        SelectListAdapter adapter = new SelectListAdapter(itemsListBean.getItems());
        ((RecyclerView) dialog.findViewById(R.id.rv_select)).setAdapter(adapter);
        adapter.setSelectedId(findItem(IdKey.id10.getId()).getChildId());
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            PackageInputEntity.ItemsListBean.ItemsBeanX item = (PackageInputEntity.ItemsListBean.ItemsBeanX) adapter1.getData().get(position);
            setItemValue(IdKey.id10.getId(), item.getId(), item.getName());

            // The reload sends the mode just written, since rawData is false.
            loadDefaults(false);

            dialog.dismiss();
        });
    }

    /**
     * Copies the trimmed text of the id8 and id9 input fields into their rows as both child id and
     * content. A row whose view the adapter cannot return keeps its earlier value. Any exception
     * during the copy is printed and ignored, and the rows after it stay unchanged.
     */
    private void saveInputs() {
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                PackageInputEntity.ItemsListBean item = adapter.getItem(i);
                if (item == null) {
                    continue;
                }

                if (IdKey.id8.getId().equals(item.getId())) {
                    EditText content = (EditText) adapter.getViewByPosition(i, R.id.et_value);
                    if (content != null) {
                        setItemValue(item.getId(), content.getText().toString().trim(), content.getText().toString().trim());
                    }
                } else if (IdKey.id9.getId().equals(item.getId())) {
                    EditText content = (EditText) adapter.getViewByPosition(i, R.id.et_value);
                    if (content != null) {
                        setItemValue(item.getId(), content.getText().toString().trim(), content.getText().toString().trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets child id and content on the first row with the given id and stops; an unknown id
     * changes nothing. The adapter is not notified, so the screen shows the change only after the
     * next data replacement.
     */
    private void setItemValue(String id, String childId, String content) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PackageInputEntity.ItemsListBean item = adapter.getItem(i);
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
}
