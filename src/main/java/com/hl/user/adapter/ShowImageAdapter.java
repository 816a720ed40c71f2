/*
 * Feeds a ViewPager one zoomable image view per URL. The constructor creates all views up front at
 * full width, and the pager adds and removes those same instances by position. With a null or
 * empty URL list, no views exist and getCount returns 0.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LoadingImageView;
import app.widget5.ZoomImageView;

/**
 * viewpage的适配器
 */
public class ShowImageAdapter extends PagerAdapter {

    public List<String> urls = null;
    public List<LoadingImageView> views = null;

    public ShowImageAdapter(Context context, List<String> urls) {
        this.urls = urls;
        if (this.urls == null || this.urls.size() == 0) {
            return;
        }
        views = new ArrayList<LoadingImageView>();
        for (int i = 0; i < this.urls.size(); i++) {
            LoadingImageView imageview = new ZoomImageView(context, null);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(imageview);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the same instance that instantiateItem added at this position.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Each page object is the view itself, so an identity comparison matches a page to its
        // view.
        return v == o;
    }

}
