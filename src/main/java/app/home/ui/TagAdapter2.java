/*
 * Shows a list of Item objects as labels. Each label is inflated fresh with the item's name and a
 * background chosen by the item's id.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.report4.IconResources;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter2 extends BaseAdapter {

    public List<Item> items = new ArrayList<>();

    public Context context;

    public TagAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);

        // convertView is not reused; every call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.bbvvff, null);
        LMTextView tv = view.findViewById(R.id.hhsszz);
        tv.setText(item.name);
        int length = IconResources.pageIcons.length();
        // The background cycles through the icon array by id modulo its length, so id 7 with 5
        // icons uses icon 2.
        tv.setBackground(IconResources.pageIcons.getDrawable(item.id % length));

        return view;
    }
}
