/*
 * Connects the tool list screen to its layout by looking up the toolbar and list views and storing
 * them in the activity's fields. The unbind method clears those fields and the stored target.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class ToolManagementActivity_ViewBinding implements Unbinder {
    private ToolManagementActivity target;

    @UiThread
    public ToolManagementActivity_ViewBinding(ToolManagementActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolManagementActivity target = this.target;
        // A second call throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
