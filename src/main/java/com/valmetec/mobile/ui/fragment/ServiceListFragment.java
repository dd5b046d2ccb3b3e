/*
 * Shows a list of service entries under an optional ad banner, filled by a single GET request.
 * initViews wires the banner and the list adapter, and loadData then requests the service list. In
 * the response, the ad list decides whether the banner is visible, and the grouped entries are
 * flattened into one list for the adapter. Banner taps go to ActionRouter with the ad's params.
 * Child-view taps inside a row open a screen chosen by the entry's action type.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.ActionRouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseFragment;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.ServiceEntity;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.service.SalaryInputActivity;
import com.valmetec.mobile.ui.activity.service.ServiceDetailsActivity;
import com.valmetec.mobile.ui.adapter.ServiceListAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import network.HttpResult;

import banner.AdBannerAdapter;

public class ServiceListFragment extends BaseFragment implements OnBannerListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.banner_ad)
    Banner bannerAd;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created with the fragment and reused across loads; each successful load replaces its data.
     */
    private ServiceListAdapter adapter = new ServiceListAdapter();

    public static ServiceListFragment newInstance() {
        return new ServiceListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    /**
     * The banner follows this fragment's lifecycle and reports taps to OnBannerClick, and row
     * child taps go to onItemChildClick.
     */
    @Override
    protected void initViews() {
        bannerAd.addBannerLifecycleObserver(this)
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);

        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void loadData() {
        loadServiceList();
    }

    /**
     * The UI changes only inside onSuccess; a null body or null data leaves both the banner and
     * the list as they were.
     */
    private void loadServiceList(){
        DouHttp.get(DouUrl.GET_SERVICE_LIST, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<ServiceEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<ServiceEntity>> result) {
                DouResponse<ServiceEntity> response = result.body();
                if (null != response){
                    ServiceEntity entity = response.data;
                    if (null != entity){
                        List<AdEntity> adList = entity.getAds();
                        // The banner is visible only for a non-empty ad list; null and empty both
                        // hide it. A new RoundLinesIndicator is set on each load that has ads.
                        if (null != adList){
                            if (adList.size() > 0){
                                bannerAd.setVisibility(View.VISIBLE);
                                bannerAd.setDatas(adList).setIndicator(new RoundLinesIndicator(context));
                            }else{
                                bannerAd.setVisibility(View.GONE);
                            }
                        }else{
                            bannerAd.setVisibility(View.GONE);
                        }

                        // Example: groups A with entries a1, a2 and B with entry b1 become the
                        // list a1, a2, b1, with a1 tagged A and b1 tagged B.
                        List<ServiceEntity.ListBean> list = new ArrayList<>();
                        for (ServiceEntity.ItemBean item : entity.getList()){
                            // the first entry of each group carries the group title
                            item.getList().get(0).setGroup(item.getGroup());
                            list.addAll(item.getList());
                        }
                        // setNewData replaces any earlier list instead of appending to it.
                        adapter.setNewData(list);
                    }
                }
            }
        });
    }

    /**
     * Only AdEntity items are handled, and an ad without params does nothing; otherwise its app
     * action type, params and ad id are passed to ActionRouter.dispatch.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        if (data instanceof AdEntity){
            AdEntity entity = (AdEntity)data;
            AdEntity.ParamsBean params = entity.getParams();
            if (null != params)
                ActionRouter.dispatch(context, params.getAppActionType(), params, entity.getAdId());
        }
    }

    /**
     * Reads the row from the field adapter, not from the parameter of the same name. Action types
     * are checked in order: salary, quotation, then the literal "web", which opens the entry's url
     * in WebViewActivity. Any type matching none of these opens ServiceDetailsActivity with the
     * entry's id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEntity.ListBean entity = this.adapter.getItem(position);
        if (null != entity){
            if (OrderType.SALARY.getName().equals(entity.getActionType())){
                SalaryInputActivity.launch(context);
            }else if (OrderType.QUOTATION.getName().equals(entity.getActionType())){
                QuotationInputActivity.start(context);
            }else if ("web".equals(entity.getActionType())){
                WebViewActivity.start(context, "", entity.getUrl());
            } else {
                ServiceDetailsActivity.start(context, entity.getId());
            }
        }
    }
}
