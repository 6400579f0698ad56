package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The README's start command: starts the activity the manifest names MAIN/LAUNCHER and
     * prints the texts on its screen.
     */
    @Test
    public void launcherShowsEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER entry. Returns null if no activity declares
        // it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the views are bound and visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Launcher " + launcher.getSimpleName() + " shows: " + texts);
        for (String kind : new String[]{"自定义卡片", "随身饭卡", "便携公交卡", "小区门禁卡", "公司门卡",
                "我的卡片", "注意事项", "重命名"}) {
            assertTrue(kind, texts.contains(kind));
        }
    }

    public static void collectTexts(View view, List<String> texts) {
        // A view that isn't VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so only text actually shown is collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] kinds = {R.id.tv_custom, R.id.tv_meal, R.id.tv_bus, R.id.tv_home, R.id.tv_company};
        // An entry's index in kinds is the type it must pass on.
        for (int type = 0; type < kinds.length; type++) {
            Intent next = click(activity, kinds[type]);
            assertEquals(AddCardActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type", -1));
        }
        assertEquals(MyCardActivity.class.getName(), click(activity, R.id.tv_my_card).getComponent().getClassName());
        assertEquals(PrecautionsActivity.class.getName(), click(activity, R.id.tv_precautions).getComponent().getClassName());
        assertEquals(RenameActivity.class.getName(), click(activity, R.id.tv_rename).getComponent().getClassName());
    }

    /**
     * The screen as the launcher's entry opens it.
     */
    public static <T extends Activity> ActivityController<T> openFromLauncher(Class<T> screen, int entry) {
        // A fresh MainActivity per call, so no click time carries over from an earlier screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Builds the screen from the intent the click started, with that intent's extras.
        return Robolectric.buildActivity(screen, click(main, entry)).setup();
    }

    /**
     * Clicks a view after the fast-click window has passed, and returns the activity it started.
     */
    public static Intent click(Activity activity, int id) {
        // One second is longer than FAST_CLICK_MS, so isFastClick lets the click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * ButterKnife's debounce lets the next click through only once the main looper has run.
     */
    public static void tap(View view) {
        view.performClick();
        // Running the looper resets ButterKnife's debounce for the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
