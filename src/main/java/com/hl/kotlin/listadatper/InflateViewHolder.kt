/*
 * Holder that inflates the given layout into a view and, on bind, stores the item in data and then
 * runs the supplied lambda on itself.
 */
package com.hl.kotlin.listadatper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 填充布局的viewholder
 * @property bindAction bind函数的封装
 * */
class InflateViewHolder<V>(
    context: Context, @LayoutRes layoutRes: Int,
    group: ViewGroup, val bindAction: InflateViewHolder<V>.(V) -> Unit
) : ViewHolder<V>(LayoutInflater.from(context).inflate(layoutRes, group, false)) {

    /**
     * data is set before the lambda runs, so the lambda can already read it.
     */
    override fun bind(item: V) {
        this.data = item
        bindAction(item)
    }
}
