/*
 * Callbacks for page scroll offsets in pixels, the selected page, scroll state, and a
 * start-to-last index range.
 */
package ui.pager;

import androidx.annotation.Px;

public interface PageScrollListener {
    void onPageRangeChanged(int hideStartIndex, int hideLastIndex);

    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
