/*
 * Shows a vertical pager of feed videos and an overlay comment panel. Items come either from the
 * shared DynamicBeanList or from one bean passed in the intent. onCreate builds the list, adapter,
 * callbacks and view model, then requests details for the starting item. The lifecycle methods
 * start, pause and release the adapter's video holder. As the adapter's action listener, the
 * activity receives onNotify to open or refresh comments, onValueChanged to follow, and onSelected
 * to show the action sheet and arm the report flag that onRequestPermissionsResult reads. beans,
 * cur_index, mCurFragment and transaction are shared across these methods.
 */
package app.follow.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.comment.request.DynamicDetailRequest;
import app.common.util.StringHelper;
import app.dialog10.DialogHelper;
import app.dialog10.NetRequest;
import app.follow2.DynamicClickCallback;
import app.follow2.FollowActionCallbackWithUser;
import app.follow2.FollowResultCallback;
import app.follow2.LikeRefreshObserver;
import app.follow2.PageChangeCallback;
import app.follow2.ShareResultCallback;
import app.follow2.SoundStateCallback;
import app.follow2.VideoPagerCallback;
import app.follow3.DynamicBeanList;
import app.follow3.FeedActions;
import app.follow3.ToastCallback;
import app.lifecycle2.DialogRegistry;
import app.media.thumb.ReportDialog;
import app.preview.gl.AppHelper;
import app.request4.ResultCallback;
import app.stats.PlayerCallback;
import app.stats.FeedReporter;
import app.stats.KeyboardHeightWatcher;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.ImageUrl;
import com.hl.follow.adapter.VideoViewpager2Adapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.CommentFragment;
import com.hl.follow.impl.livedata.DynamicLiveData;
import com.hl.follow.impl.livedata.DynamicViewModel;
import com.hl.kewlplayer.KewlPlayerVideoHolder;

import base.BaseActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import context.ConfigManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DynamicDetailActivity2 extends BaseActivity implements PlayerCallback, View.OnClickListener {

    public final String TAG = getClass().getName();

    /**
     * List backing the pager: on the list path it is the same object as DynamicBeanList's list;
     * otherwise it is a new list holding at most the one intent bean.
     */
    public List<DynamicBean> beans;
    public VideoViewpager2Adapter mAdapter;

    public View mask_fl;

    //评论界面
    public FrameLayout comment_container_fl;
    /**
     * Created once by the first onNotify and reused for every later item, so the activity never
     * holds more than one CommentFragment.
     */
    public Fragment mCurFragment;
    /**
     * Last transaction begun in onNotify; closeComments treats a non-null value as a sign that
     * comments were opened.
     */
    public FragmentTransaction transaction;
    public String mFocusFeedId;
    public int mSource;
    public ViewPager2 mViewPager;
    public int mPageIndex;
    public ServerImageView tip_iv;
    /**
     * Index of the starting item; onSelected and the report flow read the bean at this index.
     */
    public int cur_index = 0;

    /**
     * Set only on the list path and used to gate the one-time new-user tip.
     */
    public boolean mHasRequest;

    /**
     * Intent extra keys shared by the launch methods and onCreate.
     */
    public final static String feedIdKey = StringHelper.convert("", "");
    public final static String pageIndexKey = StringHelper.convert("", "");
    public final static String beanKey = StringHelper.convert("", "");
    public final static String index_start_Key = StringHelper.convert("", "");
    public final static String cur_index_key = StringHelper.convert("", "");
    public final static String isFromList = StringHelper.convert("", "");

    //用新的动态数据刷新ViewModel中的LiveData
    public static void updateLiveData(DynamicDetailActivity2 activity, DynamicBean bean) {
        // Does nothing until onCreate has created the view model, or when bean is null; otherwise
        // it stores the bean in the singleton LiveData and assigns that object to the view model.
        if (activity.mLiveDataVM != null && bean != null) {
            DynamicLiveData liveData = DynamicLiveData.InstanceHolder.INSTANCE;
            liveData.setBean(bean);
            activity.mLiveDataVM.liveData = liveData;
        }
    }

    /**
     * List-path entry: isFromList makes onCreate take the item at index from DynamicBeanList;
     * tabIndex is stored under pageIndexKey and mPageIndex under index_start_Key.
     */
    public static void launchWithFeed(Context mContext, int index, int mPageIndex, String mFeedId, int tabIndex, boolean isFromList, int source) {
        Intent intent = new Intent(mContext, DynamicDetailActivity2.class);
        intent.putExtra(cur_index_key, index);
        intent.putExtra(feedIdKey, mFeedId);
        intent.putExtra(pageIndexKey, tabIndex);
        intent.putExtra(DynamicDetailActivity2.isFromList, isFromList);
        intent.putExtra(index_start_Key, mPageIndex);
        intent.putExtra(StringHelper.convert("", ""), source);
        mContext.startActivity(intent);
    }

    /**
     * Single-item entry: without the isFromList extra, onCreate falls to the branch that reads
     * this bean back with getSerializableExtra.
     */
    public static void launchWithBean(Context mContext, DynamicBean bean, int source) {
        Intent intent = new Intent(mContext, DynamicDetailActivity2.class);
        intent.putExtra(beanKey, bean);
        intent.putExtra(index_start_Key, source);
        mContext.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbzzxx);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Defaults to -1, which tells onDestroy to skip the DialogRegistry removal.
            initialIndex = mIntent.getIntExtra(StringHelper.convert("", ""), -1);
            boolean isFromList = mIntent.getBooleanExtra(DynamicDetailActivity2.isFromList, false);
            DynamicBeanList instance = DynamicBeanList.Holder.instance;
            beans = instance.beans;
            DynamicBean mCurBean;
            if (isFromList && beans != null && beans.size() > 0) {
                cur_index = mIntent.getIntExtra(cur_index_key, 0);
                // An out-of-range index returns before any view is bound, so mAdapter stays null
                // and the null checks in onResume, onPause and onDestroy avoid touching a player;
                // for example, with 5 beans an index of 5 stops here.
                if (cur_index == -1 || cur_index >= beans.size()) {
                    return;
                }

                mCurBean = beans.get(cur_index);

                mCurBean.setPlayerState(1);
                mFocusFeedId = mIntent.getStringExtra(feedIdKey);
                mPageIndex = mIntent.getIntExtra(pageIndexKey, -1);
                mHasRequest = true;
            } else {
                // If the intent carries no bean, the list stays empty with cur_index 0, so the
                // detail request below is skipped because 0 is not less than size 0.
                beans = new ArrayList<>();
                mCurBean = (DynamicBean) mIntent.getSerializableExtra(beanKey);
                if (mCurBean != null) {
                    cur_index = 0;
                    mCurBean.setPlayerState(1);
                    beans.add(mCurBean);
                }
            }
            mSource = mIntent.getIntExtra(cur_index_key, 0);
            // mCurBean can be null here when the single-item path found no bean.
            FeedReporter.reportFeed(mCurBean, 2, mSource, 1);

        }

        mViewPager = findViewById(R.id.jjttjj);
        tip_iv = findViewById(R.id.ffssuu);
        // The tip shows at most once: the config flag defaults to true and is written false right
        // after the image is shown.
        if (ConfigManager.getInstance().getBoolean(ConfigManager.NEW_USER_TIP, true) && tip_iv != null && mHasRequest) {
            tip_iv.showImage(ImageUrl.IMAGETYPE.DYNAMIC_NEWUSERS_TIP.getTag());
            tip_iv.setVisibility(View.VISIBLE);
            AppHelper.putBooleanPref(ConfigManager.NEW_USER_TIP, false);
        }
        mask_fl = findViewById(R.id.aannll);
        mask_fl.setOnClickListener(this);

        // The adapter gets separate DynamicClickCallback instances as player host and item click
        // listener.
        mAdapter = new VideoViewpager2Adapter(this, mSource, new VideoPagerCallback(this));
        mAdapter.playerHost = new DynamicClickCallback(this);
        mAdapter.itemClickListener = new DynamicClickCallback(this);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page built.
        mViewPager.setOffscreenPageLimit(1);

        // Data is added before setCurrentItem so the starting position exists when the pager jumps
        // to it without animation.
        mAdapter.dynamicList.addAll(beans);
        mAdapter.notifyDataSetChanged();
        mAdapter.actionListener = this;
        mViewPager.setCurrentItem(cur_index , false);
        comment_container_fl = findViewById(R.id.jjttrr);
        comment_container_fl.setOnClickListener(this);

        // Created once per activity; updateLiveData does nothing while this is null.
        if (mLiveDataVM == null) {
            mLiveDataVM = new ViewModelProvider(this).get(DynamicViewModel.class);
        }

        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(this);
        watcher.listener = new SoundStateCallback(this);
        mViewPager.registerOnPageChangeCallback(new PageChangeCallback(this));

        if (mLiveDataVM != null) {
            // Observation is tied to this activity's lifecycle, so updates stop once it is
            // destroyed.
            mLiveDataVM.getLiveData().observe(this, new LikeRefreshObserver(this));
        }

        //1、有效索引
        if (beans != null && cur_index != -1 && cur_index < beans.size()) {
            DynamicBean bean = beans.get(cur_index);
            String feed_id = bean.getFeed_id();
            if (TextUtils.isEmpty(feed_id)) {
                finish();
            } else {
                HttpManager.getInstance().enqueue(new DynamicDetailRequest(feed_id, new ToastCallback(this, new ShareResultCallback(this, bean, cur_index))));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The adapter owns one video holder for the visible page; resuming restarts it.
            KewlPlayerVideoHolder player = mAdapter.videoHolder;
            if (player != null) player.start();
        }
        // onStop reports the span from this mark to the stop time; for example, a resume at 10,000
        // ms and a stop at 25,000 ms give 15,000 ms.
        resume_time = System.currentTimeMillis();
    }

    public long resume_time;

    @Override
    public void onValueChanged(int curPos) {
        // Out-of-range or null positions are ignored; otherwise the follow request uses
        // requestCodeThird and reports back through FollowResultCallback.
        if (curPos >= beans.size() || beans.get(curPos) == null) {
            return;
        }
        DynamicBean bean = beans.get(curPos);
        FeedActions.follow(bean, NetRequest.requestCodeThird, new FollowResultCallback(this, bean));
    }

    public Dialog dialog;
    public boolean show_tip;

    @Override
    public void onSelected(int curPos) {
        // Armed before the early returns, so a later permission result with code 2 opens the
        // report flow even when no sheet was shown.
        report = true;
        if (beans == null || cur_index >= beans.size()) {
            return;
        }
        DynamicBean bean = beans.get(cur_index);
        UserInfo user = bean.getUser();
        if (user == null) {
            return;
        }
        // Compares the author's uid with the logged-in user's key to choose the action sheet for
        // one's own post.
        boolean is_self = TextUtils.equals(user.getUid(), UserManager.instance.getUser().key);
        dialog = DialogHelper.showActionSheet(this, is_self, new FollowActionCallbackWithUser(this, bean, user));
        // showActionSheet may return null, and the sheet is not shown while the activity is
        // finishing.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }


    public long pendingTime;
    public int initialIndex = -1;

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            KewlPlayerVideoHolder player = mAdapter.videoHolder;
            if (player != null) player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAdapter != null) {
            KewlPlayerVideoHolder player = mAdapter.videoHolder;
            // Callbacks are detached before release, and the holder is cleared so later lifecycle
            // calls skip the released player.
            if (player != null){
                player.setLoadingCallback(null);
                player.setCallback(null);
                player.release() ;
                mAdapter.videoHolder = null;
            }
        }
        if (initialIndex != -1) {
            DialogRegistry.DialogRegistryHolder.instance.remove(initialIndex);
        }
    }

    public void closeComments() {
        // Hides the panel and mask only when comments were opened and show_tip is false; in every
        // other case only the keyboard is dismissed.
        if (transaction != null && mCurFragment != null && !show_tip) {
            transaction.hide(mCurFragment);
            comment_container_fl.setVisibility(View.GONE);
            mask_fl.setVisibility(View.GONE);
        } else {
            hideSoftInput(comment_container_fl);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the comment panel only hides the keyboard; a tap on the mask closes comments
        // while the pager is visible.
        if (v == comment_container_fl) {
            hideSoftInput(comment_container_fl);
        } else if (v == mask_fl) {
            if (mViewPager != null && mViewPager.getVisibility() == View.VISIBLE) {
                closeComments();
                return;
            }
        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(StringHelper.convert("", ""));
        // The keyboard is hidden only while the input method is active.
        if (imm.isActive()) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public DynamicViewModel mLiveDataVM;

    @Override
    public void onNotify(int index) {
        // Ignores positions beyond the list or null entries.
        if (index >= beans.size() || beans.get(index) == null) return;
        DynamicBean bean = beans.get(index);
        if (bean == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // No transaction is begun once the fragment manager has saved state.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            transaction = fragmentManager.beginTransaction();
            // The first open passes the bean, source and from-detail flag as arguments; later
            // opens retarget the same fragment by setting feed id and source, clearing its items
            // and adapter, resetting cursor and total to empty and zero, and reloading.
            if (mCurFragment == null) {
                Fragment fragment = new CommentFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(CommentFragment.ARG_DYNAMIC, bean);
                bundle.putInt(CommentFragment.ARG_POSITION, mSource);
                bundle.putBoolean(CommentFragment.KEY_FROM_DETAIL, true);
                fragment.setArguments(bundle);
                mCurFragment = fragment;
            } else {
                CommentFragment fragment = (CommentFragment) mCurFragment;
                fragment.feedId = bean.getFeed_id();
                fragment.source = mSource;
                LinkedList<Object> comments = fragment.items;
                if (comments != null) {
                    comments.clear();
                }
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fragment.cursor = "";
                fragment.commentTotal = 0;
                fragment.loadComments();
            }

            // Adds the fragment to the comment container only if it is neither added nor found by
            // its id; otherwise it is shown again.
            if (!mCurFragment.isAdded() && (fragmentManager.findFragmentById(mCurFragment.getId()) == null)) {
                transaction.add(R.id.jjttrr, mCurFragment);
            } else {
                transaction.show(mCurFragment);
            }

            mask_fl.setVisibility(View.VISIBLE);
            comment_container_fl.setVisibility(View.VISIBLE);
            // Executing pending transactions right after commit attaches the fragment
            // synchronously before the method returns.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public boolean is_show_comment;


    //请求码为2且处于举报流程时弹出举报框，否则把结果分发给各Fragment
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isFinishing()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The report dialog opens only for request code 2 after onSelected armed the flag;
        // clearing the flag makes it fire once per arming.
        if (requestCode == 2 && report) {
            report = false;
            if (beans == null || cur_index >= beans.size()) {
                return;
            }
            DynamicBean bean = beans.get(cur_index);
            UserInfo user = bean.getUser();
            if (user == null) {
                return;
            }

            ReportDialog mReportDialog = new ReportDialog(this);
            mReportDialog.listener = new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    // A result from the report dialog sends a feed report with action code 7.
                    FeedReporter.reportFeed(bean, 7, mSource, 1);
                }
            };

            // Maps the author onto RoomInfo: nickname, face as note, uid as key and short id as
            // shopUrl.
            RoomInfo info = new RoomInfo();
            info.nickname = user.getNickname();
            info.note = user.getFace();
            info.key = user.getUid();
            info.shopUrl = user.getShort_id();
            mReportDialog.setReportData(info, bean.getFeed_id(), info.key, 13, info.key, null, 0, "");
            if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                mReportDialog.show2(fragmentManager, ReportDialog.class.getName());
            }
        } else {
            // All other results are forwarded to every attached fragment, but only while state is
            // not saved.
            if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    //弹出操作菜单时置为true，权限回调时据此弹出举报框
    public boolean report = false;

    @Override
    public void onStop() {
        super.onStop();
        // Reports the play span from the last onResume to now.
        FeedReporter.reportPlayDuration(resume_time,System.currentTimeMillis(),2,mSource);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request code 513 is forwarded to the fragments.
        if (isFinishing() || isDestroyed() || destroyed) return;
        if (resultCode == RESULT_OK && data != null && requestCode == 513) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && !fragmentManager.isStateSaved() && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


}
