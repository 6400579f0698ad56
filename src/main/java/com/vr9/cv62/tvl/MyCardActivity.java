/*
 * Lists the cards stored through LitePal and lets the user open or delete them, opening the card
 * dialog only when NFC is present and switched on. initView builds the adapter first and then
 * fills it, and each delete reloads the whole list so the empty-state tip matches the row count.
 * Foreground dispatch is switched on when the card dialog shows and off when it is dismissed, and
 * onResume turns it back on if the dialog is still open.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CardBean;

import app.cards.CardListAdapter;
import app.card.nfc.core.util.AppUtils;
import app.card.nfc.core.util.NfcDialogHelper;
import lib.base.ui.util.KeyboardHelper;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class MyCardActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.rv_card)
    public RecyclerView rv_card;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    /**
     * Null when the device has no NFC hardware, a case checkNfcAvailable and both dispatch methods
     * test for.
     */
    public NfcAdapter nfcAdapter;
    public List<CardBean> cards;
    public CardListAdapter cardAdapter;
    /**
     * Targets this same activity, so tags caught by foreground dispatch are delivered back here.
     */
    public PendingIntent pendingIntent;
    /**
     * Set the first time the guide branch runs; nothing shown here clears it, so later checks only
     * toast.
     */
    public boolean guideShown = false;
    /**
     * Cleared in onResume, so the settings page opens at most once per visit to this screen.
     */
    public boolean settingsPrompted = false;

    /**
     * Static forwarders let the anonymous listeners in setupAdapter reach this activity's instance
     * methods.
     */
    public static boolean isNfcReady(MyCardActivity activity) {
        return activity.checkNfcAvailable();
    }

    public static void enableNfcDispatchOf(MyCardActivity activity) {
        activity.enableNfcDispatch();
    }

    public static void disableNfcDispatchOf(MyCardActivity activity) {
        activity.disableNfcDispatch();
    }

    public static void reloadCardsOf(MyCardActivity activity) {
        activity.loadCards();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_card;
    }

    public final void loadCards() {
        // Reads every stored card; the tip appears only when the result is empty, e.g. after
        // deleting the last card.
        cards = LitePal.findAll(CardBean.class);
        cardAdapter.setCards(cards);
        if (cards.size() > 0) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // The adapter must exist before loadCards hands it the list; swapping these calls would
        // dereference a null cardAdapter.
        setupAdapter();
        loadCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        settingsPrompted = false;
        // Dispatch is restored only while the card dialog is open, matching its show and dismiss
        // callbacks.
        if (NfcDialogHelper.isCardDialogShowing()) {
            enableNfcDispatch();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDefaultAdapter returns null on hardware without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MyCardActivity.class), 0);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        if (view.getId() == R.id.iv_back) {
            KeyboardHelper.hideKeyboard(this);
            finish();
        }
    }

    // Returns true only when the device has NFC and it is switched on
    public final boolean checkNfcAvailable() {
        if (nfcAdapter == null) {
            AppUtils.showToast(this, "抱歉您的手机暂不支持NFC功能！");
            return false;
        }
        if (!nfcAdapter.isEnabled()) {
            // When either holds, the user gets the in-app guide once and a toast on later attempts
            // instead of the system settings page.
            if (BFYConfig.getTenseCity() || AppUtils.isLimitedMode()) {
                if (!guideShown) {
                    guideShown = true;
                    NfcDialogHelper.showNfcGuide(this);
                } else {
                    AppUtils.showToast(this, "请前往系统设置页面开启NFC功能！");
                }
                return false;
            }
            // Setting the flag first means the settings page opens once until onResume clears it.
            // banAd is stored before leaving for system settings.
            if (!settingsPrompted) {
                settingsPrompted = true;
                PreferenceUtil.put("banAd", true);
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                AppUtils.showToast(this, "该功能需开启手机NFC功能！");
                return false;
            }
            // Repeat checks in the same visit open no page and show no toast.
            return false;
        }
        return true;
    }

    public final void setupAdapter() {
        // cards is still null on first setup; loadCards supplies the list right after.
        cardAdapter = new CardListAdapter(this, cards, new CardListAdapter.CardActionListener() {
            @Override
            public void onCardClick(CardBean card) {
                if (isFastClick()) return;
                // If the check fails, checkNfcAvailable has already shown its guide, toast or
                // settings page.
                if (!MyCardActivity.isNfcReady(MyCardActivity.this)) return;
                NfcDialogHelper.showCardDialog(MyCardActivity.this, card, new NfcDialogHelper.CardDialogListener() {
                    @Override
                    public void delete() {
                        // Removes every row with this nameId; SaveCardActivity fills nameId from
                        // the save time in milliseconds, so normally one card matches.
                        LitePal.deleteAll(CardBean.class, "nameId = ?", card.getNameId());
                        reloadCardsOf(MyCardActivity.this);
                    }

                    @Override
                    public void dismiss() {
                        disableNfcDispatchOf(MyCardActivity.this);
                    }

                    @Override
                    public void show() {
                        enableNfcDispatchOf(MyCardActivity.this);
                    }
                });
            }

            @Override
            public void delete(CardBean bean) {
                LitePal.deleteAll(CardBean.class, "nameId = ?", bean.getNameId());
                reloadCardsOf(MyCardActivity.this);
            }
        });
        rv_card.setAdapter(cardAdapter);
    }

    public final void disableNfcDispatch() {
        if (isFinishing()) {
            return;
        }
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    public final void enableNfcDispatch() {
        if (isFinishing()) {
            return;
        }
        // Null filters and tech lists route any discovered tag to pendingIntent.
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }
}
