/*
 * Supplies an item view: createView delegates to the optional viewFactory, passing this provider
 * as the item, and otherwise returns the preset view.
 */
package app.widget6;

import android.view.View;
import android.view.ViewGroup;

import viewfactory.AvatarClickListener;

public class ItemViewProvider<T extends ItemViewProvider> implements AvatarClickListener<T> {

    public View view;

    public AvatarClickListener viewFactory;


    @Override
    public View createView(ViewGroup viewGroup, int i, T item) {
        return viewFactory != null ? viewFactory.createView(viewGroup, i, this) : view;
    }
}
