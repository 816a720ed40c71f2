/*
 * An auto-complete field that offers completions from a fixed list of ten decoded strings. A
 * TextWatcher stores the text typed before the first '@' in userPart. The adapter's Filter narrows
 * the list to entries that contain the tail of the input from a decoded marker onward, and each
 * row shows userPart followed by its entry. The watcher and the adapter share userPart through the
 * outer view, and the filter and the adapter share allItems and shownItems.
 */
package app.login2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAutoCompleteTextView;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui9.SuggestionClickListener;

import app.assets.ResourceHelper;

import app.text.TextDecoder;

/**
 * 邮箱输入提示控件
 */
public class EmailSuggestView extends LMAutoCompleteTextView {

    /**
     * Shared by every instance. Arrays.asList wraps it, so allItems and the first shownItems are a
     * fixed-size view of this array.
     */
    public static final String[] suggestions = {
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            TextDecoder.decode("", "")
    };

    /**
     * Set from the last edit that contained the decoded marker and an '@'. It stays null until
     * then and keeps its last value when later edits lack the marker.
     */
    public CharSequence userPart = null;
    public Context context;

    public EmailSuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextChangedListener(new AtSignWatcher());
        // The adapter reads userPart from this view each time it binds a row.
        setAdapter(new SuggestionAdapter(this.context, R.layout.bbaaee, Arrays.asList(suggestions)));
        setOnItemClickListener(new SuggestionClickListener(this));
        setDropDownBackgroundDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.zzmm));
    }

    // Static access to the protected replaceText(CharSequence)
    public static void replaceWithSuggestion(EmailSuggestView view, CharSequence text) {
        view.replaceText(text);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true lets filtering run at any input length, including empty text.
        return true;
    }

    @Override
    public int getAutofillType() {
        // 0 is View.AUTOFILL_TYPE_NONE, so this field offers no value to autofill.
        return 0;
    }

    public class AtSignWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!TextUtils.isEmpty(s) && s.length() > 0) {
                // Example: for the text "abc@x" containing the marker, userPart becomes "abc".
                if (s.toString().contains(TextDecoder.decode("", ""))) {
                    //取@前面那个字
                    int indexOfAtSign = s.toString().indexOf('@');
                    if (indexOfAtSign >= 0) {
                        userPart = s.subSequence(0, indexOfAtSign);
                    }
                }
            }
        }

    }

    /**
     * getCount, getItem and getView all read shownItems, which holds either allItems or the result
     * of the last non-empty filter pass.
     */
    public class SuggestionAdapter extends BaseAdapter implements Filterable {

        public SuggestionFilter filter;
        public List<String> allItems;
        public List<String> shownItems;
        public Context context;
        public int layoutRes;

        public SuggestionAdapter(Context context, int resource, List<String> objects) {
            this.context = context;
            layoutRes = resource;
            allItems = objects;
            // Both lists start as the same object, so every entry is shown before any filtering.
            shownItems = objects;
            filter = new SuggestionFilter();
        }

        @Override
        public int getCount() {
            return shownItems != null ? shownItems.size() : 0;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public Object getItem(int position) {
            if (shownItems == null || shownItems.size() < position) {
                return null;
            }
            return shownItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ItemHolder holder = new ItemHolder();
                // The system service is cast to LayoutInflater and rows are inflated with no
                // parent. An ItemHolder kept as the view's tag lets recycled rows skip
                // findViewById.
                convertView = ((LayoutInflater) context.getSystemService(TextDecoder.decode("", "")))
                        .inflate(layoutRes, null);
                if (convertView != null) {
                    holder.textView = convertView.findViewById(R.id.ddhhbb);
                    bindItemText(holder.textView, position);
                    convertView.setTag(holder);
                }
            } else {
                ItemHolder holder = (ItemHolder) convertView.getTag();
                if (holder != null) {
                    bindItemText(holder.textView, position);
                }
            }

            return convertView;
        }

        public final void bindItemText(LMTextView tv, int pos) {
            // Binds only when pos is inside shownItems and the entry is non-null. For userPart
            // "abc" and an entry S, the row shows "abc" followed by S; with no userPart it shows S
            // alone.
            if (tv != null && shownItems != null && shownItems.size() - 1 >= pos
                    && shownItems.get(pos) != null) {
                String emailStr;
                if (TextUtils.isEmpty(userPart)) {
                    emailStr = shownItems.get(pos);
                } else {
                    emailStr = userPart.toString() + shownItems.get(pos);
                }

                tv.setAppText(emailStr);
            }
        }

        public class ItemHolder {

            public LMTextView textView;
        }

        public class SuggestionFilter extends Filter {

            public Object lock = new Object();

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // A null allItems becomes an empty list, so the loop finds nothing and the result
                // count is 0.
                if (allItems == null) {
                    //这里存在多线程同时访问的情况
                    synchronized (lock) {
                        allItems = new ArrayList<String>();
                    }
                }

                String atStr = null;
                // The match key is the tail starting at the first occurrence of the decoded
                // marker. Without that marker, atStr stays null and the results stay empty with
                // count 0.
                int atIndex = constraint.toString().indexOf(TextDecoder.decode("", ""));
                if (atIndex >= 0) {
                    atStr = constraint.toString().substring(atIndex);
                }

                if (!TextUtils.isEmpty(atStr)) {
                    int length = allItems.size();

                    List<String> filterList = new ArrayList<String>();
                    for (int i = 0; i < length; i++) {
                        String email = allItems.get(i);
                        if (email.contains(atStr)) {
                            filterList.add(email);
                        }
                    }

                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                }

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults result) {
                // An empty result keeps the previous shownItems and only invalidates the data set.
                // A non-empty result replaces shownItems with the filtered list and refreshes the
                // rows.
                if (result.count > 0) {
                    shownItems = (List<String>) result.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

        }
    }
}
