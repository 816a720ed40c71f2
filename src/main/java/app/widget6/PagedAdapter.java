/*
 * Adapter over a list of items that supplies one paged grid view, unless a factory builds the
 * view.
 */
package app.widget6;

import android.view.View;
import android.view.ViewGroup;

import com.sobot.chat.widget.kpswitch.view.plus.SobotPlusPageView;

import java.util.List;

import viewfactory.AvatarClickListener;

public class PagedAdapter<T> extends ItemViewProvider {
    public List<T> items;

    public int pageSize;

    public int columnCount;

    @Override
    public View createView(ViewGroup viewGroup, int i, ItemViewProvider t) {
        PagedAdapter<T> adapter = (PagedAdapter<T>) t;
        AvatarClickListener<PagedAdapter<T>> factory = viewFactory;
        // A factory, when set, takes precedence and receives this adapter rather than the passed
        // item.
        if (factory != null) return factory.createView(viewGroup, i, this);
        // The page view is created once and cached in view, so changes to columnCount after the
        // first call do not reach it.
        if (view == null) {
            SobotPlusPageView plusPageView = new SobotPlusPageView(viewGroup.getContext());
            plusPageView.setNumColumns(columnCount);
            view = plusPageView;

        }
        return view;
    }
}
