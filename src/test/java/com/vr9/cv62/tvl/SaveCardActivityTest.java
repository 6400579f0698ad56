/*
 * Tests of the save step that ends card adding. open() lets AddCardActivity start the save screen
 * for type 2 with a uid, then builds SaveCardActivity from the captured intent, so the extras are
 * exactly those that startActivity packs. The tests check the bus-card texts and the name counter.
 * They also check the row that saving writes, the jump to the card list, the refusal of an empty
 * name, and the numbering of default names.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vr9.cv62.tvl.bean.CardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.card.nfc.core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SaveCardActivityTest {

    /**
     * SaveCardActivity as AddCardActivity's last step opens it, for a bus card.
     */
    public static SaveCardActivity open() {
        // A set-up AddCardActivity is needed as the context that starts the save screen.
        // getNextStartedActivity hands back the intent it launched.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        SaveCardActivity.startActivity(add, 2, "04A1B2C3");
        Intent intent = shadowOf(add).getNextStartedActivity();
        return Robolectric.buildActivity(SaveCardActivity.class, intent).setup().get();
    }

    @Test
    public void saveStoresTheCardAndOpensTheList() {
        SaveCardActivity activity = open();
        assertEquals("便携公交卡", activity.tv_title.getText().toString());
        assertEquals("保存便携公交卡", activity.tv_save.getText().toString());
        assertEquals("便携公交卡-1", activity.et_name.getText().toString());
        // The counter is the name length out of 8: the default name has seven characters, giving
        // 7/8, and the four-character name below gives 4/8.
        assertEquals("7/8", activity.tv_num.getText().toString());
        activity.et_name.setText("我的公交");
        assertEquals("4/8", activity.tv_num.getText().toString());

        MainActivityTest.tap(activity.tv_save);
        List<CardBean> cards = LitePal.findAll(CardBean.class);
        assertEquals(1, cards.size());
        CardBean card = cards.get(0);
        assertEquals("我的公交", card.getName());
        assertEquals("04A1B2C3", card.getUid());
        assertEquals(2, card.getType());
        assertEquals(AppUtils.currentDate(), card.getAddTime());
        // nameId holds a millisecond timestamp as text, so it must parse as a long within a minute
        // of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(card.getNameId())) < 60_000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCardActivity.class.getName(), next.getComponent().getClassName());
        // After starting the card list, the save screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNameIsRefused() {
        SaveCardActivity activity = open();
        activity.et_name.setText("");
        MainActivityTest.tap(activity.tv_save);
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(CardBean.class).size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void counterAdvancesOnEachOpening() {
        // The number after the dash grows by one with each opening, even with nothing saved in
        // between, so the count is kept outside the activity.
        assertEquals("便携公交卡-1", open().et_name.getText().toString());
        assertEquals("便携公交卡-2", open().et_name.getText().toString());
    }
}
