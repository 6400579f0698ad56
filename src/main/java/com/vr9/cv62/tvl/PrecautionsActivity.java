package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class PrecautionsActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_copyright)
    public TextView tv_copyright;

    @Override
    public int getLayout() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // Set at runtime, so this text replaces whatever the layout declares.
        tv_copyright.setText("Copyright © 示例工作室");
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // No isFastClick check runs here before finishing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
