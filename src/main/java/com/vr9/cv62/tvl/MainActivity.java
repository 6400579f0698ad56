package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * The launcher: one entry per card kind, and the entries of the other screens.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    /**
     * These ids must match ENTRY_IDS in MainActivity_ViewBinding, which is what actually routes
     * the clicks here.
     */
    @OnClick({R.id.tv_custom, R.id.tv_meal, R.id.tv_bus, R.id.tv_home, R.id.tv_company,
            R.id.tv_my_card, R.id.tv_precautions, R.id.tv_rename})
    public void onViewClicked(View view) {
        // A click is dropped if it comes within FAST_CLICK_MS of the previous one. The dropped
        // click still resets the timer.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_custom:
                // The number is passed on as the "type" extra: 0 custom, 1 meal, 2 bus, 3 home, 4
                // company. This mapping is what the tests check.
                AddCardActivity.startActivity(this, 0);
                break;
            case R.id.tv_meal:
                AddCardActivity.startActivity(this, 1);
                break;
            case R.id.tv_bus:
                AddCardActivity.startActivity(this, 2);
                break;
            case R.id.tv_home:
                AddCardActivity.startActivity(this, 3);
                break;
            case R.id.tv_company:
                AddCardActivity.startActivity(this, 4);
                break;
            case R.id.tv_my_card:
                startActivity(new Intent(this, MyCardActivity.class));
                break;
            case R.id.tv_precautions:
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.tv_rename:
                startActivity(new Intent(this, RenameActivity.class));
                break;
        }
    }
}
