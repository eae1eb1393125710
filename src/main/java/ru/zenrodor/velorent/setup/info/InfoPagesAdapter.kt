/*
 * Supplies a ViewPager with one vertical LinearLayout per SetupInfoPage, and each layout stacks
 * one inflated pager_item row for every content pair. instantiateItem adds that layout to the
 * container and returns it as the page key. isViewFromObject then matches the key by identity, and
 * destroyItem removes the same view. Each row shows a bitmap decoded from Base64 and a text, and
 * hides either part when it is null or empty.
 */
package ru.zenrodor.velorent.setup.info

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.core.pojo.SetupInfoPageContentPair

/**
 * Class InfoPagesAdapter
 * Адаптер для списка страниц с информацией
 */

class InfoPagesAdapter(data: List<SetupInfoPage>): PagerAdapter() {

    /**
     * Only the list reference is kept; getCount and getPageTitle both read it.
     */
    private val pages: List<SetupInfoPage> = data

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null title becomes an empty string.
        return pages[position].mPageTitle ?: ""
    }

    /**
     * The identity check works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val parent = LinearLayout(container.context)
        parent.orientation = LinearLayout.VERTICAL

        // The column is attached before its rows are added; a page with an empty mContent list
        // gives an empty column.
        container.addView(parent)
        for (i in 0 until pages[position].mContent.size) {
            val v = container.inflateLayout(R.layout.pager_item)
            fillupView(v, pages[position].mContent[i])
            parent.addView(v)
        }

        return parent
    }

    private fun fillupView(view: View, pair: SetupInfoPageContentPair){
        val ivImages = view.findViewById<ImageView>(R.id.setup_page_image)
        val tvText = view.findViewById<TextView>(R.id.setup_page_description)

        // A null or empty image string hides the ImageView.
        if (pair.mPairImg != null && pair.mPairImg.isNotEmpty()){
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // shown but empty.
            ivImages.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(pair.mPairImg, Base64.DEFAULT), 0, Base64.decode(pair.mPairImg, Base64.DEFAULT).size))
            ivImages.show()
        } else {
            ivImages.hide()
        }
        // Same rule as the image: a null or empty text hides the TextView.
        if (pair.mPairText != null && pair.mPairText.isNotEmpty()){
            tvText.show()
            tvText.text = pair.mPairText
        } else{
            tvText.hide()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem always returns a LinearLayout.
        container.removeView(`object` as View)
    }
}
