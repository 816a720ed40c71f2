/*
 * Serves the pages list to a FragmentPagerAdapter by position; the owner fills pages and then
 * calls notifyDataSetChanged.
 */
package app.follow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.hl.user.fra.BaseFra

/** 活动Tab页面适配器。 */
class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val pages = ArrayList<BaseFra>()

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]
}
