/*
 * Shows a bottom share panel with a grid of share channels for one GameItem, and reports each
 * finished share to analytics. showShareSheet stores the item, sets up a ShareHandler that is kept
 * for later calls, fills the adapter with up to eight channels and then sizes the grid through
 * updateGridLayout. The handler reads the item and the flags back through getShareType,
 * getSourceFlag, getExtraFlag and getShareParams, and gets activity results forwarded from
 * onActivityResult. onResume hides the loading dialog and passes the pending share result on,
 * except for a few channel codes.
 */
package app.live.ui3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import app.assets.ResourceHelper;
import app.live.callback.HideClickListener;
import app.live.callback.ItemSelectListener;
import app.request.base.ErrorCodes;
import app.live.room.ResultCallback;
import app.util2.Analytics;
import app.util2.EventReporter;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.net6.ShareHelper;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;

import com.highlive.live.R;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.hl.user.share.ShareAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.LinkedList;
import java.util.Objects;

import live.room.GameItem;

public class SharePanelFragment extends BaseQrCardFragment  {
    public GameItem shareItem;
    public LMTextView titleText;
    public RecyclerView gridView;
    public View moreButton;
    /**
     * True gives updateGridLayout 8 columns and false gives 4; showShareSheet resets it to false
     * each time.
     */
    public boolean expanded;
    public static final int DEFAULT_MODE = 0;
    public ShareListener listener;
    public ShareAdapter shareAdapter;
    /**
     * When non-zero, this value is returned by getShareType in place of the computed type.
     */
    public int colorOverride;
    public int sourceType;
    public int pageType;
    /** The QR card mode the playback page sets (BasePlaybackFragment.onReset). */
    public int qrMode;

    public interface ShareListener {
    }

    @Override
    public void onShareResult(int type) {
        // With no item set there are no cached icon or banner paths to report, so nothing is
        // logged.
        if (shareItem == null)
            return;
        String logTag = ShareHandler.logTag;
        // The callback's result code is mapped to a share target, and the EventReporter is posted
        // with the item's cached icon and banner paths so reporting runs on the secondary thread.
        int target = ShareHelper.mapCodeToType(type);
        ThreadHandlers.postSecondary(new EventReporter(new Analytics(),
                shareItem.iconPathCache, shareItem.bannerPathCache, target));
        if (listener != null) {
            Objects.requireNonNull(((ResultCallback) listener).host);
        }
    }

    @Override
    public void onShareFailed(int reason) {
        if (listener != null) {
            Objects.requireNonNull(((ResultCallback) listener).host);
        }
    }

    @Override
    public void onPanelDismissed() {
        if (listener != null) {
            Objects.requireNonNull(((ResultCallback) listener).host);
        }
    }


    public LoadingDlgManager loadingDialog;

    @Override
    public void setLoading(boolean context) {
        if (context) {
            // The dialog is created on the first show and reused afterwards, so repeated calls do
            // not stack dialogs.
            if (loadingDialog == null) {
                loadingDialog = new com.hl.user.login.view.util.LoadingDlgManager(getActivity());
            }
            loadingDialog.setTitleRes(R.string.ffwwjj);
            loadingDialog.show4();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        } else {
            return;
        }
    }

    @Override
    public void onExpandToggled(boolean expanded) {
        if (listener != null) {
            Objects.requireNonNull(((ResultCallback) listener).host);
        }
    }
    /**
     * Sets the column count, reattaches the adapter and gives the grid a fixed height of 76dp per
     * row, so every item is visible without scrolling.
     */
    public final void updateGridLayout() {
        int mode;
        if (expanded) {
            mode = 8;
        } else {
            mode = 4;
        }
        int opCount = shareAdapter.items.size();
        // Rows round up: 6 items in 4 columns gives 6/4 = 1 plus 1 for the remainder 2, so 2 rows
        // and a height of 152dp.
        int rows = opCount / mode + (opCount % mode == 0 ? 0 : 1);
        if (gridView != null && shareAdapter != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), mode);
            gridView.setLayoutManager(layoutManager);
            gridView.setAdapter(shareAdapter);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(76.0F) * rows);
            gridView.setLayoutParams(params);
        }
    }

    public void showShareSheet(GameItem data, int mode) {
        shareItem = data;
        // The handler is created once and kept; later calls only change its imageMode.
        if (shareHandler == null)
            shareHandler = new ShareHandler(this, colorOverride != 0 ? colorOverride : getShareType());
        shareHandler.imageMode = mode;
        loadChannels();
        // Returns after the handler and channels are set up but before any view is touched, so the
        // views are not used once the activity is gone.
        if (!isActivityAlive())
            return;
        expanded = false;
        // With more than eight channels only indices 0 to 7 are shown and the more button is made
        // visible; null entries among them are skipped, so fewer than eight can appear.
        if (channels.size() > 8) {
            moreButton.setVisibility(View.VISIBLE);
            LinkedList<HomeChannelConfig.ChannelEntry> list = new LinkedList<>();
            for (int i = 0; i < 8; i++) {
                HomeChannelConfig.ChannelEntry entry = channels.get(i);
                if (entry != null)
                    list.add(entry);
            }
            if (shareAdapter != null)
                shareAdapter.setItems(list);
        } else {
            moreButton.setVisibility(View.GONE);
            if (shareAdapter != null)
                shareAdapter.setItems(channels);
        }
        titleText.setGravity(16);
        updateGridLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler != null)
            shareHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is inflated only once and returned again if the view is created a second
        // time.
        if (contentView == null)
            contentView = View.inflate(getActivity(), R.layout.aaggdd, null);
        return contentView;
    }

    @Override
    public void onDestroy() {
        ShareHandler context = shareHandler;
        // The handler gets resume() and then destroy() before the superclass teardown runs.
        if (context != null) {
            context.resume();
            shareHandler.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setLoading(false);
        // Channel codes 100, 101 and 113 skip handleShareResult. In every case the pending flag is
        // cleared afterwards, so one share result is passed on at most once.
        switch (lastChannel) {
            case 100:
            case 101:
            case 113:
                break;
            default:
                handleShareResult(pendingShareResult);
                break;
        }
        pendingShareResult = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = (LMTextView)contentView.findViewById(R.id.jjbbjj);
        TextView cancelButton = (TextView)contentView.findViewById(R.id.iixxff);
        gridView = (RecyclerView)contentView.findViewById(R.id.ggssuu);
        moreButton = contentView.findViewById(R.id.ffjjgg);
        shareAdapter = new ShareAdapter(getActivity());
        shareAdapter.listener=new ItemSelectListener(this);
        moreButton.setOnClickListener( new HideClickListener(this));
        String errorString = ErrorCodes.getLocalizedErrorMessage(1);
        // The localized message for code 1 is the title; if it is empty, the string resource is
        // used.
        titleText.setAppText(TextUtils.isEmpty(errorString) ? ResourceHelper.getInstance().getString(R.string.hhkkzz) : errorString);
    }
    @Override
    public boolean isUserVisible() {
        boolean isUserVisible = false;
        // True only while contentView is VISIBLE; GONE and INVISIBLE both count as not visible.
        if (contentView.getVisibility() == View.VISIBLE) {
            isUserVisible = true;
        }
        return isUserVisible;
    }
    @Override
    public int getShareType() {
        // The override comes first, then 201 for a type-zero item, 202 when the item's appId
        // matches the current user id, and 206 for anything else. shareItem must be set when no
        // override is present.
        if (colorOverride != 0)
            return colorOverride;
        if (shareItem.isTypeZero())
            return 201;
        if (TextUtils.equals(shareItem.appId, UserManager.instance.getUserId()))
            return 202;
        return 206;
    }

    @Override
    public int getSourceFlag() {
        return sourceType;
    }

    @Override
    public int getExtraFlag() {
        return pageType;
    }

    @Override
    public GameItem getShareParams() {
        return shareItem;
    }

}
