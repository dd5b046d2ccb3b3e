/*
 * Renders the home screen from a cached payload first, then refreshes it from the server, and
 * shows a promotional image dialog at most once per fragment instance, held back behind several
 * flags. loadData binds the JSON cached in MMKV, calls autoRefresh (which reaches loadHomeData
 * through onRefresh) and starts checkUpgrade alongside it. Each request's onFinish sets its own
 * flag and calls showDialogAct, which sends its request only when both have finished, no upgrade
 * screen was started and no guide dialog is open. Banner, list and section clicks are routed
 * through ActionRouter using each bean's action fields. EventBus string events for login, logout
 * and order payment reload the data.
 */
package com.valmetec.mobile.ui.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseFragment;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.ApkUpEntity;
import com.valmetec.mobile.entity.DialogActEntity;
import com.valmetec.mobile.entity.HomeEntity;
import com.valmetec.mobile.entity.HomeEntity.HomeArrBean;
import com.valmetec.mobile.entity.HomeEntity.HomeObjBean;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.http.base.JsonCallback;
import com.valmetec.mobile.ui.activity.dou.UpgradeActivity;
import com.valmetec.mobile.ui.adapter.HomeAdvantageAdapter;
import com.valmetec.mobile.ui.adapter.HomeNewsAdapter;
import com.valmetec.mobile.ui.adapter.HomeServiceAdapter;
import com.valmetec.mobile.ui.adapter.HomeSubServiceAdapter;
import com.valmetec.mobile.widget.CustomRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Map;

import app.common.ActionRouter;

import banner.AdBannerAdapter;
import banneradapter.BannerHomeAdapter;
import banneradapter.BannerNoticeAdapter;

import event.EventBusHelper;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import manager.ActivityStack;

import helper.DialogHelper;
import util.EventTracker;
import util.ImageLoader;

public class HomeFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnBannerListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.ll_notices)
    View llNotices;
    @BindView(R.id.banner_notices)
    Banner bannerNotices;
    @BindView(R.id.rv_sub_service)
    RecyclerView rvSubService;
    @BindView(R.id.banner_ad)
    Banner bannerAd;
    @BindView(R.id.cl_advantage)
    View clAdvantage;
    @BindView(R.id.tv_advantage_title)
    TextView tvAdvantageTitle;
    @BindView(R.id.tv_advantage_sub_title)
    TextView tvAdvantageSubTitle;
    @BindView(R.id.rv_advantage)
    CustomRecyclerView rvAdvantage;
    @BindView(R.id.cl_about)
    View clAbout;
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.tv_about_sub_title)
    TextView tvAboutSubTitle;
    @BindView(R.id.tv_about_content)
    TextView tvAboutContent;
    @BindView(R.id.cl_news)
    View clNews;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_sub_title)
    TextView tvNewsSubTitle;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_code_title)
    TextView tvQrCodeTitle;
    @BindView(R.id.iv_slogo_bottom)
    ImageView ivSlogoBottom;

    /**
     * The adapters are created with the fragment and attached to their RecyclerViews in initViews;
     * bindHomeData only swaps their data.
     */
    private HomeServiceAdapter serviceAdapter = new HomeServiceAdapter();
    private HomeSubServiceAdapter subServiceAdapter = new HomeSubServiceAdapter();
    private HomeAdvantageAdapter advantageAdapter = new HomeAdvantageAdapter();
    private HomeNewsAdapter newsAdapter = new HomeNewsAdapter();

    /**
     * Last payload bound, taken from the cache or the server; onViewClicked reads its sections on
     * every click.
     */
    private HomeEntity homeData;
    /**
     * Set in loadHomeData's onFinish; one of the gates checked by showDialogAct.
     */
    private boolean homeLoaded = false;
    /**
     * Set in checkUpgrade's onFinish; one of the gates checked by showDialogAct.
     */
    private boolean upgradeChecked = false;
    /**
     * Once set it is never cleared, so later reloads never request the activity dialog again.
     */
    private boolean dialogActShown = false;
    /**
     * Never reset, so once the upgrade screen has been started, showDialogAct returns early for
     * the rest of this fragment's life.
     */
    private boolean upgradeShown = false;
    // True while the guide dialog is open; showDialogAct waits for the guide to end.
    private boolean guideShowing = false;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragment() {}

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    // 首页数据和升级检查都结束、且没有打开升级页时，才请求一次活动弹窗
    private void showDialogAct() {
        // The guide case is not lost: when the guide closes, showGuideDialog calls here again.
        if (!homeLoaded || !upgradeChecked || upgradeShown || guideShowing) {
            return;
        }
        // dialogActShown is set before the request starts, so after one request has started no
        // further request is made. Both loadHomeData and checkUpgrade call here after every
        // finish, so this check is what keeps repeats out.
        if (dialogActShown) {
            return;
        }
        dialogActShown = true;
        // The request carries only the signed base parameters from DouHttp.signMap.
        Map<String, String> params = DouHttp.signMap();
        DouHttp.post(DouUrl.DIALOG_ACT, this, params, new DouJsonCallback<DouResponse<DialogActEntity>>() {
            @Override
            public void onSuccess(@NonNull HttpResult<DouResponse<DialogActEntity>> response) {
                DouResponse<DialogActEntity> data = response.getData();
                // A response with no body or no entity shows nothing, and no retry follows.
                if (data != null) {
                    DialogActEntity entity = data.data;
                    if (entity != null) {
                        showDialogActImage(entity);
                    }
                }
            }
        });
    }

    /**
     * Fetches a version descriptor and starts UpgradeActivity when its Android versionCode is
     * above the threshold 58 built into this check. For example, 59 starts the upgrade screen and
     * blocks the activity dialog; 58 or less does nothing.
     */
    private void checkUpgrade() {
        String url = "https://img.example/upload/apkUp.json";
        DouHttp.get(url, this, DouHttp.signMap(), new JsonCallback<ApkUpEntity>() {
            @Override
            public void onSuccess(@NonNull HttpResult<ApkUpEntity> result) {
                // Exceptions from the getters or from starting the activity are printed and
                // dropped here, so the callback returns normally.
                try {
                    ApkUpEntity app = result.getData();
                    if (app != null) {
                        ApkUpEntity.AndroidBean android = app.getAndroid();
                        if (android != null && android.getVersionCode() > 58) {
                            // Set before the activity starts, so the showDialogAct call in
                            // onFinish already sees it.
                            upgradeShown = true;
                            UpgradeActivity.start(context, app);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The check counts as done whatever onSuccess found, so a null payload or a low
                // version does not hold back the dialog.
                upgradeChecked = true;
                showDialogAct();
            }
        });
    }

    private void loadHomeData() {
        Map<String, String> params = DouHttp.signMap();
        DouHttp.get(DouUrl.GET_MAIN, this, params, new DouJsonCallback<DouResponse<HomeEntity>>() {
            @Override
            public void onSuccess(@NonNull HttpResult<DouResponse<HomeEntity>> response) {
                DouResponse<HomeEntity> data = response.getData();
                if (data != null) {
                    // The whole wrapper is stored, not just data, because loadData parses it back
                    // as DouResponse<HomeEntity>. It is written even when data.data is null.
                    MMKV.defaultMMKV().encode("sp_key_home_data", JSON.toJSONString(data));
                    homeData = data.data;
                    if (homeData != null) {
                        // Passing true marks this as server data, the only case in which the
                        // first-run guide may appear.
                        bindHomeData(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh spinner started by autoRefresh or by a user pull.
                srl.finishRefresh();
                homeLoaded = true;
                showDialogAct();
            }
        });
    }
    
    private void showDialogActImage(@NonNull final DialogActEntity entity) {
        // 图片地址为空时不弹窗
        String imageUrl = entity.getUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        
        // The dialog cannot be cancelled by back or an outside touch; only the close icon or a tap
        // on the image dismisses it.
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_act_image_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        final ImageView iv = dialog.findViewById(R.id.iv_img);
        ImageLoader.load(context, imageUrl, iv);
        iv.setOnClickListener(v -> {
            // A tap opens the page the entity describes, records the click event, then closes the
            // dialog, in that order.
            ActionRouter.openPage(context, entity.getActionType(), entity.getPageName(), entity.getLocation(), entity.getParams());
            EventTracker.track(context, "act_dialog_click");
            dialog.dismiss();
        });
    }

    /**
     * Shows a list of guide images one after another in a single dialog, taking them from the
     * front of the list it is passed and removing each one as it is shown.
     */
    private void showGuideDialog(final List<String> guides) {
        if (CollectionUtils.isEmpty(guides)) {
            // No guide images means nothing to wait for, so the dialog gate is checked at once and
            // guideShowing stays false.
            showDialogAct();
            return;
        }
        
        // Set before the dialog appears, so a request finishing meanwhile does not start the
        // activity dialog on top of the guide.
        guideShowing = true;
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_guide_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Full width, height fitting the image, centred vertically.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        }
        
        final ImageView iv = dialog.findViewById(R.id.iv_guide);
        ImageLoader.load(context, guides.get(0), iv);
        // Taps advance through the rest. With three images: g0 is shown and the list is [g1,g2]; a
        // tap shows g1 ([g2]); a tap shows g2 ([]); the next tap closes the dialog. So n images
        // need n taps.
        guides.remove(0);
        iv.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(guides)) {
                dialog.dismiss();
                // Cleared before showDialogAct so the guide gate no longer blocks it.
                guideShowing = false;
                showDialogAct();
                return;
            }
            ImageLoader.load(context, guides.get(0), iv);
            guides.remove(0);
        });
    }

    /**
     * Fills every home section from homeData and hides any section whose data is missing or empty.
     * Cached and server data both pass through here.
     */
    private void bindHomeData(boolean fromServer) {
        if (homeData == null) {
            return;
        }
        // An exception in any section is printed and stops the binding there, leaving the later
        // sections with their previous state.
        try {
            List<HomeArrBean> arrBeans = homeData.getBanners();
            // A null banner list leaves the banner's previous items in place; an empty list is
            // still passed on.
            if (arrBeans != null) {
                banner.setDatas(arrBeans)
                        .setIndicator(new RoundLinesIndicator(context));
            }
            tvNotice.setVisibility(StringUtils.isEmpty(homeData.getNotice()) ? View.GONE : View.VISIBLE);
            tvNotice.setText(homeData.getNotice());
            arrBeans = homeData.getNotices();
            if (CollectionUtils.isNotEmpty(arrBeans)) {
                llNotices.setVisibility(View.VISIBLE);
                bannerNotices.setDatas(arrBeans);
            } else {
                llNotices.setVisibility(View.GONE);
            }
            // The service lists go to the adapters as returned, null included.
            serviceAdapter.setNewData(homeData.getService());
            subServiceAdapter.setNewData(homeData.getSubService());
            List<AdEntity> adArr = homeData.getAds();
            if (CollectionUtils.isNotEmpty(adArr)) {
                bannerAd.setVisibility(View.VISIBLE);
                bannerAd.setDatas(adArr)
                        .setIndicator(new RoundLinesIndicator(context));
            } else {
                bannerAd.setVisibility(View.GONE);
            }
            
            HomeObjBean advantage = homeData.getAdvantage();
            if (advantage != null && CollectionUtils.isNotEmpty(advantage.getList())) {
                clAdvantage.setVisibility(View.VISIBLE);
                rvAdvantage.setVisibility(View.VISIBLE);
                tvAdvantageSubTitle.setVisibility(StringUtils.isEmpty(advantage.getSubTitle()) ? View.GONE : View.VISIBLE);
                tvAdvantageTitle.setText(advantage.getTitle());
                tvAdvantageSubTitle.setText(advantage.getSubTitle());
                // The header visibility set above is decided again here: with an empty title and
                // subtitle the header hides while the list stays visible. For example, title ""
                // and subtitle "" with three items shows only the three items.
                clAdvantage.setVisibility(StringUtils.isEmpty(advantage.getTitle()) && StringUtils.isEmpty(advantage.getSubTitle()) ? View.GONE : View.VISIBLE);
                advantageAdapter.setNewData(advantage.getList());
            } else {
                clAdvantage.setVisibility(View.GONE);
                rvAdvantage.setVisibility(View.GONE);
            }
            
            HomeObjBean about = homeData.getAbout();
            // The about section depends on its content text alone, not on a list.
            if (about != null && !StringUtils.isEmpty(about.getContent())) {
                clAbout.setVisibility(View.VISIBLE);
                tvAboutContent.setVisibility(View.VISIBLE);
                tvAboutSubTitle.setVisibility(StringUtils.isEmpty(about.getSubTitle()) ? View.GONE : View.VISIBLE);
                tvAboutTitle.setText(about.getTitle());
                tvAboutSubTitle.setText(about.getSubTitle());
                // Same header rule as the advantage section: hidden when both title and subtitle
                // are empty.
                clAbout.setVisibility(StringUtils.isEmpty(about.getTitle()) && StringUtils.isEmpty(about.getSubTitle()) ? View.GONE : View.VISIBLE);
                tvAboutContent.setText(about.getContent());
            } else {
                clAbout.setVisibility(View.GONE);
                tvAboutContent.setVisibility(View.GONE);
            }
            
            HomeObjBean news = homeData.getNews();
            if (news != null && CollectionUtils.isNotEmpty(news.getList())) {
                clNews.setVisibility(View.VISIBLE);
                rvNews.setVisibility(View.VISIBLE);
                tvNewsSubTitle.setVisibility(StringUtils.isEmpty(news.getSubTitle()) ? View.GONE : View.VISIBLE);
                tvNewsTitle.setText(news.getTitle());
                tvNewsSubTitle.setText(news.getSubTitle());
                // Same header rule again, applied to the news section.
                clNews.setVisibility(StringUtils.isEmpty(news.getTitle()) && StringUtils.isEmpty(news.getSubTitle()) ? View.GONE : View.VISIBLE);
                newsAdapter.setNewData(news.getList());
            } else {
                clNews.setVisibility(View.GONE);
                rvNews.setVisibility(View.GONE);
            }
            
            HomeObjBean bottomSlogo = homeData.getBottomSlogo();
            if (bottomSlogo != null && !StringUtils.isEmpty(bottomSlogo.getImg())) {
                ImageLoader.load(context, bottomSlogo.getImg(), ivSlogoBottom);
                ivSlogoBottom.setVisibility(View.VISIBLE);
            } else {
                ivSlogoBottom.setVisibility(View.GONE);
            }
            
            HomeObjBean qrCode = homeData.getQrCode();
            if (qrCode != null && !StringUtils.isEmpty(qrCode.getImg())) {
                ivQrCode.setVisibility(View.VISIBLE);
                tvQrCodeTitle.setVisibility(View.VISIBLE);
                ImageLoader.load(context, qrCode.getImg(), ivQrCode);
                tvQrCodeTitle.setText(qrCode.getTitle());
            } else {
                ivQrCode.setVisibility(View.GONE);
                tvQrCodeTitle.setVisibility(View.GONE);
            }

            //接口返回，非缓存数据
            if (fromServer && !MMKV.defaultMMKV().decodeBool("sp_key_homepage_guide58")) {
                MMKV.defaultMMKV().encode("sp_key_homepage_guide58", true);
                showGuideDialog(homeData.getGuide());
            }

            // Both phone numbers are written on every successful bind, whether from the cache or
            // the server.
            MMKV.defaultMMKV().encode("sp_key_complaint_phone", homeData.getComplaintPhone());
            MMKV.defaultMMKV().encode("sp_key_SERVICE_phone", homeData.getConsultationPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
    
    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy.
        EventBusHelper.getInstance().register(this);
        srl.setOnRefreshListener(this);
        
        // The main and ad banners share this fragment as click listener; OnBannerClick tells them
        // apart by item type.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerHomeAdapter())
                .setOnBannerListener(this);

        bannerNotices.addBannerLifecycleObserver(this)
                .setAdapter(new BannerNoticeAdapter())
                .setUserInputEnabled(false);

        bannerAd.addBannerLifecycleObserver(this)
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);

        serviceAdapter.bindToRecyclerView(rvService);
        subServiceAdapter.bindToRecyclerView(rvSubService);
        advantageAdapter.bindToRecyclerView(rvAdvantage);
        newsAdapter.bindToRecyclerView(rvNews);
        
        // All four adapters share onItemClick, which dispatches on the item's class.
        serviceAdapter.setOnItemClickListener(this);
        subServiceAdapter.setOnItemClickListener(this);
        advantageAdapter.setOnItemClickListener(this);
        newsAdapter.setOnItemClickListener(this);

        // The advantage list is also added as an observer of this fragment's lifecycle.
        getLifecycle().addObserver(rvAdvantage);
    }
    
    @Override
    protected void loadData() {
        // The cache is bound before any network call, so the screen shows the last saved data
        // first.
        String cache = MMKV.defaultMMKV().decodeString("sp_key_home_data");
        if (!TextUtils.isEmpty(cache)) {
            try {
                // The TypeReference keeps the generic type, so data.data parses as HomeEntity. A
                // parse failure is printed and skipped, and the server load below still runs.
                DouResponse<HomeEntity> data = JSON.parseObject(cache, new TypeReference<DouResponse<HomeEntity>>(DouResponse.class){});
                if (data != null) {
                    homeData = data.data;
                    bindHomeData(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The home refresh and the upgrade check run at the same time, and showDialogAct waits for
        // both.
        srl.autoRefresh();
        checkUpgrade();
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadHomeData();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.getInstance().remove(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        // Only these three messages cause a reload; any other string is ignored.
        if ("event_login_success".equals(msg) || "event_logout_success".equals(msg) || "event_pay_success_order".equals(msg)) {
            loadHomeData();
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // HomeArrBean items come from the main banner and AdEntity items from the ad banner. An ad
        // with null params does nothing.
        if (data instanceof HomeArrBean) {
            HomeArrBean entity = (HomeArrBean) data;
            ActionRouter.openAction(context, entity.getActionType(), entity.getParams(), entity.getAdId(), entity.getUmengKey());
        } else if (data instanceof AdEntity) {
            AdEntity entity = (AdEntity) data;
            AdEntity.ParamsBean adParams = entity.getParams();
            if (adParams != null) {
                ActionRouter.openAdAction(context, adParams.getAppActionType(), adParams, entity.getAdId());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items of any other class, and null items, are ignored.
        Object item = adapter.getItem(position);
        if (item != null) {
            if (item instanceof HomeArrBean) {
                HomeArrBean entity = (HomeArrBean) item;
                ActionRouter.openAction(context, entity.getActionType(), entity.getParams(), entity.getAdId(), entity.getUmengKey());
            } else if (item instanceof HomeObjBean) {
                HomeObjBean entity = (HomeObjBean) item;
                ActionRouter.openAction(context, entity.getActionType(), entity.getParams(), entity.getAdId(), entity.getUmengKey());
            }
        }
    }

    @OnClick({R.id.tv_advantage_sub_title, R.id.tv_about_sub_title, R.id.tv_news_sub_title, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        HomeObjBean entity = null;
        // Each subtitle and the QR image map to their section of homeData, so a click uses that
        // section's action fields.
        switch (view.getId()) {
            case R.id.tv_advantage_sub_title:
                entity = homeData.getAdvantage();
                break;
            case R.id.tv_about_sub_title:
                entity = homeData.getAbout();
                break;
            case R.id.tv_news_sub_title:
                entity = homeData.getNews();
                break;
            case R.id.iv_qr_code:
                entity = homeData.getQrCode();
                break;
            default:
                break;
        }
        if (entity != null) {
            // Action type "18" shows the section's image in a dialog and records its tracking key
            // instead of routing.
            if ("18".equals(entity.getActionType())) {
                DialogHelper.showImageDialog(context, "", "", entity.getImg());
                EventTracker.track(context, entity.getUmengKey());
            } else {
                ActionRouter.openAction(context, entity.getActionType(), entity.getParams(), entity.getAdId(), entity.getUmengKey());
            }
        }
    }
}
