/*
 * Lets the user pick tags for a group from an expandable list of tag categories, and saves each
 * change as soon as it is made. onCreate reads the group from the intent, shows the loading view
 * and issues a tag list request. The handler's case 202 marks the group's existing tags as
 * selected, builds GroupTagAdapter and expands the first category that holds a selection. Tapping
 * a tag row toggles it; when the resulting selection differs from the group's tags, the old list
 * goes to previousTags, the new one is set and a save is issued. Case 201 restores previousTags on
 * failure and leaves the screen, and finish returns the group plus a flag telling whether the
 * first tag changed.
 */
package app.invite;

import app.handlers.FinishClickListener6;
import app.handlers.MessageSender201;
import app.handlers.MessageSender202;
import app.dispatch.TagGroup;
import app.dispatch.TagResolver;
import app.fragment.handlers.GroupPlaceholder;
import app.request2.GroupCreateRequest;
import app.request2.GroupTagListRequest;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import s40.g_2;

import util.strings.StringDecoder;

import base.BaseActivity;

/**
 * 群标签选择界面
 */
public class GroupTagActivity extends BaseActivity implements View.OnClickListener {

    // 群对象的KEY字段
    public static final String KEY_GROUP = StringDecoder.a("", "");

    /** Opens the group's tags; GroupDetailActivity reads the new tags back under request 14. */
    public static void start(Activity activity, GroupDetailBo group) {
        Intent intent = new Intent(activity, GroupTagActivity.class);
        // The group travels as a parcelable under KEY_GROUP, and onCreate reads it back with the
        // same key.
        intent.putExtra(KEY_GROUP, group);
        activity.startActivityForResult(intent, 14);
    }

    /**
     * Shared by the handler, finish and the adapter's click path, which reaches it by casting its
     * context back to this activity. finish and the click path both need it to be non-null.
     */
    public GroupDetailBo group; // 群对象
    /**
     * Stays null until the first save. finish therefore treats the state before any save as having
     * no earlier tags.
     */
    public List<GroupTagInfo> previousTags; // 之前的群标签，用于失败时回滚

    // Views 标签选择界面
    public ExpandableListView listView;
    public View loadingView;

    // 列表数据源
    public List<TagGroup> groups = null;

    // 标签改变事件监听
    public GroupTagAdapter.TagChangeListener listener = new GroupTagAdapter.TagChangeListener() {

    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the inherited destroyed flag is set, the message is ignored and no views are
            // touched.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                // 保存群标签的结果
                case 201:
                /*
                 * 当上传失败进行恢复操作。
				 */
                    if (msg.arg1 != 0x1) {
                        group.setTagList(previousTags);
                        ToastCompat.showResToast(GroupTagActivity.this, R.string.ccllss, Toast.LENGTH_LONG);
                    }
                    g_2.c().j(new GroupPlaceholder());
                    dismissLoading();
                    loadingView.setVisibility(View.GONE);
                    // The screen is left after every save result, whether it succeeded or failed.
                    onBackPressed();
                    break;

                // 标签列表的结果
                case 202:
                    // Only the List type is checked; its elements are taken to be TagGroup
                    // objects.
                    if (msg.arg1 == 0x1 && msg.obj instanceof List) {
                        groups = (List<TagGroup>) msg.obj;

                        // 为群标签信息设置新对象
                        TagResolver.cachedTags = groups;
                        // 如果群信息存在
                        if (group != null) {
                            // 获取群已有的标签列表
                            List<GroupTagInfo> existTags = group.getTagList();
                            // 如果标签列表不为空
                            if (existTags != null) {
                                // 设置标签选中值
                                markSelected(groups, existTags);
                            }
                        }

                        GroupTagAdapter adapter = new GroupTagAdapter(GroupTagActivity.this, group, groups);
                        adapter.setTagChangeListener(listener);
                        listView.setAdapter(adapter);
                        if (groups != null) {
                            // Only the first category whose header markSelected flagged is
                            // expanded, and the loop stops there.
                            for (int i = 0; i < groups.size(); i++) {
                                GroupTagInfo header = groups.get(i).header;
                                // 如果包含已选项，展开包含已选项的父项
                                if (header != null && header.selected) {
                                    // 展开父项
                                    listView.expandGroup(i);
                                    break;
                                }
                            }
                        }


                    }
                    // Loading is hidden whether or not a list arrived. On failure no adapter is
                    // set, so the list stays empty.
                    dismissLoading();
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    /** 返回群对象并记录标签是否改变 **/
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), group);
        List<GroupTagInfo> newTags = group.getTagList();
        boolean modified = false;

        // 标签是否改变，前后都有标签时比较第一个标签
        if (previousTags != null && !previousTags.isEmpty() || newTags != null && !newTags.isEmpty()) {
            modified = true;
        }
        if (previousTags != null && !previousTags.isEmpty() && newTags != null && !newTags.isEmpty()) {
            GroupTagInfo pt = previousTags.get(0);
            GroupTagInfo nt = newTags.get(0);
            modified = pt.tagId != nt.tagId;
        }
        // The outcome is stored as byte 1 when modified and 2 when unchanged.
        VcallUtils.newValues("", "").put(StringDecoder.a("", ""), (byte) (modified ? 0x1 : 0x2));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aatt);

        // Filled from start's KEY_GROUP extra. finish and tag clicks later require it to be
        // non-null.
        group = (GroupDetailBo) getIntent().getParcelableExtra(KEY_GROUP);

        findViewById(R.id.hhzzgg);
        View backBtn = findViewById(R.id.eegguu);
        backBtn.setOnClickListener(new FinishClickListener6(GroupTagActivity.this));
        // 右边的按钮不显示
        View rightBtn = findViewById(R.id.iiaahh);
        rightBtn.setVisibility(View.GONE);
        LMTextView titleTV = (LMTextView) findViewById(R.id.hhzzyy);
        titleTV.setAppText(R.string.ffkk);
        titleTV.setVisibility(View.VISIBLE);
        LMTextView titleSubTV = (LMTextView) findViewById(R.id.iiaaee);
        titleSubTV.setVisibility(View.GONE);

        View rightGroup = findViewById(R.id.ggyyxx);
        rightGroup.setClickable(false);

        listView = (ExpandableListView) findViewById(R.id.cciiuu);
        // Passing null removes the default indicator drawn beside child rows.
        listView.setChildIndicator(null);

        loadingView = findViewById(R.id.gglluu);
        // Stays visible until the handler processes a tag list result or a save result.
        loadingView.setVisibility(View.VISIBLE);

        // 请求标签列表
        MessageSender202 sender1 = new MessageSender202(this);
        // The request is built with a MessageSender202 tied to this activity. The list is expected
        // back in the handler's case 202.
        GroupTagListRequest request1 = new GroupTagListRequest(sender1);
        HttpManager.b().c(request1);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View arg0) {
    }

    /** 设置BO中对应的标签为已选择状态 **/
    public static void markSelected(List<TagGroup> groups, List<GroupTagInfo> existTags) {
        // Null inputs leave every flag unchanged.
        if (groups == null || existTags == null) {
            return;
        }
        // 设置选择标签值
        for (TagGroup group : groups) {
            List<GroupTagInfo> children = group.children;
            // 是否有子项被选中
            boolean hasSelected = false;
            GroupTagInfo header = group.header;
            if (children != null) {
                for (GroupTagInfo child : children) {
                    // 是否存在
                    boolean exists = false;
                    if (child != null) {
                        // 是否存在于已选列表中
                        for (GroupTagInfo item : existTags) {
                            if (item.tagId == child.tagId) {
                                exists = true;
                                break;
                            }
                        }
                    }
                    // 设置子项的选中值
                    child.selected = exists;
                    hasSelected = hasSelected || exists;
                }
            }
            // 设置父项选中状态即子项选中状态
            header.selected = hasSelected;
        }
    }

    /**
     * 群分类列表适配器
     */
    public static class GroupTagAdapter extends BaseExpandableListAdapter implements
            View.OnClickListener {

        public static interface TagChangeListener {

        }

        /**
         * This is the same list object the activity holds, so flag changes made here are visible
         * to both.
         */
        public List<TagGroup> groups;
        public Context context;

        public TagChangeListener listener;

        /**
         * Click handling casts context to GroupTagActivity, so context must be that activity.
         */
        public GroupTagAdapter(Context context, GroupDetailBo group, List<TagGroup> groups) {
            this.context = context;
            this.groups = groups;
        }

        /**
         * Returns null when the category or its children list is null.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // 父项
            TagGroup parent = groups.get(groupPosition);
            if (parent != null) {
                // 子项列表
                List<GroupTagInfo> children = parent.children;
                if (children != null) {
                    // 子项对象
                    GroupTagInfo child = children.get(childPosition);
                    return child;
                }
            }
            return null;
        }

        /**
         * The id is the tag name's hashCode, or 0 for a null tag or an empty name. hasStableIds
         * returns false, so the list does not rely on these ids.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            TagGroup parent = groups.get(groupPosition);
            GroupTagInfo header = parent.children.get(childPosition);
            if (header != null && !TextUtils.isEmpty(header.tagName)) {
                return header.tagName.hashCode();
            }
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewFinder cache in convertView's tag, so lookups after the
            // first binding are map reads.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.aahhww, null);
            }
            TagGroup group = groups.get(groupPosition);
            List<GroupTagInfo> children = group.children;
            GroupTagInfo tag = children.get(childPosition);

            TextView tv = ViewFinder.findCached(convertView, R.id.cciiss);
            tv.setText(tag.tagName);

            View tagsValue = ViewFinder.findCached(convertView, R.id.cciitt);
            // The tag goes on this child view rather than on convertView, whose tag holds the
            // cache. onClick reads it to learn which GroupTagInfo was tapped.
            tagsValue.setTag(tag);
            tagsValue.setOnClickListener(GroupTagAdapter.this);

            BitmapSafeImageView checkbox = ViewFinder.findCached(convertView, R.id.cciirr);
            // The check mark shows tag.selected as it stood when the row was bound.
            checkbox.setVisibility(tag.selected ? View.VISIBLE : View.GONE);

            View bottomBorder = ViewFinder.findCached(convertView, R.id.cciiqq);
            // Every child except the last one draws a bottom divider.
            bottomBorder.setVisibility(isLastChild ? View.GONE : View.VISIBLE);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // 父项
            TagGroup parent = groups.get(groupPosition);
            // Returns 0 when the category or its children list is null.
            if (parent != null) {
                // 子项列表
                List<GroupTagInfo> children = parent.children;
                if (children != null) {
                    return children.size();
                }
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            TagGroup parent = groups.get(groupPosition);
            GroupTagInfo headerInfo = null;
            if (parent != null) {
                headerInfo = parent.header;
                // Prefers the hash of the header's name. Without a name, it falls back to the
                // header object's own hashCode.
                if (headerInfo != null && !TextUtils.isEmpty(headerInfo.tagName)) {
                    return headerInfo.tagName.hashCode();
                }
            } else {
                headerInfo = groups.get(groupPosition).header;
            }

            return headerInfo.hashCode();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.aahhxx, null);
            }
            TagGroup group = groups.get(groupPosition);

            TextView tv = ViewFinder.findCached(convertView, R.id.cciiww);
            tv.setText(group.header.tagName);
            BitmapSafeImageView image = ViewFinder.findCached(convertView, R.id.cciivv);

            // The arrow switches between two drawables depending on whether the category is
            // expanded.
            if (image != null) {
                image.setImageResource(isExpanded ? R.drawable.bbqqvv : R.drawable.bbqqtt);
            }

            return convertView;
        }


        @Override
        public boolean hasStableIds() {

            return false;
        }

        @Override
        public void onClick(View view) {
            // Only taps on the tag-row id change anything.
            int id = view.getId();
            // 各个子项的点击
            if (id == R.id.cciivv) {

            } else if (id == R.id.cciitt) {
                Object tag = view.getTag();
                // Views without a GroupTagInfo tag are ignored.
                if (tag == null || !(tag instanceof GroupTagInfo)) {
                    return;
                }
                // 点击事件
                GroupTagInfo stag = (GroupTagInfo) tag;
                // 切换选中状态
                stag.selected = !stag.selected;

                // 如果是选中状态，设置子项
                if (stag.selected) {
                    // After a select, markSelected with just this tag leaves it as the only
                    // selected tag across all categories. Deselecting leaves any other flags as
                    // they were.
                    List<GroupTagInfo> tags = new ArrayList<GroupTagInfo>();
                    tags.add(stag);
                    markSelected(groups, tags);
                }

                // Selected tags are gathered category by category, in list order, for the
                // position-by-position comparison below.
                List<GroupTagInfo> tags = getSelectedTags(groups);
                if (listener != null) {
                    boolean updateTag = true;
                    // 监听器由该Activity创建，context 即该Activity
                    GroupDetailBo group = ((GroupTagActivity) context).group;
                    List<GroupTagInfo> existTags = group.getTagList();
                    // No save happens when the group's tags and the selection are both empty, or
                    // when they have equal length and match tagId for tagId. Example: existing [4]
                    // with selected [4] skips the save; existing [4] with selected [6] breaks at i
                    // 0 and saves.
                    if ((existTags == null || existTags.size() == 0) && tags.size() == 0) {
                        updateTag = false;
                    } else if (existTags != null && existTags.size() > 0 && existTags.size() == tags.size()) {
                        for (int i = 0; i < existTags.size(); i++) {
                            GroupTagInfo tag1 = existTags.get(i);
                            GroupTagInfo tag2 = tags.get(i);
                            if (tag1.tagId != tag2.tagId) {
                                break;
                            }
                            if (i == existTags.size() - 0x1) {
                                updateTag = false;
                            }
                        }
                    }
                    if (updateTag) {
                        GroupTagActivity activity = (GroupTagActivity) context;
                        activity.showLoadingSafely();
                        // 保存标签，保留原有标签信息
                        group = ((GroupTagActivity) context).group;
                        ((GroupTagActivity) context).previousTags = group.getTagList();
                        group.setTagList(tags); // 设置群标签
                        MessageSender201 sender = new MessageSender201(activity);
                        // The whole group is sent with its new tags. The reply is expected in the
                        // handler's case 201, which also leaves the screen.
                        GroupCreateRequest request = new GroupCreateRequest(group, null, sender);
                        HttpManager.b().c(request);
                    }

                }
            }
        }

        /**
         * Collects the selected children category by category. It returns an empty list, never
         * null, when groups is null.
         */
        private List<GroupTagInfo> getSelectedTags(List<TagGroup> groups) {
            List<GroupTagInfo> tags = new ArrayList<GroupTagInfo>(); // 选中标签

            if (groups != null) {
                for (TagGroup group : groups) {
                    List<GroupTagInfo> children = group.children;
                    if (children != null) {
                        for (GroupTagInfo tag : children) {
                            // 将选中的插入标签列表
                            if (tag.selected) {
                                tags.add(tag);
                            }
                        }
                    }
                }

            }
            return tags;
        }

        /**
         * 标签发生改变时的监听器
         *
         * @param listener 标签改变监听器
         */
        public void setTagChangeListener(TagChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            // With children not selectable, the list's own child click handling is off. Taps go
            // through the row click listener set in getChildView instead.
            return false;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {

            super.onGroupExpanded(groupPosition);
        }
    }

    /**
     * A utility that helps to make ViewHolder easily.
     *
     */
    public static class ViewFinder {

        /**
         * Keeps the found views in a SparseArray stored as the parent's tag, keyed by view id. The
         * parent's tag must be empty or already such a cache, or the cast throws. A view that is
         * not found is cached as null and searched for again on the next call.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T findCached(View parent, int viewId) {
            SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();
            if (cachedViews == null) {
                cachedViews = new SparseArray<View>();
                parent.setTag(cachedViews);
            }

            View child = cachedViews.get(viewId);
            if (child == null) {
                child = parent.findViewById(viewId);
                cachedViews.put(viewId, child);
            }

            return (T) child;
        }
    }
}
