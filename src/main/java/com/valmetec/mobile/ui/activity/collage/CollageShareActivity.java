/*
 * Runs the share page for one group-buy activity, whose id arrives in the intent. It offers three
 * share modes: link, poster image and text. initData lists the modes, selects the first and starts
 * loadShareData. The server response fills the preview images, the text list and the cached share
 * fields. The share button opens a bottom dialog that reads the selected mode from modeAdapter and
 * shares to WeChat friends or Moments. In text mode, tapping a text row copies it and opens the
 * system share sheet. Until the response arrives the cached fields stay empty, so the share
 * methods do nothing.
 */
package com.valmetec.mobile.ui.activity.collage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CollageShareEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.CollageShareModeAdapter;
import com.valmetec.mobile.ui.adapter.CollageShareTextAdapter;

import java.util.Arrays;
import java.util.Map;

import network.HttpResult;
import util.ImageLoader;
import util.EventTracker;

/**
 * 拼团分享的页面
 */
public class CollageShareActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Views are assigned by CollageShareActivity_ViewBinding. That class also routes clicks on
     * iv_img, iv_img_match and tv_share to onViewClicked.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rv_mode)
    RecyclerView rvMode;
    @BindView(R.id.rv_text)
    RecyclerView rvText;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Full-size poster overlay. Tapping ivImg shows it; tapping the overlay itself or the toolbar
     * navigation hides it.
     */
    @BindView(R.id.iv_img_match)
    ImageView ivImgMatch;

    /**
     * Holds the three mode labels and the current selection. The click handlers and share methods
     * compare getSelectedMode() against the label strings to decide what to share.
     */
    private CollageShareModeAdapter modeAdapter = new CollageShareModeAdapter();
    private CollageShareTextAdapter textAdapter = new CollageShareTextAdapter();

    /**
     * 拼团活动ID
     */
    private String collageId;

    /**
     * 分享链接的地址
     */
    private String shareLinkUrl = "";

    /**
     * 分享的图片地址
     */
    private String sharePosterImage = "";

    /**
     * 复制的文本内容
     */
    private String copiedText = "";

    /**
     * 分享标题
     */
    private String shareLinkTitle = "";
    /**
     * 分享文案
     */
    private String shareLinkContent = "";
    /**
     * 分享图标
     */
    private String shareLinkImage = "";

    /**
     * If the user is not logged in, this opens the login page and never starts this one. The id is
     * passed under "action_id", the key initData reads back.
     */
    public static void start(@NonNull Context context, String actionId) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, CollageShareActivity.class);
        intent.putExtra("action_id", actionId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collage_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        collageId = getIntentString("action_id");
        // Toolbar navigation goes to onClick, which closes the poster overlay first before leaving
        // the page.
        toolbar.setNavigationOnClickListener(this);
        // Clears the list, then adds the three labels, so index 0 is link mode. Selecting it makes
        // link sharing the default until the user taps another mode.
        modeAdapter.setNewData(null);
        modeAdapter.addData(Arrays.asList(
                getString(R.string.collage_share_mode_link),
                getString(R.string.collage_share_mode_img),
                getString(R.string.collage_share_mode_text)
        ));
        modeAdapter.setSelectedMode(modeAdapter.getItem(0));
        modeAdapter.setOnItemClickListener(this);
        rvMode.setAdapter(modeAdapter);
        textAdapter.setOnItemChildClickListener(this);
        rvText.setAdapter(textAdapter);
        // Runs after both adapters are attached, so the response can fill textAdapter directly.
        loadShareData();

    }

    private void loadShareData() {

        Map<String, String> map = DouHttp.signMap();
        // The server identifies the activity by the "collageId" parameter added to the map from
        // DouHttp.signMap.
        map.put("collageId", collageId);
        DouHttp.post(DouUrl.COLLAGE_SHARE, this, map,
                new DouJsonCallback<DouResponse<CollageShareEntity>>() {
                    @Override
                    public void onSuccess(final HttpResult<DouResponse<CollageShareEntity>> result) {
                        DouResponse<CollageShareEntity> entity = result.getBody();
                        // If the body or its data is missing, the method returns with previews
                        // blank and share fields still empty, so a later share attempt silently
                        // does nothing.
                        if (entity == null) {
                            return;
                        }
                        CollageShareEntity data = entity.data;
                        if (data == null) {
                            return;
                        }
                        ImageLoader.loadAny(context, data.getBanner(), ivBanner);
                        ImageLoader.loadAny(context, data.getShareLinkPreviewImage(), ivLink);
                        // The same poster URL feeds both the inline preview and the full-size
                        // overlay.
                        ImageLoader.loadAny(context, data.getSharePosterImage(), ivImg);
                        ImageLoader.loadAny(context, data.getSharePosterImage(), ivImgMatch);
                        textAdapter.setNewData(data.getShareTextList());
                        // These cached values are read later by shareLink and shareImage. A null
                        // URL or poster counts as empty in their TextUtils.isEmpty checks.
                        shareLinkUrl = data.getShareLinkUrl();
                        sharePosterImage = data.getSharePosterImage();
                        shareLinkTitle = data.getShareLinkTitle();
                        shareLinkContent = data.getShareLinkContent();
                        shareLinkImage = data.getShareLinkImage();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows the preview for the tapped mode. Text mode hides the share button, because text is
        // shared per row through onItemChildClick instead of the dialog.
        String mode = modeAdapter.getItem(position);
        if (getString(R.string.collage_share_mode_link).equals(mode)) {
            ivLink.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
            rvText.setVisibility(View.GONE);
            tvShare.setVisibility(View.VISIBLE);
        } else if (getString(R.string.collage_share_mode_img).equals(mode)) {
            ivLink.setVisibility(View.GONE);
            ivImg.setVisibility(View.VISIBLE);
            rvText.setVisibility(View.GONE);
            tvShare.setVisibility(View.VISIBLE);
        } else if (getString(R.string.collage_share_mode_text).equals(mode)) {
            ivLink.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
            rvText.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
        }
        // Stores the selection that the share button and dialog read later.
        modeAdapter.setSelectedMode(mode);
        // Posted so the scroll runs after the visibility changes have been laid out. Scrolling
        // immediately would use the old content height.
        new Handler().post(CollageShareActivity.this::scrollToOffset);
    }

    @Override
    public void onClick(View v) {
        // Back navigation first dismisses the poster overlay if it is open; only a second press
        // finishes the activity.
        if (ivImgMatch.getVisibility() == View.VISIBLE) {
            ivImgMatch.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tracks the event and copies the tapped row's text. The toast appears only if the
        // clipboard service is available, but openCopiedText runs in either case.
        EventTracker.track(context, "collage_share_text");
        copiedText = textAdapter.getItem(position);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, copiedText));
            ToastUtils.showShort(R.string.collage_copy_txt);
        }
        openCopiedText();
    }

    private void showShareDialog() {
        // Bottom sheet listing WeChat friends and Moments; touching outside or pressing back
        // dismisses it.
        Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
        dialog.setContentView(R.layout.dialog_collage_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width, content height, anchored at the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.findViewById(R.id.tv_wx_friend).setOnClickListener(v -> shareToWeixinFriend(dialog, v));
        dialog.findViewById(R.id.tv_wx_circle).setOnClickListener(v -> shareToWeixinCircle(dialog, v));
    }

    private void shareToWeixinCircle(Dialog dialog, View v) {
        // The mode is read when the target is tapped. A mode matching neither branch just
        // dismisses the dialog.
        String mode = modeAdapter.getSelectedMode();
        if (getString(R.string.collage_share_mode_link).equals(mode)) {
            shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (getString(R.string.collage_share_mode_img).equals(mode)) {
            shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        dialog.dismiss();
    }

    private void shareToWeixinFriend(Dialog dialog, View v) {
        // Same dispatch as shareToWeixinCircle, but targets WeChat friends.
        String mode = modeAdapter.getSelectedMode();
        if (getString(R.string.collage_share_mode_link).equals(mode)) {
            shareLink(SHARE_MEDIA.WEIXIN);
        } else if (getString(R.string.collage_share_mode_img).equals(mode)) {
            shareImage(SHARE_MEDIA.WEIXIN);
        }
        dialog.dismiss();
    }

    private void shareImage(SHARE_MEDIA shareMedia) {
        // Does nothing if the poster URL has not been loaded. The app logo serves as the
        // thumbnail.
        if (!TextUtils.isEmpty(sharePosterImage)) {
            UMImage umImage = new UMImage(context, sharePosterImage);
            umImage.setThumb(new UMImage(context, R.mipmap.ic_logo));
            new ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withText(sharePosterImage)
                    .withMedia(umImage)
                    .share();
        }
    }

    private void shareLink(SHARE_MEDIA shareMedia) {
        // Requires a loaded link URL. The title, description and thumbnail come from the same
        // response and are not checked.
        if (!TextUtils.isEmpty(shareLinkUrl)) {
            UMImage umImage = new UMImage(context, shareLinkImage);
            UMWeb web = new UMWeb(shareLinkUrl);
            web.setTitle(shareLinkTitle);
            web.setThumb(umImage);
            web.setDescription(shareLinkContent);
            new ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withMedia(web)
                    .share();
        }
    }

    private void openCopiedText() {
        // Skips the chooser when the tapped row has no text.
        if (!TextUtils.isEmpty(copiedText)) {
            startActivity(IntentUtils.getShareTextIntent(copiedText));
        }

    }

    private void scrollToOffset() {
        // Scrolls to the bottom so the preview that was just shown is in view.
        nsv.fullScroll(View.FOCUS_DOWN);
    }

    @OnClick({R.id.iv_img, R.id.iv_img_match, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                ivImgMatch.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_img_match:
                ivImgMatch.setVisibility(View.GONE);
                break;
            case R.id.tv_share: {
                // Records which share mode the user started from, then opens the dialog. The
                // dialog reads the mode again when a target is tapped.
                String mode = modeAdapter.getSelectedMode();
                if (getString(R.string.collage_share_mode_link).equals(mode)) {
                    EventTracker.track(context, "collage_share_link");
                } else if (getString(R.string.collage_share_mode_img).equals(mode)) {
                    EventTracker.track(context, "collage_share_img");
                }
                showShareDialog();
                break;
            }
            default:
                break;
        }
    }
}
