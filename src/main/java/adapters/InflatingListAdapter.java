/*
 * Adds row inflation and holder reuse on top of BaseListAdapter. For a row with no recycled view,
 * getView inflates the layout named by getLayoutName, builds a ViewHolder2 through createHolder
 * and stores it as the view's tag. On every call, including recycled rows, it binds the item at
 * the position to that holder. Subclasses supply the layout name and the holder.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chatutil.DialogUtils;

import java.util.List;

public abstract class InflatingListAdapter<T> extends BaseListAdapter {

    public LayoutInflater inflater;

    public InflatingListAdapter(Context context, List<T> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 holder;
        // Only a fresh row is inflated and tagged; a recycled convertView must carry a ViewHolder2
        // tag set here, because the else branch casts the tag without a check.
        if (convertView == null) {
            int resId = DialogUtils.getResourceId(context, "layout", getLayoutName());
            // Inflating with a null parent means the root's layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(resId, null);

            // 初始化holder
            holder = createHolder(context, convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // The cast is unchecked because items comes through the raw BaseListAdapter type.
        T t = (T) items.get(position);

        // 数据与界面绑定
        holder.bind(t, position);

        return convertView;
    }

    public abstract String getLayoutName();

    public abstract ViewHolder2 createHolder(Context context, View convertView);

    public abstract static class ViewHolder2<T> {
        public Context context;
        public View itemView;

        public ViewHolder2(Context context, View itemView) {
            this.context = context;
            this.itemView = itemView;
        }

        public abstract void bind(T t, int position);
    }

}
