/*
 * ListView adapter that shows each FilterItem in a FilterItemView, reusing convertView when one is
 * given. It picks a status byte for each row from the item's selection, the reused view's current
 * status and the cache state of the item's key. getItem returns null and getItemId returns 0, so
 * callers must read the items list directly.
 */
package gl.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hl.filter.view.FilterItemView;

import java.util.ArrayList;
import java.util.List;

import app.download3.CacheManager;
import util.strings.StringDecoder;

public class FilterListAdapter extends BaseAdapter {

    public List<FilterItem> items = new ArrayList<>();
    public int selectedIndex;
    public Context context ;

    public FilterListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView){
            convertView = new FilterItemView(context);
        }
        FilterItem item = items.get(position);
        FilterItemView itemView = (FilterItemView)convertView;
        itemView.setupView(item);
        if (item.selected){
            itemView.setStatus((byte) 5);
        }else if(5 == itemView.getStatus()){
            itemView.setStatus((byte) 1);
        }else if(!CacheManager.Holder.INSTANCE.isCachedSimple(item.key, StringDecoder.decode("", ""), false) && 0 != position){
            if (4 == itemView.getStatus() && CacheManager.Holder.INSTANCE.hasTask(item.key)){
                itemView.setStatus((byte) 4);
            }else if (3 == itemView.getStatus()){
                itemView.setStatus((byte) 3);
            }else {
                itemView.setStatus((byte) 2);
            }
        }else {
            itemView.setStatus((byte) 1);
        }
        return convertView;
    }
}
