package ru.zenrodor.velorent.setup.info

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.util.MetricsConverter

class SlidingTabLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    companion object {
        private const val TAB_VIEW_PADDING_DIPS = 16

        // Set-up sizing for indicator icon
        private var INDICATOR_SIZE_DP = 24f
        private var SLIDING_TAB_HEIGHT_DP = 36f

        // Set-up view pager offset
        private var TITLE_OFFSET_DIPS = 24
    }

    private var viewPager: ViewPager? = null
    private val titleOffset: Int
    private val tabStrip: LinearLayout

    init {
        isHorizontalScrollBarEnabled = false
        // Lets the centered strip span the full width when the indicators are narrower than the
        // view.
        isFillViewport = true
        val density = resources.displayMetrics.density
        // Example: density 2.0 gives 24 * 2 = 48 px.
        titleOffset = (TITLE_OFFSET_DIPS * density).toInt()

        tabStrip = LinearLayout(context)
        tabStrip.gravity = Gravity.CENTER
        addView(tabStrip, ViewGroup.LayoutParams.WRAP_CONTENT, MetricsConverter.convertDpToPixel(context, SLIDING_TAB_HEIGHT_DP))
    }

    /**
     * Set the [ViewPager]. Replaces the pager's page change listeners with an internal one,
     * creates one indicator per page and marks the current page.
     *
     * @param viewPager   - The ViewPager attached to this SlidingTabLayout
     * @param onTabChanged - Notified with the position while the pager scrolls
     */

    fun setViewPager(viewPager: ViewPager?, onTabChanged: OnTabChanged) {
        // Cleared first so calling setViewPager again does not duplicate indicators; with a null
        // pager the strip stays empty.
        tabStrip.removeAllViews()
        this.viewPager = viewPager
        if (viewPager != null) {
            // Removes every page change listener on the pager, including ones added elsewhere, so
            // repeated calls never stack internal listeners.
            viewPager.clearOnPageChangeListeners()
            viewPager.addOnPageChangeListener(InternalViewPagerListener(onTabChanged))
            populateTabStrip()
            updatePageIndicator(viewPager.currentItem)
        }
    }

    /**
     * Create tab indicator and add in each of the tab in the [tabStrip].
     * ImageView are created using [SlidingTabLayout.createEmptyPointView]
     */
    private fun populateTabStrip() {
        // A missing adapter leaves no indicators.
        viewPager?.adapter?.let { items ->
            for (i in 0 until items.count) {
                tabStrip.addView(createEmptyPointView(context))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.run { scrollToTab(this.currentItem, 0) }
    }

    /**
     * Scroll so that the tab at the supplied position is shown.
     *
     * @param tabIndex - Position of tab
     */
    private fun scrollToTab(tabIndex: Int, positionOffset: Int) {
        tabStrip.getChildAt(tabIndex)?.let { selectedTitle ->
            var extraOffset = selectedTitle.left + positionOffset
            // The first tab at rest keeps scroll at 0; any later tab or partial scroll is shifted
            // left by titleOffset so the previous indicator stays visible.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first tab, or we've scrolled then we need to offset our title
                extraOffset -= titleOffset
            }
            scrollTo(extraOffset, 0)
        }
    }

    /**
     * Set the [View.setBackgroundResource] of each indicator in the [tabStrip]:
     * filled for the supplied position, empty for the others.
     *
     * @param pageIndex - Position of page
     */
    private fun updatePageIndicator(pageIndex: Int) {
        val tabCount: Int = tabStrip.childCount
        // An out-of-range index leaves all indicators unchanged.
        if (tabCount == 0 || pageIndex < 0 || pageIndex >= tabCount) {
            return
        }
        for (i in 0 until tabCount) {
            if (i == pageIndex) {
                // Every child is an ImageView made by createEmptyPointView.
                setIndicatorFilled(tabStrip.getChildAt(i) as ImageView)
            } else {
                setIndicatorEmpty(tabStrip.getChildAt(i) as ImageView)
            }
        }
    }

    /**
     * Create a pager indicator using [ImageView] and set the desired
     * [View.setLayoutParams] and [View.setBackgroundResource]
     *
     * @param context   - Activity context
     * @return ImageView set as per the declared param
     */
    private fun createEmptyPointView(context: Context): ImageView {
        val imageView = ImageView(context)
        val indicatorSizePx: Int = MetricsConverter.convertDpToPixel(context, INDICATOR_SIZE_DP)
        imageView.layoutParams = LinearLayout.LayoutParams(indicatorSizePx, indicatorSizePx)
        imageView.setBackgroundResource(R.drawable.ic_startup_page_indicator_empty_24dp)
        return imageView
    }

    private fun setIndicatorFilled(imageView: ImageView) {
        imageView.setBackgroundResource(R.drawable.ic_startup_page_indicator_filled_24dp)
    }

    private fun setIndicatorEmpty(imageView: ImageView) {
        imageView.setBackgroundResource(R.drawable.ic_startup_page_indicator_empty_24dp)
    }

    private inner class InternalViewPagerListener(val onTabChanged: OnTabChanged) : ViewPager.SimpleOnPageChangeListener() {

        private var scrollState = 0
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabCount = tabStrip.childCount
            // The adapter count can differ from the indicator count after setup, so positions
            // without an indicator are ignored.
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return
            }
            val selectedTitle = tabStrip.getChildAt(position)
            // Example: positionOffset 0.5 on a 48 px indicator scrolls 24 px past its left edge.
            val extraOffset = if (selectedTitle != null) (positionOffset * selectedTitle.width).toInt() else 0
            scrollToTab(position, extraOffset)
            // Fires on every scroll frame, so listeners may get the same position many times.
            onTabChanged.onTabChanged(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            // Update the pager indicator when a page is selected
            updatePageIndicator(position)
            // While dragging or settling, onPageScrolled already moves the strip, so only an idle
            // selection scrolls here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(position, 0)
            }
        }

    }
}
