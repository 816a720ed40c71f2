/*
 * Click handler for the expand link on a feed item's collapsed text. A click rewrites the holder's
 * content view with the bean's full text through setColorText.
 */
package com.hl.follow.adapter;

import android.view.View;

import com.hl.follow.bean.DynamicBean;

import app.widget5.ClickableLinkSpan;

public class ColorTextClickListener implements ClickableLinkSpan.OnLinkClickListener {
    public final VideoViewpager2Adapter.ViewHolder holder;
    public final DynamicBean bean;


    public ColorTextClickListener(VideoViewpager2Adapter.ViewHolder holder, DynamicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        holder.contentText.setColorText(bean.getContent().getText());
    }
}
