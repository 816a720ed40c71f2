/*
 * Adapter whose every row inflates one layout resource. It hands binding to a lambda that runs
 * with the InflateViewHolder as receiver. Each created holder receives the same lambda, and
 * AbstractListAdapter's bind step calls it with the row's item.
 */
package com.hl.kotlin.listadatper

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 代理实现 填充布局的AbstractListAdapter
 * @param T list的元素类型
 * @property adapterBindAction bind函数的封装
 * @property layoutRes 要填充的布局
 * */
class InflateListAdapter<T>(
    private val context: Context,
    @LayoutRes
    private val layoutRes: Int, private val adapterBindAction:
        InflateViewHolder<T>.(T) -> Unit) : AbstractListAdapter<T, InflateViewHolder<T>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InflateViewHolder(context, layoutRes, parent, adapterBindAction)
}
