/*
 * Shows a two-page user list dialog for one game id: a tab strip over a ViewPager whose pages are
 * two PkUserListView instances built once by RankPagerAdapter. The first page is filled through
 * loadPage, which sends a paged PkUserListRequest whose answer is posted to the main thread. The
 * second page refreshes through loadRanking, which sends a RendaBexUsersRequest answered by
 * UserListUpdater. Taps on a user in either list go to the callback field and are reported with a
 * list-specific value.
 */
package app.pet.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ad.model.DispatchRunnable;
import app.api.PkUserListRequest;
import app.listener2.Callback;
import app.net3.UserManager;
import app.stats3.ReportUtils;
import indicator.TabIndicator;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import util.strings.StringDecoder;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import dialog.PageChangeListener;

import game.pk.request.FollowController;
import pk.rentarex.RendaBexUsersRequest;

public class RendaBexRankDialog extends LMDialogProxy {
    public static String tag = StringDecoder.decode("", "");

    public interface SelectionCallback {

    }
    public String gameId;

    /**
     * String resources for the tab titles; the array's length is the page count returned by
     * getCount.
     */
    public int[] pageTitleIds = new int[]{R.string.hhyyvv,R.string.hhyyuu};

    public TabIndicator tabStrip = null;
    public ViewPager viewPager = null;

    public RankPagerAdapter pagerAdapter = null;

    //关闭页面
    public LoadingImageView closeButton;

    public SelectionCallback callback;

    public RendaBexRankDialog(@NonNull Context context, String gameId, FollowController manager) {
        super(context);
        this.gameId = gameId;

    }
    @Override
    public BaseDialog createDialog(Context context) {

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        // Fixed height of 395dp, converted to pixels for the current density.
        builder.setContentView(R.layout.bbvvnn, -1, DisplayUtils.dpToPx(395));
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // Taps outside the dialog do not close it.
        params.setCanceledOnTouchOutside(false);
        return params.build();
    }

    @Override
    public void onCreate2() {
        tabStrip = (TabIndicator) findViewById2(R.id.ggiill);
        viewPager = (ViewPager) findViewById2(R.id.ggiioo);
        closeButton = (LoadingImageView)findViewById2(R.id.llaa);

        pagerAdapter = new RankPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with only two pages keeps both lists attached, so each prebuilt list is
        // created once and reused.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        closeButton.setOnClickListener(new JoinClickListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));


        tabStrip.setViewPager(viewPager);


        // Starts the first page unless a request is already in flight.
        if(!loading){
            loadPage();
        }

    }

    /**
     * Next page number to request. loadPage post-increments it, and the first list's refresh sets
     * it back to 0.
     */
    public int pageIndex = 0;
    public boolean loading;
    /**
     * Main-looper handler; network answers are posted here so list updates run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Marks loading, then asks for 50 rows at the current page. The post-increment sends the old
     * value: index 0 is requested and the field becomes 1, so the next call asks for page 1.
     */
    public final void loadPage() {
        loading = true;
        int pageSize = 50;

        PkUserListRequest request = new PkUserListRequest(true, gameId, pageIndex++, pageSize, new RankDataCallback(this));

        HttpManager.getInstance().send(request);
    }

    /** The user list request's answer: DispatchRunnable (case 15) sets it on the first page on the main thread. */
    public static class RankDataCallback implements Callback {
        public final RendaBexRankDialog owner;

        public RankDataCallback(RendaBexRankDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(int code, Object result) {
            owner.handler.post(new DispatchRunnable(this, code, result, 15));
        }
    }

    public class RankPagerAdapter extends PagerAdapter {


        /**
         * Created once in the constructor and returned by instantiateItem, so page state survives
         * page switches.
         */
        public PkUserListView firstList;
        public PkUserListView secondList;

        public RankPagerAdapter(Context context) {

            firstList = new PkUserListView(context);

            firstList.setPullToRefreshCallBack(new PkUserListView.UserListListener() {
                @Override
                public void onUserClick(RendaBexUserData user) {

                    // Taps are ignored until callback is set. The cast requires that object to
                    // also implement FollowController.ItemSelectListener; otherwise it throws
                    // ClassCastException.
                    if(callback!=null){
                        ((FollowController.ItemSelectListener) callback).onUserSelected(user);
                        // The last argument marks the list: 2 here for the first page, 1 for the
                        // second.
                        ReportUtils.reportAccountAction("", 1, UserManager.instance.getUserId(), gameId, "",
                                user.accountId,2);
                    }
                }

                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts paging from page 0.
                    pageIndex = 0;
                    loadPage();
                }


            });
            secondList = new PkUserListView(context);
            secondList.setPullToRefreshCallBack(new PkUserListView.UserListListener() {
                @Override
                public void onUserClick(RendaBexUserData user) {

                    if(callback!=null){
                        ((FollowController.ItemSelectListener) callback).onUserSelected(user);
                        ReportUtils.reportAccountAction("", 1, UserManager.instance.getUserId(), gameId, "",
                                user.accountId,1);
                    }
                }

                @Override
                public void onRefresh() {
                    // The second list refreshes with a different request, one that carries the
                    // current user id instead of a page index.
                    loadRanking(RendaBexRankDialog.this);
                }
            });
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ResourceHelper.getInstance().getString(pageTitleIds[position]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View view = null;
            // Positions 0 and 1 map to the two lists. Any other position leaves view null, but
            // getCount allows only those two.
            switch (position) {
                case 0: {

                    view = firstList;
                    container.addView(view);
                }break;

                case 1: {

                    view = secondList;
                    container.addView(view);
                }break;
            }

            return view;
        }

        @Override
        public int getCount() {
            return pageTitleIds.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The identity check works because instantiateItem returns the added view itself as
            // the page key.
            return view == o;
        }
    }

    /**
     * Static, so it works on whichever dialog is passed in. The request uses that dialog's gameId
     * and the current user id, and its answer goes to a UserListUpdater for that dialog.
     */
    public static void loadRanking(RendaBexRankDialog simpleChannelDialog) {

        RendaBexUsersRequest request = new RendaBexUsersRequest(simpleChannelDialog.gameId,
                UserManager.instance.getUserId(), false, new UserListUpdater(simpleChannelDialog));

        HttpManager.getInstance().send(request);

    }
}
