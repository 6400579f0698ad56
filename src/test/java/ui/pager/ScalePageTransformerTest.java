/*
 * Checks ScalePageTransformer on a 200 by 100 page at five positions. transform() applies it to a
 * laid-out view, requires equal x and y scale, and returns scale and pivots for comparison.
 */
package ui.pager;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScalePageTransformerTest {

    /**
     * Scale, pivot x and pivot y of a 200 x 100 page at the position.
     */
    public static float[] transform(float position) {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 200, 100);
        new ScalePageTransformer().transformPage(page, position);
        assertEquals(page.getScaleX(), page.getScaleY(), 0f);
        return new float[]{page.getScaleX(), page.getPivotX(), page.getPivotY()};
    }

    @Test
    public void scaleAndPivotFollowThePosition() {
        // The expected values fit scale = 1 − 0.15·|p| and pivot x = 100·(1 − p), with p held to
        // −1..1. For example, −0.5 gives 0.925 and 150, while −2 is held at −1 and gives 0.85 and
        // 200. Pivot y stays at half the height, 50.
        assertArrayEquals(new float[]{0.85f, 200f, 50f}, transform(-2f));
        assertArrayEquals(new float[]{0.925f, 150f, 50f}, transform(-0.5f));
        assertArrayEquals(new float[]{1f, 100f, 50f}, transform(0f));
        assertArrayEquals(new float[]{0.925f, 50f, 50f}, transform(0.5f));
        assertArrayEquals(new float[]{0.85f, 0f, 50f}, transform(3f));
    }

    /**
     * A tolerance of 0.0001 absorbs float rounding in values such as 0.925.
     */
    public static void assertArrayEquals(float[] expected, float[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual, 0.0001f);
    }
}
