package life.ongo.android.app.fragments.session.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Lays the counter's pages out so that the neighbours of the current page show beside it:
 * $pageCount is how far a neighbour peeks in and $position how far pages overlap, in pixels.
 */
public final class ViewPagerPageListener implements ViewPager2.PageTransformer {
    public final int $pageCount;
    public final int $position;

    public ViewPagerPageListener(int i, int i2) {
        this.$pageCount = i;
        this.$position = i2;
    }

    @Override
    public void transformPage(View page, float position) {
        // A page one to the side moves back by twice the peek plus the overlap.
        page.setTranslationX(-position * (2 * $pageCount + $position));
    }
}
