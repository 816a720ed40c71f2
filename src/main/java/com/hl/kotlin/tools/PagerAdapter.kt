/*
 * Fragment pager with one page per factory, where each page is built by calling the factory at its
 * position whenever the pager asks for that item.
 */
package com.hl.kotlin.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerAdapter (manager: FragmentManager, private val fragmentFactories: List<() -> Fragment>) :
    FragmentPagerAdapter(manager) {
    override fun getCount() = fragmentFactories.size
    override fun getItem(position: Int) = fragmentFactories[position]()
}
