package com.vr9.cv62.tvl.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout, binds its views through its *_ViewBinding and then calls
 * initView; the bindings are cleared again in onDestroy.
 */
public abstract class BaseActivity extends Activity {

    /**
     * A second click within this time of the previous one counts as a fast click.
     */
    public static final long FAST_CLICK_MS = 500;

    public Unbinder unbinder;
    public long lastClickTime;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must follow setContentView, because binding looks the views up in that layout.
        unbinder = ButterKnife.bind(this);
        // Runs after binding, so subclass fields such as iv_screen are already set.
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields and listeners that bind() set. It throws if called a second time.
        unbinder.unbind();
    }

    /**
     * Gives the spacer view the status bar's height.
     */
    public void setStatusHeight(View view) {
        // Returns 0 when the platform has no such dimen, and the spacer then gets height 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Needs existing layout params, so the view must come from an inflated layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }

    /**
     * Shrinks the view slightly while it is pressed; the touch is not consumed, so the click
     * still goes through.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setScaleX(0.95f);
                    v.setScaleY(0.95f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    break;
            }
            return false;
        });
    }

    public boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // A lastClickTime of 0 means no click yet. With clicks at 1000 and 1400 ms the second is
        // fast; at 1000 and 1500 it is not, since 500 is not below 500.
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }
}
