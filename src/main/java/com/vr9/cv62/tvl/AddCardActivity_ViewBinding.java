/*
 * Connects AddCardActivity's annotated view fields and back-button handler to the views under the
 * given root, and undoes that in unbind. The constructor looks up each view by ID and assigns it
 * to the target. unbind clears those fields and the click listener, so the activity's late
 * callbacks see null views.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View backView;

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, so a layout
    // change fails here at bind time.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tips_top = Utils.findRequiredViewAsType(source, R.id.tv_tips_top, "field 'tv_tips_top'", TextView.class);
    target.tv_tips_bottom = Utils.findRequiredViewAsType(source, R.id.tv_tips_bottom, "field 'tv_tips_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_bg = null;
    target.tv_title = null;
    target.tv_tips_top = null;
    target.tv_tips_bottom = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
