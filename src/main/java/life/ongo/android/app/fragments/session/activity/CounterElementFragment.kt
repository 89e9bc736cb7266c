/*
 * Shows a counter element as a horizontal ViewPager2 of pages, where the previous and next buttons
 * step one page and the selected page's label is highlighted. It has no timer, so onProgressTick
 * does nothing. The selected page is kept in the session view model's seek bundle under
 * selectedNumber. It is read in onCreate and applied in bindElement and again in onResume.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import android.widget.TextView
import androidx.compose.foundation.layout.e_2
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ExoPlayer
import adapters.CounterAdapter
import ui.binding.VideoPagerBinding
import app.factory.AppComponent
import life.ongo.android.app.OGApplication

class CounterElementFragment: BaseMediaElementFragment() {

    @get:JvmName("pagerPlayerValue")
    private val player: ExoPlayer?
        get() = pagerPlayer

    private lateinit var binding: VideoPagerBinding
    lateinit var viewPager: ViewPager2

    /**
     * Resolved lazily, so resources are read only when a color is first needed, after the fragment
     * is attached.
     */
    private val whiteColor: Int by lazy { resources.getColor(R.color.white, null) }
    private val grayColor: Int by lazy { resources.getColor(R.color.white_50a, null) }
    /**
     * Remembers the highlighted label so it can be dimmed on the next selection.
     */
    private var selectedLabel: TextView? = null

    // Highlights the label of the selected page and dims the previous one
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedLabel?.setTextColor(grayColor)
            // Labels are found by an Int tag equal to their page position.
            val label = viewPager.findViewWithTag<TextView>(position)
            label.setTextColor(whiteColor)
            selectedLabel = label
        }
    }

    /**
     * The page restored from the seek bundle, or null when none was saved.
     */
    private var pageIndex: Int? = null

    override fun getPlayer(): ExoPlayer {
        return player!!
    }

    override fun onProgressTick() {
    }

    override fun onResume() {
        super.onResume()
        // Page 0 is where the pager starts, so only a later page needs reapplying.
        if (pageIndex != null && pageIndex!! > 0) {
            viewPager.setCurrentItem(pageIndex!!)
        }
    }

    override fun bindElement() {
        val peek = e_2.F(90, requireContext())
        val overlapOffset = e_2.F(26, requireContext())

        // Disabling clipping and keeping four pages offscreen lets neighbouring pages stay drawn
        // beside the current one while the transformer applies the peek and overlap values.
        with(binding.sessionCounterViewPager) {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = CounterAdapter()

            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 4
            setCurrentItem(pageIndex ?: 0)
            setPageTransformer(ViewPagerPageListener(peek, overlapOffset))

            registerOnPageChangeCallback(pageChangeCallback)
            // The page callback, the buttons and onSaveInstanceState all reach the pager through
            // this lateinit field, so they need bindElement to have run.
            viewPager = this
        }

        binding.videoUrl = arguments?.getString("title")
        // Each button moves one page from the current one, and ViewPager2 keeps the index within
        // the adapter's range.
        binding.previousButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
        binding.nextButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem + 1 }
    }

    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as VideoPagerBinding
    }

    override fun getBinding(): VideoPagerBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (OGApplication.appComponent() as AppComponent).fileStoreProvider.get()
        super.onCreate(savedInstanceState)
        // This runs before the view exists, so the value is applied later in bindElement and
        // onResume.
        sessionHost?.viewModel?.getSeekBundle(elementId)?.let {
            pageIndex = it.getInt("selectedNumber", 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Page 0 is stored only over an earlier page, which would otherwise be restored; onResume
        // skips page 0.
        if (viewPager.currentItem > 0 || sessionHost?.viewModel?.hasSeekBundle(elementId) == true) {
            val bundle = Bundle()
            bundle.putInt("selectedNumber", viewPager.currentItem)
            sessionHost?.viewModel?.saveSeekBundle(bundle, elementId)
        }
        super.onSaveInstanceState(outState)
    }

    companion object
}
