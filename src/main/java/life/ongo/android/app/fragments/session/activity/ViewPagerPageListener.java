package life.ongo.android.app.fragments.session.activity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stores page count and position; no page callbacks are overridden here.
 */
public final class ViewPagerPageListener implements ViewPager2.g_2 {
    public final int $pageCount;
    public final int $position;

    public ViewPagerPageListener(int i, int i2) {
        this.$pageCount = i;
        this.$position = i2;
    }
}
