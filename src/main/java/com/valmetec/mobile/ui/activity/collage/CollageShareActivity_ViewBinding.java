/*
 * Connects CollageShareActivity's fields to views in the given layout root, looking each up by id.
 * It also attaches click listeners to the poster, overlay and share views, all calling
 * onViewClicked. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every field, and calling it a second time throws.
 */
package com.valmetec.mobile.ui.activity.collage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class CollageShareActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private CollageShareActivity target;

    private View ivImgView;

    private View tvShareView;

    private View ivImgMatchView;

    @UiThread
    public CollageShareActivity_ViewBinding(CollageShareActivity target, View source) {
        this.target = target;
        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.rvMode = Utils.findRequiredViewAsType(source, R.id.rv_mode, "field 'rvMode'", RecyclerView.class);
        target.rvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rvText'", RecyclerView.class);
        target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
        View view;
        // Looked up once, then cast for the field, kept for unbind and given a listener, because
        // this view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        ivImgView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_img_match, "field 'ivImgMatch' and method 'onViewClicked'");
        target.ivImgMatch = Utils.castView(view, R.id.iv_img_match, "field 'ivImgMatch'", ImageView.class);
        ivImgMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local first, so the field can be cleared while the local is used to
        // null the activity's view fields.
        CollageShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.ivBanner = null;
        target.rvMode = null;
        target.rvText = null;
        target.ivLink = null;
        target.ivImg = null;
        target.tvShare = null;
        target.nsv = null;
        target.ivImgMatch = null;

        // Detaching the listeners drops their references to this binding and, through it, to the
        // activity.
        ivImgView.setOnClickListener(null);
        ivImgView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        ivImgMatchView.setOnClickListener(null);
        ivImgMatchView = null;
    }
}
