/*
 * Shows the share screen to a logged-in user and lets them send a share image to WeChat or view it
 * full screen. launch sends a logged-out caller to LoginActivity instead. initData wires the
 * toolbar, two banners and the top image's animation, then calls loadShareInfo. A successful
 * response fills five background images, both banners and shareImageUrl, which onViewClicked later
 * reads. The full-screen ivFtf image behaves as an overlay: back press, the toolbar navigation and
 * a tap on it each hide it first, and only back and the toolbar close the screen once it is
 * hidden.
 */
package com.valmetec.mobile.ui.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.blankj.utilcode.util.ToastUtils;
import com.valmetec.mobile.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ShareEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.youth.banner.Banner;

import manager.ActivityStack;

import network.HttpResult;

import adapter.GainAdapter;
import adapter.GainRankingAdapter;

import util.ImageLoader;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_text)
    Banner bannerText;
    @BindView(R.id.banner_text2)
    Banner bannerText2;
    @BindView(R.id.iv_ftf)
    ImageView ivFtf;
    @BindView(R.id.iv_share_bg1)
    ImageView ivShareBg1;
    @BindView(R.id.iv_share_bg2)
    ImageView ivShareBg2;
    @BindView(R.id.iv_share_bg3)
    ImageView ivShareBg3;
    @BindView(R.id.iv_share_bg4)
    ImageView ivShareBg4;
    @BindView(R.id.iv_share_bg5)
    ImageView ivShareBg5;
    @BindView(R.id.iv_share_top)
    ImageView ivShareTop;
    /**
     * Stays empty until loadShareInfo succeeds. The share branch does nothing while it is empty;
     * the full-screen branch loads it anyway.
     */
    private String shareImageUrl = "";

    /**
     * Checks the session first, so a logged-out caller is shown the login screen and this activity
     * is not started.
     */
    public static void launch(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        // Both banners are tied to this activity's lifecycle and cannot be swiped by the user.
        // They hold no items until loadShareInfo passes them the gain lists.
        bannerText.addBannerLifecycleObserver(this).setAdapter(new GainAdapter()).setUserInputEnabled(false);
        bannerText2.addBannerLifecycleObserver(this).setAdapter(new GainRankingAdapter()).setUserInputEnabled(false);
        // setAnimation only attaches the animation to ivShareTop; start() is what makes it begin
        // on the next drawn frame.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.hyperspace_jump);
        ivShareTop.setAnimation(hyperspaceJumpAnimation);
        hyperspaceJumpAnimation.start();

        loadShareInfo();
    }

    private void loadShareInfo() {
        // Sends only the signed base parameters. Only success is handled here: a null body or null
        // data returns early, leaving the images blank and shareImageUrl empty.
        DouHttp.post(DouUrl.GET_SHARE_LINK_INFO, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<ShareEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<ShareEntity>> response) {
                DouResponse<ShareEntity> body = response.getBody();
                if (body == null)
                    return;
                ShareEntity entity = body.data;
                if (entity == null)
                    return;
                shareImageUrl = entity.getShareImageUrl();
                ImageLoader.load(context,entity.getImgA(),ivShareBg1);
                ImageLoader.load(context,entity.getImgB(),ivShareBg2);
                ImageLoader.load(context,entity.getImgC(),ivShareBg3);
                ImageLoader.load(context,entity.getImgD(),ivShareBg4);
                ImageLoader.load(context,entity.getImgE(),ivShareBg5);
                bannerText.setDatas(entity.getGainList());
                bannerText2.setDatas(entity.getGainRankingList());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the full-screen image is showing, the first back press only hides it and a second
        // one leaves the screen.
        if (ivFtf.getVisibility() == View.VISIBLE) {
            ivFtf.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Each id listed here is matched by a case label in the switch below, including the numeric
     * ones, and the binding class attaches this method to the view with each id.
     */
    @OnClick({R.id.tv_share_record, 2131296651, R.id.iv_ftf, R.id.iv_share_top, 2131296650, 2131296649})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_record:
                ShareRecordActivity.launch(context);
                break;
            // WeChat share buttons
            case 2131296649:
            case 2131296650:
            case R.id.iv_share_top:
                // The install check comes first: without WeChat only a toast is shown and nothing
                // is shared.
                boolean isInstall = UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN);
                if (!isInstall) {
                    ToastUtils.showShort(R.string.you_wechat_not_installed);
                } else {
                    // An empty URL, for example a tap before loadShareInfo has returned, makes the
                    // tap silently do nothing.
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        // The remote image is sent with a local mipmap as its thumbnail, and the
                        // same URL also goes along as the share text.
                        UMImage image = new UMImage(context, shareImageUrl);
                        //设置缩略图
                        image.setThumb(new UMImage(context, R.mipmap.icon_folw));
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(shareImageUrl)
                                .withMedia(image)
                                .share();
                    }
                }
                break;
            // shows the share image full screen
            case 2131296651:
                // The image is loaded into ivFtf before ivFtf is made visible; the iv_ftf case
                // below and the back handling hide it again.
                ImageLoader.load(context,shareImageUrl,ivFtf);
                ivFtf.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_ftf:
                ivFtf.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar navigation click with the same overlay-first rule as onBackPressed.
        if (ivFtf.getVisibility() == View.VISIBLE) {
            ivFtf.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the shared ActivityStack once it is destroyed.
        ActivityStack.getInstance().remove(this);
    }
}
