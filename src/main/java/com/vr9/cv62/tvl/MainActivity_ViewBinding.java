package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the launcher's spacer and routes every entry's click to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Every id must exist in activity_main, or findRequiredView throws while binding.
   */
  public static final int[] ENTRY_IDS = {R.id.tv_custom, R.id.tv_meal, R.id.tv_bus, R.id.tv_home,
      R.id.tv_company, R.id.tv_my_card, R.id.tv_precautions, R.id.tv_rename};

  public MainActivity target;

  public View[] entryViews = new View[ENTRY_IDS.length];

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // One debouncing listener shared by all entries. After a click, further clicks are ignored
    // until the main looper has run.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    for (int i = 0; i < ENTRY_IDS.length; i++) {
      // The description string only appears in the exception thrown when the view is missing.
      entryViews[i] = Utils.findRequiredView(source, ENTRY_IDS[i], "method 'onViewClicked'");
      entryViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, so unbind() must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    // Detaches the listeners so the views no longer reach the activity.
    for (int i = 0; i < entryViews.length; i++) {
      entryViews[i].setOnClickListener(null);
      entryViews[i] = null;
    }
  }
}
