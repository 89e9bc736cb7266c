/*
 * Waits for the pager's next global layout and jumps to the saved page without animation. It then
 * removes itself from the observer it was given, so it runs only once.
 */
package life.ongo.android.app.fragments.session

import android.view.ViewTreeObserver

class ScrollToPageListener(
    private val fragment: SessionFragment,
    private val currentItemIndex: Int,
    private val viewTreeObserver: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.viewPager.setCurrentItem(currentItemIndex, false)
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
