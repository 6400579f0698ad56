/*
 * Shrinks ViewPager2 pages as they move off centre. A page at position 0 is drawn full size, and a
 * page at ±1 or beyond is drawn at scale (0.85 by default), with linear scaling between. Pivot Y
 * stays at mid-height while pivot X slides toward the page edge facing the centre.
 */
package ui.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {

    public float scale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        final int pageHeight = page.getHeight();

        page.setPivotY(pageHeight >> 1);
        page.setPivotX(pageWidth >> 1);


        if (position < -1) { // (-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {//[-1，0)
                // For example, position -0.5 with scale 0.85 gives 0.5 * 0.15 + 0.85 = 0.925.
                float scaleFactor = (1 + position) * (1 - scale) + scale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Pivot X moves from mid-width at 0 to the right edge at -1; at -0.5 it is 0.75 of
                // the width.
                page.setPivotX(pageWidth * ((-position) * 0.5f + 0.5f));

            } else {//[0，1]
                float scaleFactor = (1 - position) * (1 - scale) + scale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // At 0.5, pivot X is 0.25 of the width, and it reaches the left edge at 1.
                page.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }
        } else { // (1,+Infinity)
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

    }
}
