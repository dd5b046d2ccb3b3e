/*
 * Connects UserInfoActivity to its layout. It fills the toolbar, avatar, nickname, phone and
 * password fields and routes clicks on the avatar area and the submit view to onViewClicked. The
 * two clicked views are kept so that unbind can detach their listeners; unbind clears every field
 * and may be called only once.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View avatarView;

  private View submitView;

  /**
   * Every lookup is required and throws if its id is missing from the layout. The avatar and
   * submit views get debounced listeners that drop rapid repeat clicks.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, 2131296611, "field 'ivHead'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, 2131296494, "field 'etName'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, 2131297324, "field 'tvPhoneNumber'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, 2131296495, "field 'etPassword'", EditText.class);
    // These two views have no fields; the references exist only so that unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, 2131296732, "method 'onViewClicked'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297346, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw IllegalStateException before anything else is
   * touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHead = null;
    target.etName = null;
    target.tvPhoneNumber = null;
    target.etPassword = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
