/*
 * Shows the comments of one dynamic post as a flat RecyclerView list and lets the user post
 * comments, reply, mention users, and delete or report items. The shared items list holds each
 * CommentBean, then the replies currently expanded under it, then a ReplyFootBean that counts and
 * toggles those replies, and finally one trailing LoadMoreBinder.EmptyItem. The adapter reads this
 * same list, so every change to it is followed by a notify call. Comment pages come from
 * CommentListRequest by cursor, and replies come from replyCache or from CommentReplyListRequest
 * through ReplyLoadCallback and ReplyLoadRunnable; results are posted to uiHandler before they
 * touch any view. selectedIndex picks the target for sending a reply, while replyTargetIndex picks
 * the item for the item menu, delete and report.
 */
package com.hl.follow.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.dynamic.DynamicDetailActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.dynamic.view.utils.WrapLinearLayoutManager;
import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.CommentReplayBean;
import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.ReplyFootBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.impl.livedata.DynamicViewModel;
import com.hl.user.fra.BaseFra;

import helper.FragmentHelper;

import app.media.thumb.ReportDialog;

import app.dynamic.listener.CommentReplyDelegate;
import app.dynamic.listener.ReplyFootDelegate;
import app.dynamic.listener.CommentAdapter;

import app.multitype.LoadMoreBinder;
import app.multitype.ItemViewBinder;
import app.multitype.ItemClickListener2;
import app.multitype.SingleTypeResolver;
import app.multitype.TypeResolver;
import app.multitype.TypeRegistry;

import widget.IconView;
import app.widget5.EmptyView;
import app.widget5.MentionEditText;

import app.follow.listener2.CommentItemClickListener2;
import app.follow.listener2.CommentTouchListener;
import app.follow.listener2.CommentDialogCallback;
import app.follow.listener2.CommentPermissionListener;
import app.follow.listener2.CommentDeleteCallback;
import app.follow.listener2.CommentAddCallback;
import app.follow.listener2.CommentResultCallback;
import app.follow.listener2.CommentObserver;
import app.follow.listener2.CommentInputListener;
import app.follow.listener2.CommentInputListener2;
import app.follow.listener2.CommentLoader;
import listener.CommentTextWatcher;

import app.comment.request.CheckStatusRequest;
import app.comment.request.CommentReplyListRequest;
import app.comment.request.CommentPostRequest;
import app.comment.request.CommentReplyRequest;
import app.comment.request.CommentListRequest;

import app.listener2.Callback;

import app.request4.ResultCallback;

import app.dialog10.DialogHelper;

import app.logging.FileLogger;

import app.common.util.StringHelper;

import app.util.MessageUtils;

import app.assets.ResourceHelper;

import app.net.json.SessionHolder;
import app.invite.ChatTabActivity;

import app.stats.FeedReporter;
import app.stats.KeyboardHeightWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the click listener for its own send and @ buttons and, through ItemClickListener2, for
 * list rows; taps from both the adapter and the comment binder end in onItemClick.
 */
public class CommentFragment extends BaseFra implements View.OnClickListener, ItemClickListener2 {

    /**
     * Binder for the trailing LoadMoreBinder.EmptyItem; loadComments sets its footer state after
     * each page result.
     */
    public LoadMoreBinder footer;


    /**
     * 动态
     */
    public DynamicBean dynamicBean;
    /**
     * 显示评论框
     */
    public boolean inputVisible;
    /**
     * Argument key for the boolean that controls whether the input bar is visible; KEY_FROM_DETAIL
     * reads the same key.
     */
    public static final String ARG_SHOW_INPUT = StringHelper.convert("", "");

    /**
     * Id of the dynamic whose comments are listed; it is copied from dynamicBean when the view is
     * created and sent with every comment page and new comment.
     */
    public String feedId;
    /**
     * Paging cursor returned by the last comment page. It is empty before the first page, and
     * together with commentTotal it decides whether loadComments shows the loading indicator.
     */
    public String cursor;

    /**
     * Set true when a comment page, reply page or new comment is requested, and cleared by the
     * comment-page and reply-page result handlers.
     */
    public boolean loading;

    public RecyclerView recyclerView;
    public MentionEditText inputView;
    public IconView sendButton;
    public DynamicRecyclerAdapter adapter;
    /**
     * Backing list shared with the adapter through adapter.items. Because it mixes comments,
     * expanded replies, reply feet and the trailing EmptyItem, the positions of later rows shift
     * whenever replies are inserted or removed.
     */
    public final LinkedList<Object> items = new LinkedList<>();

    /**
     * Users picked through the @ screen, keyed by nickname. sendComment sends this whole map and
     * also builds a second map keyed by the mention text still present in the input.
     */
    public final HashMap<String, DynamicAtBean> atUsers = new HashMap<>();

    public EmptyView emptyView;
    /**
     * Comment count reported by the last page (result.code). A value of zero together with an
     * empty cursor marks the very first load.
     */
    public int commentTotal = 0;
    /**
     * 回复的目标在列表中的索引
     */
    public int selectedIndex = -1;
    /**
     * 选中的评论或回复在列表中的索引
     */
    public int replyTargetIndex = -1;

    /**
     * While true, a row tap or an item menu request only hides the keyboard and does not act on
     * the item.
     */
    public boolean keyboardVisible = false;

    /**
     * Log tag used by showItemMenu when it meets an item with no user.
     */
    public final String tag = this.getClass().getName();

    /**
     * Cached replies per comment id. It is filled from each loaded comment's reply_list and
     * extended by ReplyLoadRunnable, and ReplyFootBean.currentPosition counts how many of these
     * replies are currently inserted into items.
     */
    public final HashMap<String, LinkedList<CommentReplayInfo>> replyCache = new HashMap<>();

    /**
     * Action sheet built by showItemMenu, kept on the fragment rather than in a local variable.
     */
    public Dialog dialog;

    public IconView atButton;

    /**
     * Set once a user has been added through the @ screen in onActivityResult.
     */
    public boolean hasMention;

    /**
     * Int read from ARG_POSITION; it is passed to the comment binder as lastAction and to every
     * FeedReporter call.
     */
    public int source;

    public FragmentHelper fragmentHelper = new FragmentHelper();

    public static final String ARG_POSITION = StringHelper.convert("", "");
    public static final String ARG_DYNAMIC = StringHelper.convert("", "");
    /**
     * Alias of ARG_SHOW_INPUT, so both names read the same argument.
     */
    public static final String KEY_FROM_DETAIL = ARG_SHOW_INPUT;

    /**
     * Its LiveData is observed with the host activity as the lifecycle owner, so the observer
     * follows the activity's lifecycle rather than this fragment's.
     */
    public DynamicViewModel viewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment; the null check keeps one
        // instance per fragment object.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kkgg, container, false);

        // Arguments are required: the dynamic, source and input flag are read from the bundle with
        // no null check on the bundle itself.
        Bundle args = getArguments();

        dynamicBean = (DynamicBean) args.getSerializable(ARG_DYNAMIC);
        source = args.getInt(ARG_POSITION);
        inputVisible = args.getBoolean(ARG_SHOW_INPUT);
        recyclerView = view.findViewById(R.id.aannqq);
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(
                hostActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        emptyView = view.findViewById(R.id.aannhh);
        emptyView.setText(ResourceHelper.getInstance().getString(R.string.bbhhww));

        recyclerView.setOnTouchListener(new CommentTouchListener(this));

        View editLayout = view.findViewById(R.id.ddwwbb);
        // INVISIBLE rather than GONE keeps the space of the input bar in the layout when it is
        // hidden.
        if (inputVisible){
            editLayout.setVisibility(View.VISIBLE);
        }else {
            editLayout.setVisibility(View.INVISIBLE);
        }
        inputView = view.findViewById(R.id.aanngg);
        inputView.setMentionTextColor(R.color.ddmm);
        atButton = view.findViewById(R.id.aannaa);
        atButton.setOnClickListener(this);

        AvatarView avatarView = view.findViewById(R.id.aannbb);
        if (UserManager.instance.getCurrentUser().isAdminUser()) {//大家族包装头像框
            avatarView.showAvatar(UserManager.instance.getCurrentUser().note, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
        } else {
            avatarView.showAvatar(UserManager.instance.getCurrentUser().note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
        }

        inputView.addTextChangedListener(new CommentTextWatcher(this));
        inputView.setOnMentionInputListener(new CommentInputListener(this));
        sendButton = view.findViewById(R.id.aannoo);
        sendButton.setOnClickListener(this);

        adapter = new DynamicRecyclerAdapter();

        final CommentAdapter commentAdapter = new CommentAdapter(hostActivity);
        commentAdapter.bean = dynamicBean;
        commentAdapter.lastAction = source;
        // Four row types are registered, one for each class that can appear in items. The three
        // lists are filled in step, so index i of each list belongs to the same type.
        List<Class<?>> itemClasses = new ArrayList<>();
        List<ItemViewBinder<?, ?>> itemViewBinders = new ArrayList<>();
        List<TypeResolver> typeResolvers = new ArrayList<>();

        itemClasses.add(CommentBean.class);
        itemViewBinders.add(commentAdapter);
        typeResolvers.add(new SingleTypeResolver());

        CommentReplyDelegate replyDelegate = new CommentReplyDelegate(hostActivity);
        itemClasses.add(CommentReplayInfo.class);
        itemViewBinders.add(replyDelegate);
        typeResolvers.add(new SingleTypeResolver());

        ReplyFootDelegate footDelegate = new ReplyFootDelegate();
        itemClasses.add(ReplyFootBean.class);
        itemViewBinders.add(footDelegate);
        typeResolvers.add(new SingleTypeResolver());


        footer = new LoadMoreBinder();
        itemClasses.add(LoadMoreBinder.EmptyItem.class);
        itemViewBinders.add(footer);
        typeResolvers.add(new SingleTypeResolver());

        // 把每种条目类型及其binder注册到adapter
        int size = itemClasses.size();
        // Copies each class, binder and resolver into the adapter's registry at the same index,
        // keeping the registry's three lists aligned, and gives each binder a reference to this
        // adapter.
        for (int i = 0; i < size; i++) {
            ItemViewBinder binder = itemViewBinders.get(i);
            TypeRegistry registry = adapter.typeRegistry;
            registry.itemClasses.add(itemClasses.get(i));
            registry.itemBinders.add(binder);
            registry.itemTypeResolvers.add(typeResolvers.get(i));
            binder.adapter = adapter;
        }

        // The adapter reads the fragment's own list, so later changes to items show only after a
        // notify call.
        adapter.items = items;
        recyclerView.setAdapter(adapter);

        // Taps from the adapter and from the comment binder both go to onItemClick, while long
        // presses go to CommentItemClickListener2.
        adapter.clickListener = this;
        commentAdapter.longClickListener = new CommentItemClickListener2(this);
        commentAdapter.clickListener = this;

        adapter.longClickListener = new CommentItemClickListener2(this);

        // Scroll handling is given to CommentLoader, which holds a reference to this fragment.
        recyclerView.addOnScrollListener(new CommentLoader(this));

        // Keyboard height changes go to CommentInputListener2; the watcher itself is not kept in a
        // field.
        KeyboardHeightWatcher keyboardHeightWatcher = new KeyboardHeightWatcher(hostActivity);
        keyboardHeightWatcher.listener = new CommentInputListener2(this);

        if (viewModel != null) {
            viewModel.getLiveData().observe((LifecycleOwner) hostActivity, new CommentObserver(this));
        }

        // Without a dynamic, feedId stays null and no page is requested, so the list stays empty
        // and nothing is reported.
        if (dynamicBean != null) {
            feedId = dynamicBean.getFeed_id();
            loadComments();

            FeedReporter.reportFeed(dynamicBean, 2, source, 1);
        }

        return view;
    }

    /**
     * Leaves reply mode by clearing selectedIndex and the typed text, restores the default hint
     * and asks the detail activity to reset its own hint. It does nothing before the view exists.
     */
    public void resetInput() {
        if (inputView == null) return;
        selectedIndex = -1;
        inputView.setText("");
        inputView.setAppHint(ResourceHelper.getInstance().getString(R.string.hhffkk));
        if (hostActivity instanceof DynamicDetailActivity) {
            ((DynamicDetailActivity) hostActivity).resetInputHint();
        }
    }


    /**
     * Walks forward from index to the ReplyFootBean of the same comment block and raises its count
     * of shown replies by one. The walk stops without any change at the next CommentBean, at the
     * trailing EmptyItem or at the end of the list. Example: with items [C, R, R, F, E] and index
     * 1, the walk reaches F at 3 and its count goes from 2 to 3.
     */
    public final void increaseReplyPosition(int index) {
        if (index >= items.size()) {
            return;
        }
        if (items.get(index) instanceof CommentBean ||
                items.get(index) instanceof LoadMoreBinder.EmptyItem) {
            return;
        }
        if (items.get(index) instanceof ReplyFootBean) {
            ReplyFootBean bean = (ReplyFootBean) items.get(index);
            bean.setCurrentPosition(bean.getCurrentPosition() + 1);
        } else {
            increaseReplyPosition(index + 1);
        }
    }

    /**
     * Deletes the item chosen through showItemMenu (replyTargetIndex). It resolves the comment id
     * or reply id and sends a CheckStatusRequest whose result goes to CommentDeleteCallback. It
     * returns without a request when the fragment is gone, when the index is past the end, or when
     * the item is a foot or the EmptyItem.
     */
    public static void deleteComment(CommentFragment fragment) {
        if (fragment.items == null || !fragment.isActivityAlive() || fragment.isDetached()) {
            return;
        }
        if (fragment.replyTargetIndex >= fragment.items.size()) {
            return;
        }
        Object target = fragment.items.get(fragment.replyTargetIndex);

        String cmtId = "";
        if (target instanceof CommentBean) {
            cmtId = ((CommentBean) target).getComment_id();
        } else if (target instanceof CommentReplayInfo) {
            cmtId = ((CommentReplayInfo) target).getReply_id();
        } else {
            return;
        }
        fragment.showLoading();
        CheckStatusRequest request = new CheckStatusRequest(cmtId, new CommentDeleteCallback(fragment));
        HttpManager.getInstance().execute(request);
    }

    /**
     * Turns a failed request's code into a toast: two codes map to fixed strings, a third shows
     * the server's message only when that message is non-empty, and every other code shows
     * nothing.
     */
    public static void showErrorMessage(CommentFragment fragment, int code, String message) {
        if (code == 40201) {
            MessageUtils.show(ResourceHelper.getInstance().getString(R.string.ccbbhh));
        } else if (code == 40004) {
            MessageUtils.show(ResourceHelper.getInstance().getString(R.string.bbhhll));
        } else if (code == 40002 && !TextUtils.isEmpty(message)) {
            MessageUtils.show(message);
        }
    }

    /**
     * Counterpart of increaseReplyPosition: it finds the foot after index and lowers its shown
     * count by one. When lastPosition is 0, the foot itself is also removed from items. No adapter
     * notify is sent here.
     */
    public final void decreaseReplyPosition(int index, int lastPosition) {
        if (index >= items.size()) {
            return;
        }
        if (items.get(index) instanceof CommentBean || items.get(index) instanceof LoadMoreBinder.EmptyItem) {
            return;
        }
        if (items.get(index) instanceof ReplyFootBean) {
            ReplyFootBean bean = (ReplyFootBean) items.get(index);
            bean.setCurrentPosition(bean.getCurrentPosition() - 1);
            if (lastPosition == 0) {
                items.remove(index);
            }
        } else {
            decreaseReplyPosition(index + 1, lastPosition);
        }
    }

    /**
     * Posts a new comment when selectedIndex is -1, and otherwise a reply to the item at
     * selectedIndex. Both paths build atList from the mentions still present in the input and send
     * the full atUsers map with the request. The results are handled by CommentAddCallback or
     * CommentResultCallback.
     */
    public void sendComment() {
        HashMap<String, DynamicAtBean> atList = new HashMap<>();

        if (selectedIndex == -1) {//直接发评论

            if (isActivityAlive()) {
                loading = true;

                List<String> markList = inputView.getMentions(true);

                for (int j = 0; j < markList.size(); j++) {
                    // The key is built from a prefix, the nickname and a U+2005 four-per-em space;
                    // a nickname with no entry in atUsers maps to null.
                    String name = StringHelper.convert("", "") + markList.get(j) + '\u2005';
                    atList.put(name, atUsers.get(markList.get(j)));
                }

                showLoading();
                CommentPostRequest request = new CommentPostRequest(feedId, inputView.getText().toString(), atUsers, new CommentAddCallback(CommentFragment.this, atList));
                HttpManager.getInstance().execute(request);

            }
        } else {
            //回复
            if (isActivityAlive()) {

                List<String> markList = inputView.getMentions(true);
                for (int j = 0; j < markList.size(); j++) {
                    String name = StringHelper.convert("", "") + markList.get(j) + '\u2005';
                    atList.put(name, atUsers.get(markList.get(j)));
                }

                // This check comes after the mentions are read, so a stale index drops the reply
                // without sending a request or showing loading.
                if (selectedIndex >= items.size()) {
                    return;
                }
                Object target = items.get(selectedIndex);

                String commentId, replyId, replyUserId, commentUid;
                showLoading();
                // A reply to a comment leaves replyId and replyUserId empty. A reply to a reply
                // sends that reply's id and author, and takes the parent comment id from the reply
                // itself. A missing author gives an empty uid.
                if (target instanceof CommentBean) {
                    CommentBean bean = (CommentBean) target;
                    commentId = bean.getComment_id();
                    commentUid = (bean.getUser() != null) ? bean.getUser().getUid() : "";
                    replyUserId = "";
                    replyId = "";
                } else {
                    CommentReplayInfo ri = (CommentReplayInfo) target;
                    replyId = ri.getReply_id();
                    replyUserId = (ri.getUser() != null) ? ri.getUser().getUid() : "";
                    commentId = ri.getComment_id();
                    commentUid = (ri.getUser() != null) ? ri.getUser().getUid() : "";
                }

                CommentReplyRequest request = new CommentReplyRequest(commentId, inputView.getText().toString(), replyUserId, replyId, atUsers, new CommentResultCallback(this, commentId, commentUid, atList));
                HttpManager.getInstance().execute(request);
            }
        }
    }

    /**
     * Requests the page that follows cursor and appends it to items. The result is applied on
     * uiHandler: the trailing EmptyItem is taken off, each comment is added (followed by a
     * ReplyFootBean when it came with replies), those replies go into replyCache, and the
     * EmptyItem is put back. A failed request on an empty list shows the empty view.
     */
    public final void loadComments() {
        if (!isActivityAlive()) {
            return;
        }
        loading = true;
        // The loading indicator appears only for the very first page.
        if (TextUtils.isEmpty(cursor) && commentTotal == 0) {
            showLoading();
        }
        CommentListRequest request = new CommentListRequest(feedId, cursor, new Callback() {
            @Override
            public void onResult(final int code, final Object obj) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        loading = false;
                        if (code == 1) {
                            CommentListRequest.CommentListInfo result = (CommentListRequest.CommentListInfo) obj;
                            ArrayList<CommentBean> data = result.comments;
                            // The response reuses generic fields: message carries the next cursor
                            // and code carries the comment total.
                            cursor = result.message;
                            commentTotal = result.code;

                            // Returning here skips both re-adding the EmptyItem and the notify, so
                            // a page with null data leaves the list as it was.
                            if (items == null || data == null) {
                                return;
                            }

                            // The EmptyItem is taken off so that new comments are added before it;
                            // it is appended again after the loop.
                            if (items.size() > 0) {
                                if (items.get(items.size() - 1) instanceof LoadMoreBinder.EmptyItem) {
                                    //移除EmptyItem
                                    items.remove(items.size() - 1);
                                }
                            }

                            for (int i = 0; i < data.size(); i++) {
                                CommentBean bean = data.get(i);
                                items.add(bean);
                                CommentReplayBean replayBean = data.get(i).getReply_list();

                                // The empty view is hidden as soon as any comment is added.
                                emptyView.setVisibility(View.GONE);
                                if (replayBean != null && replayBean.getData() != null && replayBean.getData().size() > 0) {
                                    //添加回复和底部tip
                                    ReplyFootBean replyFootBean = new ReplyFootBean();
                                    // Only the foot goes into items; the replies stay in
                                    // replyCache until the foot is tapped. The foot starts at
                                    // status 0 with nothing shown, keeps the comment id and
                                    // last_id for paging further replies, and shows the comment's
                                    // reply_count as its tip.
                                    replyFootBean.setHasMore(replayBean.getHas_more());
                                    replyFootBean.setImgStatus(0);
                                    replyFootBean.setComment_id(bean.getComment_id());
                                    replyFootBean.setLast_id(replayBean.getLast_id());

                                    replyCache.put(bean.getComment_id(), replayBean.getData());

                                    replyFootBean.setFootTip(bean.getReply_count());
                                    items.add(replyFootBean);

                                }
                            }
                        } else {
                            if (items == null || items.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        // The EmptyItem is re-added only when the list holds something, so an
                        // empty thread shows only the empty view.
                        if (items != null && items.size() > 0) {
                            items.add(new LoadMoreBinder.EmptyItem());
                        }
                        footer.setFooterState(1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        HttpManager.getInstance().execute(request);
    }

    /**
     * Fetches the next reply page for the foot at position, starting after its last_id.
     * ReplyLoadCallback carries the foot and its position so that ReplyLoadRunnable can insert the
     * replies above it. Any row that is not a foot is ignored.
     */
    public final void loadReplies(final int position) {
        final Object o = items.get(position);
        if (!(o instanceof ReplyFootBean)) {
            return;
        }

        loading = true;

        ReplyFootBean replyFootBean = (ReplyFootBean) o;

        CommentReplyListRequest request = new CommentReplyListRequest(
                replyFootBean.getComment_id(), replyFootBean.getLast_id(),
                new ReplyLoadCallback(this, replyFootBean, position));
        HttpManager.getInstance().execute(request);
    }


    /**
     * Removes the item at the index, then recursively removes every reply or foot that moves into
     * the same index. Example: [C1, R1, F1, C2, E] with index 0 ends as [C2, E]. If only the
     * EmptyItem remains, it is removed too and the empty view is shown. No adapter notify is sent
     * here.
     */
    public final void removeItem(int replyTargetIndex) {
        if (replyTargetIndex >= items.size()) {
            return;
        }
        //删除回复
        items.remove(replyTargetIndex);
        if (items.size() > replyTargetIndex) {
            Object item = items.get(replyTargetIndex);
            if (item instanceof CommentReplayInfo || item instanceof ReplyFootBean) {
                removeItem(replyTargetIndex);
            } else if (items.size() == 1) {
                //删除后评论列表为空
                if (item instanceof LoadMoreBinder.EmptyItem) {
                    removeItem(replyTargetIndex);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /*
     *删除列表中的项时，其后面的项position会减一，必须调用该方法手动刷新position
     */
    public final void removeReplyItems(int index) {
        // Walks backward from index, removing each CommentReplayInfo and notifying its removal
        // before taking it out. It then reports every row from the first non-reply onward as
        // changed. Example: with a comment at 1, replies at 2 to 4 and the foot at 5, calling with
        // 4 removes rows 4, 3 and 2, then notifies the range from 1 to the end.
        if (items.size() > index) {
            if (items.get(index) instanceof CommentReplayInfo) {
                adapter.notifyItemRemoved(index);
                items.remove(index);
                removeReplyItems(index - 1);
            } else {
                adapter.notifyItemRangeChanged(index, items.size() - index);
            }
        }
    }


    /**
     * Handles a tap on any row. While the keyboard is up, a tap only hides it. A tap on a foot
     * expands, pages or collapses its replies according to imgStatus, and a tap on a comment or
     * reply makes it the reply target. In every case the input hint is then copied to the detail
     * activity.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        Object item = items.get(position);

        if (keyboardVisible){
            hideKeyboard();
        }else if (item instanceof ReplyFootBean) {
            // Every foot tap is reported before its status is handled.
            FeedReporter.reportFeed(dynamicBean, 3, source, 1);

            ReplyFootBean footBean = (ReplyFootBean) item;
            // imgStatus drives the foot: 0 means no replies shown, 1 means more can be shown, 2
            // means all are shown so the next tap collapses, and 3 means a page is being fetched.
            int status = footBean.getImgStatus();
            LinkedList<CommentReplayInfo> replyInfos = replyCache.get(footBean.getComment_id());
            int total = replyInfos.size();
            if (status == 0) {//默认时点击
                // The first expansion shows at most four cached replies. Example: with 3 cached
                // and has_more 0, all 3 are inserted and the status becomes 2; with 7 cached, the
                // first 4 are inserted and the status becomes 1.
                if (total <= 4) {
                    if (footBean.getHasMore() == 1) {
                        footBean.setImgStatus(1);
                    } else {
                        footBean.setImgStatus(2);
                    }

                    // Replies are inserted at the foot's position, so they sit above it and the
                    // foot moves down.
                    items.addAll(position, replyInfos.subList(footBean.getCurrentPosition(), replyInfos.size()));
                    footBean.setCurrentPosition(replyInfos.size());

                } else if (total == 4 && footBean.getHasMore() == 1) {
                    footBean.setImgStatus(3);
                    loadReplies(position);

                    adapter.notifyDataSetChanged();
                } else {
                    // A foot already showing more than four replies returns here with no change.
                    if (footBean.getCurrentPosition() > 4) {
                        return;
                    }
                    footBean.setImgStatus(1);
                    items.addAll(position, replyInfos.subList(footBean.getCurrentPosition(), 4));
                    footBean.setCurrentPosition(4);
                }

                adapter.notifyDataSetChanged();
            } else if (status == 1) {

                // Later taps show ten more from the cache when ten are available. Example: with 20
                // cached and 4 shown, rows 4 to 13 of the cache are inserted and the status stays
                // 1. When fewer than ten remain and the server has no more, the rest is inserted
                // instead.
                if (total >= footBean.getCurrentPosition() + 10) {
                    if (footBean.getHasMore() == 1 || total > footBean.getCurrentPosition() + 10) {
                        footBean.setImgStatus(1);
                    } else {
                        footBean.setImgStatus(2);
                    }
                    items.addAll(position, replyInfos.subList(footBean.getCurrentPosition(), footBean.getCurrentPosition() + 10));
                    footBean.setCurrentPosition(footBean.getCurrentPosition() + 10);
                    adapter.notifyDataSetChanged();
                } else if (total < footBean.getCurrentPosition() + 10 && footBean.getHasMore() == 0) {
                    footBean.setImgStatus(2);
                    items.addAll(position, replyInfos.subList(footBean.getCurrentPosition(), replyInfos.size()));
                    footBean.setCurrentPosition(footBean.getCurrentPosition() + 4);

                    adapter.notifyDataSetChanged();
                } else {
                    // The cache has run out while the server still has more: status 3 marks the
                    // fetch, and ReplyLoadRunnable inserts the replies when they arrive.
                    footBean.setImgStatus(3);
                    loadReplies(position);

                    adapter.notifyDataSetChanged();
                }
            } else if (status == 2) {
                // Collapsing returns the foot to status 0 with nothing shown, so the next tap
                // starts again from the first four cached replies. removeReplyItems starts at the
                // row just above the foot.
                footBean.setImgStatus(0);
                footBean.setCurrentPosition(0);
                //把列表的回复清除
                removeReplyItems(position - 1);
                //还原回复数量
                footBean.setFootTip(replyCache.get(footBean.getComment_id()).size() + "");
            }

        } else if (item instanceof CommentBean || item instanceof CommentReplayInfo) {
            // The tapped comment or reply becomes the reply target: the input gets focus and the
            // soft keyboard is requested before the hint changes.
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
            inputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.hostActivity.getSystemService(StringHelper.convert("", ""));
            imm.showSoftInput(inputView, 0);
            if (selectedIndex == position) {
                //已经选中该选项
                return;
            }

            // Only a new target reaches this point, so tapping the current target again keeps
            // whatever has been typed.
            selectedIndex = position;

            Object o = items.get(position);
            UserInfo info2 = null;
            if (o instanceof CommentBean) {
                CommentBean commentBean = (CommentBean) o;
                info2 = commentBean.getUser();

            } else if (o instanceof CommentReplayInfo) {
                CommentReplayInfo infoItem = (CommentReplayInfo) o;
                info2 = infoItem.getUser();
            }

            // The typed text is cleared only when the target has a user; without a user,
            // selectedIndex still changes but the hint stays as it was.
            if (info2 != null) {
                inputView.setText("");
                inputView.setAppHint(ResourceHelper.getInstance().getString(R.string.ggzzss) + " " + info2.getNickname());
            }
        }

        // This runs after every branch above, including the one that only hides the keyboard, so
        // the detail activity's input mirrors any non-empty hint.
        if (hostActivity instanceof DynamicDetailActivity) {
            DynamicDetailActivity activity = (DynamicDetailActivity) hostActivity;
            String hintText = inputView.getHint().toString();//同步输入框hint

            if (activity.inputEditText != null && !TextUtils.isEmpty(hintText)) {
                activity.inputEditText.setAppHint(hintText);
            }
        }
    }

    /**
     * Handles the result of the @ user picker that onClick starts with request 0x201. A nickname
     * already mentioned in the text is ignored. Otherwise the user is stored in atUsers by
     * nickname, hasMention is set, and the mention text is inserted at the cursor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isActivityAlive()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0x201) {
                String nickname = data.getStringExtra(StringHelper.convert("", ""));
                String userId = data.getStringExtra(StringHelper.convert("", ""));
                if (!(TextUtils.isEmpty(nickname) || TextUtils.isEmpty(userId))) {

                    // The duplicate check compares the nickname with the mentions currently in the
                    // text, not with atUsers.
                    List<String> list = inputView.getMentions(true);
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(nickname, list.get(i))) {
                            return;
                        }
                    }
                    DynamicAtBean user = new DynamicAtBean();
                    user.setAtType(1);
                    user.setNickName(nickname);
                    user.setUser_id(userId);
                    hasMention = true;
                    atUsers.put(nickname, user);

                    inputView.getText().insert(
                            inputView.getSelectionStart(),
                            StringHelper.convert("", "") + nickname + ""
                    );
                    inputView.requestFocus();
                }
            }
        }
    }

    /**
     * Send fires only when the input has non-whitespace text. The @ button uses the request code
     * that onActivityResult checks.
     */
    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            if (!TextUtils.isEmpty(inputView.getText().toString().trim())) {
                sendComment();
            }

        } else if (v == atButton) {
            // the @-user list, as CommentInputListener opens it
            ChatTabActivity.startForResult(hostActivity, 0x201);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The keyboard is hidden whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * On request 0x002, opens a report dialog for the item at replyTargetIndex, as chosen through
     * showItemMenu. The author's nickname, face, uid and short id are packed into a RoomInfo for
     * the dialog, and the dialog's result is sent to FeedReporter. An item with no user opens
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (!isActivityAlive()) {
            return;
        }
        if (requestCode == 0x002) {
            if (items != null && replyTargetIndex != -1) {
                Object target = items.get(replyTargetIndex);
                UserInfo info2;
                String replyId;

                if (target instanceof CommentBean) {
                    CommentBean bean = (CommentBean) target;
                    info2 = bean.getUser();
                    replyId = bean.getComment_id();
                } else {
                    CommentReplayInfo info = (CommentReplayInfo) target;
                    info2 = info.getUser();
                    replyId = info.getReply_id();
                }

                if (info2 == null) {
                    return;
                }

                ReportDialog dialog = new ReportDialog(hostActivity);
                RoomInfo roomInfo = new RoomInfo();
                roomInfo.nickname = info2.getNickname();
                roomInfo.note = info2.getFace();
                roomInfo.key = info2.getUid();
                roomInfo.shopUrl = info2.getShort_id();

                dialog.setReportData(roomInfo, replyId, info2.getUid(),
                        14, "", null, 0, "");
                dialog.listener = new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        FeedReporter.reportFeed(dynamicBean, 7, source, 1);
                    }
                };
                FragmentManager fm = getChildFragmentManager();
                // The dialog is shown only while the child FragmentManager has not saved its
                // state; otherwise it is dropped.
                if (fm != null && !fm.isStateSaved()) {
                    dialog.show2(fm, ReportDialog.class.getName());
                }
            }
        }
    }


    /**
     * Clears keyboardVisible and hides the soft input through the input view's window token; the
     * input keeps its focus. It does nothing before the view exists or once the host activity is
     * destroyed.
     */
    public void hideKeyboard() {
        if (inputView != null && hostActivity != null) {
            if (hostActivity.isDestroyed()) {
                return;
            }
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
            inputView.requestFocus();
            keyboardVisible = false;
            InputMethodManager imm = (InputMethodManager) this.hostActivity.getSystemService(StringHelper.convert("", ""));
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /**
     * 显示评论或回复的操作菜单
     *
     * @param position 基于list的索引位置
     */
    public static void showItemMenu(CommentFragment fragment, int position) {
        // While the keyboard is up, the call only hides it. Otherwise the tapped comment or reply
        // is stored as replyTargetIndex and an action sheet is built for it. Feet and the
        // EmptyItem get no menu.
        Object target = fragment.items.get(position);

        if (fragment.keyboardVisible) {
            fragment.hideKeyboard();
        } else if (target instanceof CommentBean || target instanceof CommentReplayInfo) {
            //点击了评论或者回复
            fragment.replyTargetIndex = position;

            boolean isMine = false;
            String uid2 = null;
            if (!fragment.isActivityAlive() || fragment.items == null || fragment.replyTargetIndex == -1) {
                return;
            }
            target = fragment.items.get(fragment.replyTargetIndex);
            if (target == null) {
                return;
            }
            // Ownership of the dynamic is checked first; its owner gets the sheet with the owner
            // flag set and CommentPermissionListener for every comment and reply, including other
            // people's.
            if (fragment.dynamicBean != null && fragment.dynamicBean.getUser() != null) {
                if (TextUtils.equals(fragment.dynamicBean.getUser().getUid(), UserManager.instance.getCurrentUser().getUid())) {
                    isMine = true;
                }
            }

            if (isMine) {
                fragment.dialog = DialogHelper.showActionSheet(fragment.hostActivity, true, new CommentPermissionListener(fragment));
                // The sheet is shown only while the activity is not finishing.
                if (fragment.dialog != null) {
                    if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
                        fragment.dialog.show();
                    }
                }
            } else {
                // An item without a user is logged with its id and gets no menu.
                if (target instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) target;
                    if (commentBean.getUser() == null) {
                        FileLogger.logMessage(fragment.tag, StringHelper.convert("", "") + commentBean.getComment_id());
                        return;
                    } else {
                        uid2 = commentBean.getUser().getUid();
                    }

                } else if (target instanceof CommentReplayInfo) {
                    CommentReplayInfo infoItem = (CommentReplayInfo) target;
                    if (infoItem.getUser() == null) {
                        FileLogger.logMessage(fragment.tag, StringHelper.convert("", "") + infoItem.getReply_id());
                        return;
                    } else {
                        uid2 = infoItem.getUser().getUid();
                    }
                }

                // For anyone other than the dynamic's owner, isMine is true only for items the
                // current user wrote, and the sheet's callback receives the author uid.
                if (TextUtils.equals(uid2, UserManager.instance.getCurrentUser().getUid())) {
                    isMine = true;
                }

                fragment.dialog = DialogHelper.showActionSheet(fragment.hostActivity, isMine, new CommentDialogCallback(fragment, uid2));
                if (fragment.dialog != null) {
                    if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
                        fragment.dialog.show();
                    }
                }
            }
        }
    }
}
