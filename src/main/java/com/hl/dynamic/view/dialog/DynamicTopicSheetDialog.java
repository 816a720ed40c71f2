/*
 * Bottom-sheet topic picker. The constructor inflates a fixed-height sheet, mirrors the search
 * field and back icon for right-to-left layouts, and attaches a list adapter plus scroll and
 * selection listeners that each hold this dialog. The dialog is its own TextWatcher, so every edit
 * of the search field runs afterTextChanged. That method filters the adapter locally once
 * searchState reports loaded, and otherwise asks the DynamicPublishPresenter to search. selectTag
 * marks a tag in the adapter's filtered list and refreshes it.
 */
package com.hl.dynamic.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.highlive.live.R;
import com.hl.dynamic.view.adapter.DynamicTopicSearchAdapeter;
import com.hl.follow.bean.DynamicBean;

import app.comment.LoadMoreRecyclerView;

import charge.ChargeLauncherListener;

import app.util2.LocaleHelper;

import app.widget5.LoadingImageView;

import app.assets.ResourceHelper;

import app.report4.AppUtils;

import app.task2.DynamicPublishPresenter;

import ui.dialog.TopicScrollListener;

import ui.dialog.TopicSheetDismissListener;

public class DynamicTopicSheetDialog extends BottomSheetDialog implements TextWatcher {
    public LoadingImageView backButton;
    public EditText searchInput;
    public LoadMoreRecyclerView topicList;
    public DynamicTopicSearchAdapeter adapter;
    /**
     * Checked in afterTextChanged: while it is null or not loaded, typed text goes to the
     * presenter instead of the local filter.
     */
    public ChargeLauncherListener.BaseBuilder searchState;
    public String searchText;
    public final DynamicPublishPresenter topicCallback;
    public TopicSelectListener topicListener;

    public DynamicTopicSheetDialog(@NonNull Context context, DynamicPublishPresenter presenter) {
        super(context);
        topicCallback = presenter;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The sheet is the full display width in pixels and 650 dp tall, so its height does not
        // follow its content.
        setContentView(LayoutInflater.from(context).inflate(R.layout.yyss, null)
                , new ViewGroup.LayoutParams(ResourceHelper.getInstance().getDisplayMetrics2()
                        .widthPixels, AppUtils.dpToPx(context, 650f)));

        backButton = findViewById(R.id.iv_back);
        searchInput = findViewById(R.id.bbkkss);
        if (LocaleHelper.isRtlLayout()) {
            searchInput.setGravity(Gravity.END);
            backButton.setImageResource(R.drawable.aaiiqq);
        } else {
            searchInput.setGravity(Gravity.START);
            backButton.setImageResource(R.drawable.aaiipp);
        }
        topicList = findViewById(R.id.hhaahh);
        topicList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        backButton.setOnClickListener(new TopicSheetDismissListener(this));

        // Registered only after the views exist; from then on every change reaches
        // afterTextChanged below.
        searchInput.addTextChangedListener(this);

        // 初始化话题适配器
        adapter = new DynamicTopicSearchAdapeter(context);
        topicList.setAdapter(adapter);
        adapter.listener = new TopicSearchCallback(this);
        topicList.addOnScrollListener(new TopicScrollListener(this));
    }

    /**
     * Requires selectedTag.tag_id to be non-null, because equals is called on it. A null tag only
     * resets selectedIndex to -1 and returns without notifying the adapter.
     */
    public void selectTag(DynamicBean.Tags selectedTag) {
        if (adapter == null || adapter.filteredTags == null) {
            return;
        }
        if (selectedTag == null) {
            adapter.selectedIndex = -1;
            return;
        }
        // Every filtered tag is checked, so with duplicate ids selectedIndex ends on the last
        // match. With no match it keeps its previous value, and notifyDataSetChanged still runs.
        for (int i = 0; i < adapter.filteredTags.size(); i++) {
            if (selectedTag.tag_id.equals(adapter.filteredTags.get(i).tag_id)) {
                adapter.filteredTags.get(i).isUnSelec = selectedTag.isUnSelec;
                // 保存选中的索引
                adapter.selectedIndex = i;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Clearing the field restores the list through filter("") and never calls the presenter.
        if (TextUtils.isEmpty(text)) {
            if (adapter != null) {
                adapter.filter("");
            }
            return;
        }
        // Example: typing "ab" before searchState is loaded calls searchTopics("", "ab"); after it
        // is loaded, the same text only filters the adapter's list.
        if (searchState != null && searchState.loaded && !TextUtils.isEmpty(text)) {
            if (adapter != null) {
                adapter.filter(text.toString());
            }
        } else if (topicCallback != null) {
            // 通过回调搜索话题
            topicCallback.searchTopics("", text.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public interface TopicSelectListener {
    }
}
