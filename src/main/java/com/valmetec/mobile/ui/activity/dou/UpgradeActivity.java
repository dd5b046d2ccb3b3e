/*
 * Shows an app upgrade prompt. start packs the offered version's tips, version name, upgrade type
 * and download address into the launching intent, and initData reads them back into the views and
 * into the upgradeType and downloadUrl fields. Those two fields drive everything else:
 * onViewClicked either opens downloadUrl with a VIEW intent or closes the screen, and type 1 hides
 * both dismiss controls while onBackPressed ignores back. The screen is started even when no
 * details are attached.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ApkUpEntity;

import manager.ActivityStack;

import java.util.ArrayList;

public class UpgradeActivity extends BaseActivity {

    @BindView(2131297394)
    TextView tvVersionName;
    @BindView(2131297389)
    TextView tvUpgradeInfo;
    @BindView(2131297289)
    TextView tvNoUpgrade;
    @BindView(2131296598)
    ImageView ivClose;

    /**
     * Read from the intent in initData, then compared with 1 both by onBackPressed and when
     * setting the visibility of the dismiss controls.
     */
    private int upgradeType;
    /**
     * May be null or empty, and in that case a download click falls back to a fixed address.
     */
    private String downloadUrl;

    public static void start(@NonNull Context context, ApkUpEntity apkUpEntity) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // Every branch reaches startActivity; when a check fails, the intent simply carries no
        // extras.
        if (apkUpEntity != null) {
            ApkUpEntity.AndroidBean androidBean = apkUpEntity.getAndroid();
            if (androidBean != null) {
                // Only pass the upgrade details when the offered version code is newer than 58
                if (androidBean.getVersionCode() > 58) {
                    intent.putStringArrayListExtra("updateTips", androidBean.getUpdateTips());
                    intent.putExtra("versionName", androidBean.getVersionName());
                    intent.putExtra("upgradeType", androidBean.getUpgradeType());
                    intent.putExtra("downloadUrl", androidBean.getDownloadUrl());
                }
            }
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // upgrade type 1 is a forced upgrade: back is ignored
        if (upgradeType != 1) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492965;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().cancelTag(this);
    }

    @OnClick({2131297388, 2131297289, 2131296598})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131297388) {
            // startActivity throws ActivityNotFoundException when no app can open the address; the
            // catch prints it and the screen stays open.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // TextUtils.isEmpty treats null and the empty string alike, so either one uses the
                // fallback address.
                intent.setData(Uri.parse(TextUtils.isEmpty(downloadUrl) ? "https://m.app.example/m/app/download?from=app" : downloadUrl));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == 2131297289 || id == 2131296598) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any failure while reading extras or filling views is only printed, which leaves the
        // views partly filled.
        try {
            upgradeType = getIntentInt("upgradeType");
            downloadUrl = getIntentString("downloadUrl");
            String versionName = getIntentString("versionName");
            tvVersionName.setText(versionName);

            ArrayList<String> updateTips = getIntentStringList("updateTips");
            // Cleared first because the loop below only appends.
            tvUpgradeInfo.setText("");
            if (updateTips != null) {
                // Each tip is followed by a newline, so ["A", "B"] shows A and B on two lines with
                // a trailing line break; string concatenation renders a null tip as the text null.
                for (String tip : updateTips) {
                    tvUpgradeInfo.append("" + tip);
                    tvUpgradeInfo.append("\n");
                }
            }
            // With type 1 both dismiss controls are hidden, so together with onBackPressed the
            // screen cannot be dismissed from its own controls.
            tvNoUpgrade.setVisibility(upgradeType == 1 ? View.GONE : View.VISIBLE);
            ivClose.setVisibility(upgradeType == 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
