/*
 * Lets the user name and store a card: the caller passes a uid and a numeric type through
 * startActivity, initView turns the type into a label and proposes a default name, and saveCard
 * writes a CardBean through LitePal. The default name takes its number from the cardPos
 * preference, which initView advances every time it runs, whether or not a card is saved. After
 * saving, the screen opens MyCardActivity and finishes itself.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CardBean;

import app.card.nfc.core.util.AppUtils;
import lib.base.ui.util.KeyboardHelper;

@SuppressLint("NonConstantResourceId")
public class SaveCardActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_add_success)
    public TextView tv_add_success;

    /**
     * Replaced by the uid extra; getStringExtra yields null if the extra was not supplied.
     */
    public String uid = "";
    public int cardType;
    /**
     * Set on the first accepted save and never cleared, so repeat taps before finish do nothing.
     */
    public boolean saving;
    public String cardName = "";

    /**
     * Writes the two extras initView reads back under the keys uid and type.
     */
    public static void startActivity(Context context, int type, String cardId) {
        Intent intent = new Intent(context, SaveCardActivity.class);
        intent.putExtra("uid", cardId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_save_card;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(tv_save);
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            cardType = getIntent().getIntExtra("type", 0);
        }
        // Any type outside 0 to 4 keeps this default label.
        String cardKind = "门禁卡";
        switch (cardType) {
            case 0:
                cardKind = "自定义卡";
                break;
            case 1:
                cardKind = "随身饭卡";
                break;
            case 2:
                cardKind = "便携公交卡";
                break;
            case 3:
                cardKind = "小区门禁卡";
                break;
            case 4:
                cardKind = "公司门卡";
                break;
        }
        tv_title.setText(cardKind);
        tv_save.setText("保存" + cardKind);
        tv_add_success.setText("成功添加一个" + cardKind);

        // With type 0 and cardPos unset, the four-character label gets suffix -1, a 6-character
        // name shown as 6/8; cardPos is then stored as 2.
        cardName = cardKind + "-" + PreferenceUtil.getInt("cardPos", 1);
        et_name.setText(cardName);
        // Places the cursor after the proposed name.
        et_name.setSelection(et_name.getText().toString().length());
        tv_num.setText(et_name.getText().toString().length() + "/8");
        PreferenceUtil.put("cardPos", PreferenceUtil.getInt("cardPos", 1) + 1);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts on every edit; the limit of 8 is only displayed, not enforced here.
                tv_num.setText(et_name.getText().toString().length() + "/8");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        KeyboardHelper.hideKeyboard(SaveCardActivity.this);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardHelper.hideKeyboard(SaveCardActivity.this);
                finish();
                break;
            case R.id.tv_save:
                saveCard();
                break;
        }
    }

    public final void saveCard() {
        // Only a fully empty name is rejected; whitespace-only names pass.
        cardName = et_name.getText().toString();
        if (cardName.equals("")) {
            AppUtils.showToast(SaveCardActivity.this, "名称不能为空！");
            return;
        }
        if (saving) return;
        saving = true;
        CardBean bean = new CardBean();
        // This millisecond string is the key MyCardActivity deletes by.
        bean.setNameId(String.valueOf(System.currentTimeMillis()));
        bean.setUid(uid);
        bean.setName(cardName);
        bean.setAddTime(AppUtils.currentDate());
        bean.setType(cardType);
        bean.save();
        KeyboardHelper.hideKeyboard(SaveCardActivity.this);
        // A new MyCardActivity is started so the saved card appears in a freshly loaded list.
        startActivity(new Intent(SaveCardActivity.this, MyCardActivity.class));
        finish();
    }
}
