/*
 * Connects SaveCardActivity's six view fields to the views in an inflated layout and sends clicks
 * on the save and back buttons to its onViewClicked, each through a debounced listener. The save
 * button is both a bound field and a click target, so it is looked up once and that view serves
 * both. unbind nulls all six fields, detaches both listeners and throws if called again.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaveCardActivity_ViewBinding implements Unbinder {
  public SaveCardActivity target;

  /**
   * saveView and backView are kept only so unbind can detach their listeners.
   */
  public View saveView;

  public View backView;

  @UiThread
  public SaveCardActivity_ViewBinding(final SaveCardActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_add_success = Utils.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
    // The back button has no field on the activity, only the click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    SaveCardActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_title = null;
    target.et_name = null;
    target.tv_num = null;
    target.tv_save = null;
    target.tv_add_success = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
