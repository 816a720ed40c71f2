/*
 * Adapter for a searchable topic list shown in a topic dialog. allTags holds the full set and
 * filteredTags the rows on screen. filter copies case-insensitive matches across and keeps the
 * keyword, so binding can color each match inside the name. selectedIndex marks the single checked
 * row. Tapping a name sets it and, through TopicSearchCallback, the dialog's topic listener and
 * the PublishDynamicActivity, replaces the activity's selected tags with the tapped tag, refreshes
 * the activity's topic adapter and dismisses the dialog.
 */
package com.hl.dynamic.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.publish.PublishDynamicActivity;

import com.highlive.live.R;
import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;
import com.hl.dynamic.view.dialog.TopicSearchCallback;
import com.hl.follow.adapter.DynamicTopicAdapter;
import com.hl.follow.bean.DynamicBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dialog6.DialogClickHandler;

import app.util2.Analytics;

import app.text.StringCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dynamicui.TopicSheetListener;

import app.widget5.LoadingImageView;

public class DynamicTopicSearchAdapeter extends RecyclerView.Adapter {
     /**
      * The rows actually shown; filter clears and refills this list.
      */
     public List<DynamicBean.Tags> filteredTags = new ArrayList<>();
     public  List<DynamicBean.Tags> allTags = new ArrayList<>();
     /**
      * -1 means no row is checked. It indexes filteredTags, so it is a position in the filtered
      * list, not in allTags.
      */
     public int selectedIndex = -1;
     /**
      * The last filter text, reused by onBindViewHolder to decide whether to highlight.
      */
     public String keyword;

    public Context context;

    public DynamicTopicSearchAdapeter(Context context) {
        this.context = context;

    }

    /**
     * May be null; when set, it must be a TopicSearchCallback for the click handling below.
     */
    public TopicSelectListener listener;
    @Override
    public int getItemCount() {
        return filteredTags == null ? 0 : filteredTags.size();
    }

    /**
     * Example: with names "Travel", "Food" and "Art Trip", the text "TR" becomes "tr" and keeps
     * "Travel" and "Art Trip" in their original order. An empty or null text restores every tag.
     */
    public  void filter(String text){
        // The keyword is stored even when the lists are null, so binding still sees it.
        keyword = text;
        if (filteredTags == null || allTags == null) {
            return;
        }
        filteredTags.clear();
        if (TextUtils.isEmpty(text)) {
            filteredTags.addAll(allTags);
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < allTags.size(); i++) {
            DynamicBean.Tags tags = allTags.get(i);
            if (tags == null) {
                return;
            }
            String name = tags.tag_name;
            if (TextUtils.isEmpty(name)) {
                return;
            }

            // Both sides are lowercased with the default locale before the substring test.
            if (name.toLowerCase().contains(text.toLowerCase())) {
                filteredTags.add(tags);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.aassoo, parent, false);
        ViewHoder hodler = new ViewHoder(itemview);
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHoder vh = (ViewHoder) holder;
        if (filteredTags != null && filteredTags.size() > position) {
            DynamicBean.Tags tags = filteredTags.get(position);
            vh.tag = tags;
            vh.position = position;
            // Without a keyword, the raw tag_name is shown with no spans.
            if (!TextUtils.isEmpty(keyword)) {
                SpannableString nameSpannableString;
                String name = tags.tag_name;
                String keyword_ = keyword;
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(keyword_)) {
                    // The displayed text is the lowercased name, so highlighted rows show
                    // lower-case names while unfiltered rows keep the original case.
                    name = name.toLowerCase();
                    keyword_ = keyword_.toLowerCase();
                    nameSpannableString = new SpannableString(name);
                    // the keyword is matched literally, as in filter()
                    Pattern pattern = Pattern.compile(Pattern.quote(keyword_));
                    Matcher matcher = pattern.matcher(nameSpannableString);
                    // Each find resumes after the previous match, so matches never overlap:
                    // "banana" with "an" gets spans at 1 to 3 and 3 to 5.
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(StringCipher.decode("", "")));
                        nameSpannableString.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // A row whose name is empty shows empty text.
                    nameSpannableString = new SpannableString("");
                }
                vh.nameView.setAppText(nameSpannableString);

            } else {
                vh.nameView.setAppText(tags.tag_name);
            }

            // Binding writes the check state back onto the shared tag object: false for the
            // selected row and true for every other bound row.
            if (selectedIndex == position) {
                tags.isUnSelec = false;
                vh.checkView.setVisibility(View.VISIBLE);
            } else {
                tags.isUnSelec = true;
                vh.checkView.setVisibility(View.GONE);
            }
        }
    }


    public interface TopicSelectListener {
    }

    public  class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public DynamicBean.Tags tag;
        public LoadingImageView checkView;
        public LMTextView nameView;
        /**
         * Refreshed on every bind; onClick uses it as the row's index into filteredTags.
         */
        public int position = 0;

        public ViewHoder(View itemView) {
            super(itemView);
            nameView = (LMTextView) itemView.findViewById(R.id.iiwwkk);
            // onClick acts only when it receives this nameView.
            nameView.setOnClickListener(new DialogClickHandler(this, 10));
            checkView = (LoadingImageView) itemView.findViewById(R.id.eekkll);

        }

        @Override
        public void onClick(View v) {
            if (v == nameView) {
                selectedIndex = position;
                // A full refresh rebinds every row, so the check mark moves to the tapped row.
                notifyDataSetChanged();
                if (listener != null) {
                    DynamicBean.Tags selected = tag;
                    selected.isUnSelec = false;
                    TopicSearchCallback callback = (TopicSearchCallback) listener;
                    if (selected != null) {
                        DynamicTopicSheetDialog.TopicSelectListener topicListener = callback.dialog.topicListener;
                        if (topicListener != null) {
                            TopicSheetListener sheetListener = (TopicSheetListener) topicListener;
                            PublishDynamicActivity activity = sheetListener.activity;
                            // The selected tags are replaced only when the activity has a topic
                            // adapter, but the dialog is dismissed whenever the topic listener is
                            // non-null.
                            if (activity.topicAdapter != null) {
                                selected.isUnSelec = false;
                                if (activity.selectedTags == null) {
                                    activity.selectedTags = new ArrayList<>();
                                }
                                // After this, selectedTags holds exactly the one tapped tag.
                                sheetListener.activity.selectedTags.clear();
                                sheetListener.activity.selectedTags.add(selected);
                                Analytics.report(11211);
                                DynamicTopicAdapter topicAdapter = sheetListener.activity.topicAdapter;
                                List<DynamicBean.Tags> selectedTags = sheetListener.activity.selectedTags;
                                // The topic adapter's visibleTags is rebuilt as a copy of the
                                // activity's selected tags, then redrawn.
                                topicAdapter.visibleTags.clear();
                                topicAdapter.visibleTags.addAll(selectedTags);
                                topicAdapter.notifyDataSetChanged();
                            }
                            callback.dialog.dismiss();
                        }
                    }
                }
            }
        }
    }
}
