package com.hl.kotlin.listadatper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 视图持有者
 * @property data 视图持有者代表的数据
 * @param T list的元素类型
 * @property view 视图持有者代表的视图
 * */
abstract class ViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view) {
    var data: T? = null

    /**
     * 绑定数据
     */
    open fun bind(data: T) {
        this.data = data
    }
}
