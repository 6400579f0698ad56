/*
 * Guides the user through presenting an NFC card, then hands the card's ID to SaveCardActivity,
 * driving every step with delayed Handler callbacks. initView reads the card type from the launch
 * intent, styles the screen and arms a 10 s no-card reminder. Foreground dispatch, enabled in
 * onResume and disabled in onPause, routes discovered tags into onNewIntent. The first tag is
 * turned into a formatted ID, after which readTag reconnects to it once a second while a 5 s
 * timeout runs; a failed connection clears tagResolved so a later tag can start over. When the
 * timeout fires, a 6 s write phase with a dot animation ends by opening SaveCardActivity and
 * finishing.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.lib.common.core.util.NfcUtil;
import app.lib.common.core.util.ToastUtil;
import app.lib.common.core.util.nfc.NfcTagTech;

/**
 * 读取NFC卡片ID，写入完成后跳转到保存卡片页面
 */
@SuppressLint("NonConstantResourceId")
public class AddCardActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tips_top)
    TextView tv_tips_top;
    @BindView(R.id.tv_tips_bottom)
    TextView tv_tips_bottom;
    /**
     * 卡的类型
     */
    private int cardType;
    /**
     * 卡ID
     */
    private String cardId = "";
    /**
     * 是否解析过卡号
     */
    private boolean tagResolved;
    /**
     * Represents a tag which has been discovered by the NFC hardware.
     */
    private Tag tag;
    /**
     * 未贴卡提醒，延迟
     */
    private Handler notFoundHandler = new Handler();
    /**
     * Fires 10 s after initView and changes the hint only if no tag has been accepted by then;
     * readTag's failure path cancels it.
     */
    private Runnable notFoundRunnable = new Runnable() {
        @Override
        public void run() {
            // The binding class nulls the view fields on unbind, so a callback that outlives the
            // views stops here.
            if (tv_tips_bottom == null) {
                return;
            }
            if (!tagResolved) {
                tv_tips_bottom.setTypeface(Typeface.DEFAULT);
                tv_tips_bottom.setText("未检测到卡片，请确认是否贴卡");
            }
        }
    };
    /**
     * 卡的ID号，延迟读取的角标
     */
    private Handler retryReadHandler = new Handler();
    /**
     * Each run calls readTag, which reposts this runnable after 1 s unless the connection fails,
     * giving a once-per-second presence check.
     */
    private Runnable retryReadRunnable = new Runnable() {
        @Override
        public void run() {
            readTag();
        }
    };
    /**
     * 超时读取的角标
     */
    private Handler readTimeoutHandler = new Handler();
    private Runnable readTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_tips_bottom == null) {
                return;
            }
            // Stops the presence-check loop, so no later connection failure can reset tagResolved
            // during the write phase.
            retryReadHandler.removeCallbacks(retryReadRunnable);
            ToastUtil.show(AddCardActivity.this, "读取成功");
            // cardId stays empty when the intent carried no convertible tag, and then the top line
            // is left unchanged.
            if (!cardId.equals("")) {
                tv_tips_top.setText("卡片ID：" + cardId);
            }
            tv_tips_bottom.setText("正在写入NFC ID文件.");
            startDotAnimation();
            // writeSuccessRunnable runs 6 s later, about 11 s after the tag arrived (the 5 s read
            // timeout plus 6 s).
            writeHandler.postDelayed(writeSuccessRunnable, 6000);
        }
    };
    /**
     * 写入成功，延迟的角标
     */
    private Handler writeHandler = new Handler();
    private Runnable writeSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_tips_bottom == null) {
                return;
            }
            ToastUtil.show(AddCardActivity.this, "写入成功");
            // Stops the dot loop before leaving, since it otherwise reposts itself every 700 ms.
            if (dotHandler != null) {
                dotHandler.removeCallbacks(dotAnimationRunnable);
            }
            tv_tips_bottom.setText("写入成功");
            // cardType comes from applyCardStyle and cardId from resolveIntent, passed on
            // unchanged.
            SaveCardActivity.startActivity(AddCardActivity.this, cardType, cardId);
            finish();
        }
    };
    /**
     * 用于控制点动画的变量
     */
    private int writeDots = 0;
    private Handler dotHandler = new Handler();
    private Runnable dotAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_tips_bottom == null) {
                return;
            }
            // The counter cycles the suffix: runs 1, 2 and 3 show two dots, three dots and one
            // dot, and so on; startDotAnimation never resets it.
            writeDots++;
            if (writeDots % 3 == 0) {
                tv_tips_bottom.setText("正在写入NFC ID文件.");
            } else if (writeDots % 3 == 1) {
                tv_tips_bottom.setText("正在写入NFC ID文件..");
            } else {
                tv_tips_bottom.setText("正在写入NFC ID文件...");
            }
            // Reposts itself every 700 ms until writeSuccessRunnable or onDestroy removes it.
            dotHandler.postDelayed(dotAnimationRunnable, 700);
        }
    };
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    /**
     * The type extra is read back by applyCardStyle to pick the title and background.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        applyCardStyle();
        /*设置延迟角标，如果用户未贴卡能够给予提醒*/
        notFoundHandler.postDelayed(notFoundRunnable, 10000);
    }

    /**
     * 移除回调，避免内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retryReadHandler != null) {
            retryReadHandler.removeCallbacks(retryReadRunnable);
        }
        if (notFoundHandler != null) {
            notFoundHandler.removeCallbacks(notFoundRunnable);
        }
        if (readTimeoutHandler != null) {
            readTimeoutHandler.removeCallbacks(readTimeoutRunnable);
        }
        if (writeHandler != null) {
            writeHandler.removeCallbacks(writeSuccessRunnable);
        }
        if (dotHandler != null) {
            dotHandler.removeCallbacks(dotAnimationRunnable);
        }
    }

    /**
     * 收到NFC标签
     *
     * @param intent Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the first tag is taken; later dispatches are ignored until readTag's failure path
        // clears tagResolved.
        if (!tagResolved) {
            tagResolved = true;
            resolveIntent(intent);
            startReadingTag();
        }
    }

    /**
     * 释放NFC
     */
    @Override
    protected void onPause() {
        super.onPause();
        // getDefaultAdapter returns null on devices without NFC, so the dispatch calls are skipped
        // there.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * 重开NFC
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Null filters and tech lists send every discovered tag to pendingIntent, which
            // targets this activity.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Created in onStart so both exist before onResume enables dispatch.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, AddCardActivity.class), 0);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 解析NFC标签
     *
     * @param intent Intent
     */
    private void resolveIntent(Intent intent) {
        /*会返回一个Tag对象*/
        tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        /*转换*/
        tag = NfcUtil.convertTag(tag);
        // A missing or unconvertible tag leaves an empty ID; readTag then skips the connection
        // test and keeps polling, so the 5 s timeout still proceeds.
        if (null == tag) {
            cardId = "";
            return;
        }
        for (String techFromTag : tag.getTechList()) {
            Log.e("hhc", "resolveIntent tag: " + techFromTag);
        }
        // The stored uid_format preference, defaulting to 0, selects how NfcUtil renders the raw
        // ID bytes.
        int uidFormat = App.getPreferences().getInt("uid_format", 0);
        cardId = NfcUtil.formatUid(tag.getId(), uidFormat);
    }

    /**
     * 根据卡的类型设置标题和背景
     */
    private void applyCardStyle() {
        /*获取卡的类型*/
        if (getIntent() != null) {
            // A missing extra defaults to 0, the custom-card style.
            cardType = getIntent().getIntExtra("type", 0);
        }
        // Values outside 0–4 match no case and leave the title and background as the layout sets
        // them.
        switch (cardType) {
            case 0:
                tv_title.setText("自定义卡片");
                iv_bg.setImageResource(R.mipmap.ic_bg_custom);
                break;
            case 1:
                tv_title.setText("随身饭卡");
                iv_bg.setImageResource(R.mipmap.ic_bg_meal);
                break;
            case 2:
                tv_title.setText("便携公交卡");
                iv_bg.setImageResource(R.mipmap.ic_bg_bus);
                break;
            case 3:
                tv_title.setText("小区门禁卡");
                iv_bg.setImageResource(R.mipmap.ic_bg_home);
                break;
            case 4:
                tv_title.setText("公司门卡");
                iv_bg.setImageResource(R.mipmap.ic_bg_company);
                break;
        }
    }

    private void startReadingTag() {
        tv_tips_bottom.setTypeface(Typeface.DEFAULT);
        tv_tips_bottom.setText("正在读取卡片ID，读取过程中请勿移动卡片");

        /*卡号读取，角标*/
        retryReadHandler.removeCallbacks(retryReadRunnable);
        // Removing first keeps a repeated start from queuing two read loops or two timeouts;
        // checks begin at 1 s and the timeout at 5 s, so about four checks run before it.
        retryReadHandler.postDelayed(retryReadRunnable, 1000);
        /*超时读取角标*/
        readTimeoutHandler.removeCallbacks(readTimeoutRunnable);
        readTimeoutHandler.postDelayed(readTimeoutRunnable, 5000);
    }

    /**
     * 小圆点开始动画
     */
    private void startDotAnimation() {
        dotHandler.removeCallbacks(dotAnimationRunnable);
        // The first dot update comes 500 ms after the write text appears; later ones come every
        // 700 ms.
        dotHandler.postDelayed(dotAnimationRunnable, 500);
    }

    /**
     * 检查卡片是否仍可连接，失败则提示未贴卡
     */
    private void readTag() {
        if (tv_tips_bottom == null) {
            return;
        }
        boolean error = false;
        // Connecting and closing at once only tests that the card is still in range; no data is
        // read.
        if (tag != null) {
            /*操作NFC接口*/
            NfcTagTech tech = NfcTagTech.get(tag);
            if (null != tech) {
                try {
                    /*连接*/
                    tech.connect();
                    /*关闭连接*/
                    tech.close();
                } catch (Exception e) {
                    error = true;
                }
            }
        }

        // Returning without reposting ends the loop, and with the timeout removed the flow waits
        // for a new tag through onNewIntent.
        if (error) {
            tagResolved = false;
            ToastUtil.show(AddCardActivity.this, "读取失败");
            tv_tips_bottom.setText("未检测到卡片，请确认是否贴卡");

            /*卡未贴，角标关闭*/
            notFoundHandler.removeCallbacks(notFoundRunnable);
            readTimeoutHandler.removeCallbacks(readTimeoutRunnable);
            return;
        }
        // On success, polling continues until readTimeoutRunnable removes this runnable.
        retryReadHandler.postDelayed(retryReadRunnable, 1000);
    }
}
