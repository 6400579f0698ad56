package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void precautionsShowsCopyrightAndGoesBack() {
        PrecautionsActivity activity = MainActivityTest.openFromLauncher(PrecautionsActivity.class, R.id.tv_precautions).get();
        // Read from the bound tv_copyright, so it also checks that the binding found the view.
        assertEquals("Copyright © 示例工作室", activity.tv_copyright.getText().toString());
        assertFalse(activity.isFinishing());
        // tap() runs the main looper, which the click needs before finish() is seen.
        MainActivityTest.tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renameGoesBack() {
        RenameActivity activity = MainActivityTest.openFromLauncher(RenameActivity.class, R.id.tv_rename).get();
        // The back click must finish the screen, just as in Precautions.
        MainActivityTest.tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
