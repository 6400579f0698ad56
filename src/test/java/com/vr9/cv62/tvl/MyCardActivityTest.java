/*
 * Robolectric tests of the card list screen, run against a fresh database for each test. Each test
 * stores cards with store(), opens the screen as the launcher does with open(), then finds rows by
 * position with row() and checks the views, toasts, dialogs, NFC adapter state and stored rows.
 * store() must run before open(), because the list is built from the rows already saved. open()'s
 * argument picks the NFC setup: null adds no NFC hardware, false adds hardware that is switched
 * off, and true adds hardware that is switched on.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.CardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.card.nfc.core.util.NfcDialogHelper;

@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {

    /**
     * The uid and add time are fixed, and only nameId, name and type vary. Each call inserts a new
     * row with its own id, so two calls with the same nameId give two cards.
     */
    public static CardBean store(String nameId, String name, int type) {
        CardBean card = new CardBean();
        card.setNameId(nameId);
        card.setUid("04A1B2C3");
        card.setName(name);
        card.setAddTime("2026-12-01");
        card.setType(type);
        card.save();
        return card;
    }

    /**
     * MyCardActivity as the launcher's entry opens it, laid out; nfc tells whether the phone has
     * NFC, and whether it is on.
     */
    public static MyCardActivity open(Boolean nfc) {
        // The hardware is declared before the activity is built. The enabled flag can only be set
        // once activity.nfcAdapter exists, so that step comes after the screen is opened.
        if (nfc != null) {
            AddCardActivityTest.nfcHardware();
        }
        MyCardActivity activity = MainActivityTest.openFromLauncher(MyCardActivity.class, R.id.tv_my_card).get();
        if (nfc != null) {
            shadowOf(activity.nfcAdapter).setEnabled(nfc);
        }
        // Runs the main-looper tasks that fall due within one second, so the screen's posted work
        // is done before the test reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * findViewByPosition gives null for a position that is not laid out, so callers must ask only
     * for rows on screen.
     */
    public static View row(MyCardActivity activity, int position) {
        return activity.rv_card.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void storedCardsAreListed() {
        store("1", "饭卡-1", 1);
        store("2", "公交卡-2", 2);
        MyCardActivity activity = open(null);
        assertEquals(View.GONE, activity.tv_tips.getVisibility());
        // getChildCount counts the laid-out rows, so two stored cards give two.
        assertEquals(2, activity.rv_card.getChildCount());
        View first = row(activity, 0);
        assertEquals("饭卡-1", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("录入时间：2026-12-01", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        // With two cards, the top part shows only on row 0. The bottom view is invisible (not
        // gone) on row 0 and visible only on row 1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.cl_top).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.v_bottom).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.cl_top).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.v_bottom).getVisibility());
    }

    @Test
    public void noCardsShowsTheTip() {
        assertEquals(View.VISIBLE, open(null).tv_tips.getVisibility());
    }

    @Test
    public void deleteFromTheRow() {
        store("1", "饭卡-1", 1);
        store("2", "公交卡-2", 2);
        MyCardActivity activity = open(null);
        // Deleting the first stored card should leave the second card in the database and one row
        // on screen. The looper is idled so that the refresh queued by the click runs first.
        row(activity, 0).findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LitePal.findAll(CardBean.class).size());
        assertEquals("公交卡-2", LitePal.findAll(CardBean.class).get(0).getName());
        assertEquals(1, activity.rv_card.getChildCount());
    }

    @Test
    public void tapWithoutNfc() {
        store("1", "饭卡-1", 1);
        MyCardActivity activity = open(null);
        // Without NFC hardware, a tap gives a toast and builds no dialog.
        row(activity, 0).findViewById(R.id.cl_bg).performClick();
        assertEquals("抱歉您的手机暂不支持NFC功能！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tapWithNfcOffShowsTheGuideOnce() {
        store("1", "饭卡-1", 1);
        MyCardActivity activity = open(false);
        // The first tap builds the guide dialog, not the card dialog. The second tap, after a
        // second of idling, only toasts, and assertSame shows that no new dialog was made.
        row(activity, 0).findViewById(R.id.cl_bg).performClick();
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启NFC", shadowOf(guide).getTitle().toString());
        assertFalse(NfcDialogHelper.isCardDialogShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(activity, 0).findViewById(R.id.cl_bg).performClick();
        assertEquals("请前往系统设置页面开启NFC功能！", ShadowToast.getTextOfLatestToast());
        assertSame(guide, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tapWithNfcOffOpensTheSettingsEachVisit() {
        store("1", "饭卡-1", 1);
        // Registering an activity for ACTION_NFC_SETTINGS lets that intent resolve. With it, the
        // tap starts the settings page and shows a toast, instead of the guide dialog seen in the
        // test above.
        ResolveInfo nfcSettings = new ResolveInfo();
        nfcSettings.activityInfo = new ActivityInfo();
        nfcSettings.activityInfo.packageName = "com.android.settings";
        nfcSettings.activityInfo.name = "com.android.settings.NfcSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_NFC_SETTINGS), nfcSettings);
        AddCardActivityTest.nfcHardware();
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later in the test.
        ActivityController<MyCardActivity> controller = MainActivityTest.openFromLauncher(MyCardActivity.class, R.id.tv_my_card);
        shadowOf(controller.get().nfcAdapter).setEnabled(false);
        assertEquals(Settings.ACTION_NFC_SETTINGS, MainActivityTest.click(controller.get(), R.id.cl_bg).getAction());
        assertEquals("该功能需开启手机NFC功能！", ShadowToast.getTextOfLatestToast());
        // Back from the settings page with NFC still off, a tap opens them again.
        controller.pause().resume();
        assertEquals(Settings.ACTION_NFC_SETTINGS, MainActivityTest.click(controller.get(), R.id.cl_bg).getAction());
    }

    @Test
    public void tapWithNfcOnOpensTheCardDialog() {
        store("1", "饭卡-1", 1);
        MyCardActivity activity = open(true);
        ShadowNfcAdapter nfc = shadowOf(activity.nfcAdapter);
        // Foreground dispatch is off until a card is tapped.
        assertNull(nfc.getEnabledActivity());
        row(activity, 0).findViewById(R.id.cl_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(NfcDialogHelper.isCardDialogShowing());
        assertEquals("饭卡-1", shadowOf(dialog).getTitle().toString());
        // With the card dialog open, the adapter's enabled activity is this screen.
        assertSame(activity, nfc.getEnabledActivity());

        // The negative button closes the dialog and disables dispatch for this screen. It is also
        // expected to delete the shown card, so the list empties and the tip returns.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NfcDialogHelper.isCardDialogShowing());
        assertSame(activity, nfc.getDisabledActivity());
        assertEquals(0, LitePal.findAll(CardBean.class).size());
        assertEquals(View.VISIBLE, activity.tv_tips.getVisibility());
    }
}
