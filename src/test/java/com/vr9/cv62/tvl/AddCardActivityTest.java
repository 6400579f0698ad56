package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.lib.common.core.util.NfcUtil;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    /**
     * Read as hex this is "04A1B2C3"; as one unsigned number it is 77705923.
     */
    public static final byte[] TAG_ID = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3};

    @Before
    public void setUp() {
        nfcHardware();
    }

    /**
     * Gives the phone NFC; it takes effect at the first adapter lookup.
     */
    public static void nfcHardware() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the adapter shadow and the package feature are set, so either check finds NFC.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /**
     * An NfcA tag as the NFC service hands it to the app.
     */
    public static Intent tagIntent() throws Exception {
        Bundle nfcA = new Bundle();
        // NfcA reads its SAK and ATQA from these extras.
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        // createMockTag is hidden from the SDK, so it is reached by reflection.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, TAG_ID, new int[]{1 /* NfcA */}, new Bundle[]{nfcA}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /**
     * AddCardActivity as the launcher's entry for a meal card opens it.
     */
    public static ActivityController<AddCardActivity> openFromLauncher() {
        return MainActivityTest.openFromLauncher(AddCardActivity.class, R.id.tv_meal);
    }

    public static void advance(int seconds) {
        // Moves Robolectric's clock and runs every main-looper task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tappedTagIsReadAndHandedToSave() throws Exception {
        ActivityController<AddCardActivity> controller = openFromLauncher();
        AddCardActivity activity = controller.get();
        assertEquals("随身饭卡", activity.tv_title.getText().toString());
        // Delivered through onNewIntent, as a tap arrives while the screen is open.
        controller.newIntent(tagIntent());
        assertEquals("正在读取卡片ID，读取过程中请勿移动卡片", activity.tv_tips_bottom.getText().toString());
        // The read step finishes within these 5 s and shows the ID.
        advance(5);
        assertEquals("读取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("卡片ID：04A1B2C3", activity.tv_tips_top.getText().toString());
        // The write step takes a further 6 s. The screen then opens SaveCardActivity and finishes.
        advance(6);
        assertEquals("写入成功", ShadowToast.getTextOfLatestToast());
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveCardActivity.class.getName(), save.getComponent().getClassName());
        // 1 is the type that the meal-card entry passes on.
        assertEquals(1, save.getIntExtra("type", -1));
        assertEquals("04A1B2C3", save.getStringExtra("uid"));
        assertEquals(true, activity.isFinishing());
    }

    /**
     * Stands for a card moved away from the phone: every connect fails.
     */
    @Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
    public static class ShadowLostTag {
        @Implementation
        protected void connect() throws IOException {
            throw new TagLostException();
        }
    }

    @Test
    @Config(shadows = ShadowLostTag.class)
    public void lostTagFailsTheRead() throws Exception {
        ActivityController<AddCardActivity> controller = openFromLauncher();
        controller.newIntent(tagIntent());
        advance(1);
        assertEquals("读取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("未检测到卡片，请确认是否贴卡", controller.get().tv_tips_bottom.getText().toString());
        // After a failed read nothing moves on by itself: no save screen opens and no second toast
        // appears.
        advance(15);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        // A new tap starts the read again; one with no tag to read hands on no earlier card's ID.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        assertEquals("正在读取卡片ID，读取过程中请勿移动卡片", controller.get().tv_tips_bottom.getText().toString());
        advance(11);
        // A tap intent without a tag still reaches the save screen, with an empty uid.
        assertEquals("", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void noTagForTenSecondsShowsHint() {
        AddCardActivity activity = openFromLauncher().get();
        // The hint changes at exactly 10 s: waiting text at 9 s, the no-card hint at 10 s.
        advance(9);
        assertEquals("等待贴卡中……", activity.tv_tips_bottom.getText().toString());
        advance(1);
        assertEquals("未检测到卡片，请确认是否贴卡", activity.tv_tips_bottom.getText().toString());
    }

    @Test
    public void uidFormats() {
        assertEquals("04A1B2C3", NfcUtil.formatUid(TAG_ID, 0));
        // Format 1 gives the unsigned decimal value of the four bytes.
        assertEquals("77705923", NfcUtil.formatUid(TAG_ID, 1));
        // Any format other than 1 falls back to hex.
        assertEquals("04A1B2C3", NfcUtil.formatUid(TAG_ID, 7));
    }
}
