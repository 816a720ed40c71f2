/*
 * Shows a screen for choosing tags. Tags passed in through the intent fill selectedItems, which
 * the grid adapter shows and the counter text reflects, while a second list shows tag groups.
 * onCreate binds the views and adapters and then submits a request whose callback wraps this
 * activity. updateSelection marks a label in tagGroups as selected or not, matching first by group
 * title and caption and then by label key and value. start opens the screen for a result.
 */
package app.net3;

import app.handlers.ClickDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;
import app.data2.Label;
import app.data2.LabelGroup;
import app.dispatch.ClickDispatcher3;

import app.home.adapter.TagItem;

import app.invite.InviteHost;
import app.assets.ResourceHelper;
import app.user.list.TagListAdapter;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.adapter.TagAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.GroupDetailBo2;

import base.BaseActivity;

import statusbar.StatusBarUtils;

/**
 * 标签选择界面
 */
public class TagSelectActivity extends BaseActivity implements InviteHost, TagListAdapter.Listener {

    public TagAdapter tagAdapter;
    public RecyclerView tagList;
    public LMTextView submitText;
    public GroupDetailBo2 tagGridView;
    public TagListAdapter listAdapter;
    public TextView countText;
    /**
     * Handed to listAdapter through setTags in onCreate; updateCount reads its size.
     */
    public ArrayList<TagItem> selectedItems = new ArrayList();
    /**
     * Starts empty, and updateSelection searches only this list, so no label is marked until
     * groups are added.
     */
    public List<LabelGroup> tagGroups = new ArrayList();
    public TextView emptyText;
    public static final String EXTRA_SELECTED = StringDecoder.decode("", "");


    /**
     * Returns early if selectedItems is null. The empty hint shows only when the count is zero:
     * for example, 3 items put "3" into the count string and hide the hint. countText and
     * emptyText must already be bound, so call this only after onCreate has found them.
     */
    public final void updateCount() {
        if (this.selectedItems == null) {
            return;
        }
        int count = this.selectedItems.size();
        this.countText.setText(ResourceHelper.getInstance().getFormattedString(R.string.hhvvjj, String.valueOf(count)));
        emptyText.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ddff);
        // A missing extra leaves the selection empty rather than null.
        ArrayList<TagItem> selected = this.getIntent().getParcelableArrayListExtra(StringDecoder.decode("", ""));
        if (selected != null) {
            this.selectedItems.addAll(selected);
        }
        this.findViewById(R.id.eegguu)
                .setOnClickListener(new ClickDispatcher3(this, 5));
        LMTextView title = this.findViewById(R.id.hhzzyy);
        title.setText(R.string.bbjjss);
        title.setVisibility(View.VISIBLE);
        ((LMTextView) this.findViewById(R.id.iiaahh))
                .setVisibility(View.GONE);
        this.submitText = this.findViewById(R.id.iiaaee);
        this.submitText.setAppText(R.string.bbjjpp);
        this.submitText.setVisibility(View.VISIBLE);
        this.submitText.setOnClickListener(new ClickDispatcher(this, 6));
        this.tagGridView = this.findViewById(R.id.bbggll);
        this.countText = this.findViewById(R.id.bbggmm);
        this.listAdapter = new TagListAdapter(this, this);
        this.tagGridView.setAdapter(this.listAdapter);
        this.listAdapter.setTags(this.selectedItems);
        this.tagList = this.findViewById(R.id.ggssll);
        this.tagAdapter = new TagAdapter(this, this);
        this.tagList.setAdapter(this.tagAdapter);
        this.emptyText = this.findViewById(R.id.iijjee);
        // Runs only after the views are bound, because it writes to countText and emptyText.
        this.updateCount();
        this.initStatusBar();
        androidx.constraintlayout.core.state.h_2 callback = new androidx.constraintlayout.core.state.h_2(this, 2);

        int defaultId = RequestHelper.DEFAULT_ID;

        ArrayRequest request = new ArrayRequest(callback);
        HttpManager.getInstance().submit(request);
    }

    // The status bar in the colour of the page's title bar, its text dark to stay readable.
    public final void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * Stops at the first matching label, so a later duplicate is not changed. Nothing happens when
     * no group or label matches.
     */
    public final void updateSelection(TagItem item, boolean selected) {
        int groupCount = this.tagGroups.size();

        int tagCount;

        for (int i = 0; i < groupCount; ++i) {
            LabelGroup group = tagGroups.get(i);

            if (TextUtils.equals(item.name, group.title)
                    && TextUtils.equals(item.value, group.caption)) {

                List labels = group.labels;
                tagCount = labels.size();

                for (int j = 0; j < tagCount; ++j) {
                    Label label = (Label) labels.get(j);

                    if (TextUtils.equals(label.key, item.type)
                            && TextUtils.equals(label.value, item.label)) {

                        label.selected = selected;
                        return;
                    }
                }
            }
        }
    }

    /**
     * The result comes back to the caller's onActivityResult with the given requestCode.
     */
    public static void start(Activity activity, ArrayList<TagItem> tagItems, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, TagSelectActivity.class);
        intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), tagItems);
        activity.startActivityForResult(intent, requestCode);
    }

}
