/*
 * Assigns ServiceListFragment's banner and recycler view from an inflated layout, and clears them
 * again in unbind(). The lookups throw if either id is missing or holds another view type, and
 * unbind() throws if it is called a second time.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.youth.banner.Banner;

public class ServiceListFragment_ViewBinding implements Unbinder {
    private ServiceListFragment target;

    @UiThread
    public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
        this.target = target;

        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first marks this binding as used, so a repeat call hits the exception
        // below.
        ServiceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerAd = null;
        target.rv = null;
    }
}
