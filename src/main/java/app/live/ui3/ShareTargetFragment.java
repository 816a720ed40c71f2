/*
 * Shows a grid of share channels for a link and a video capture passed in as fragment arguments,
 * and hands the chosen channel to the share flow of the base class. onViewCreated wraps both
 * argument values in a GameItem, which getShareParams returns. It also loads the channels and
 * binds them to OtherShareAdapter in a four-column grid. Tapping an item stores its index in
 * selectedIndex and runs onClick on the content view. Activity results and teardown go to the
 * ShareHandler created in onViewCreated with type 226, the same value getShareType returns.
 */
package app.live.ui3;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.activity.adapter.OtherShareAdapter;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;

import app.net6.ShareHandler;

import live.room.GameItem;

import app.request.base.ErrorCodes;
import app.request.base.ResultListener;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

/**
 * 分享页面
 */
public class ShareTargetFragment extends BaseQrCardFragment {
    /**
     * Argument keys under which callers put the share URL and the video capture URL; both are read
     * in onViewCreated.
     */
    public static final String ARG_SHARE_DATA_KEY = StringDecoder.decode("", "");
    public static final String ARG_SHARE_TEXT_KEY = StringDecoder.decode("", "");
    public RecyclerView shareList;
    public BitmapSafeImageView moreButton;
    public OtherShareAdapter shareAdapter;
    public GameItem shareHelper;
    public LMTextView titleView;
    /**
     * Set once the more button is tapped and never cleared, so the expansion runs only once.
     */
    public boolean shareExpanded = false;

    public LoadingDlgManager loadingDialog;
    public int sourceId;

    @Override
    public int getSourceFlag() {
        return sourceId;
    }

    @Override
    public GameItem getShareParams() {
        return shareHelper;
    }

    @Override
    public void onShareResult(int index) {
    }

    @Override
    public int getShareType() {
        return 226;
    }

    @Override
    public int getExtraFlag() {
        return 30;
    }

    /**
     * The dialog is created lazily on the first show and reused after that. Its title is set again
     * on every show, and hiding before any show does nothing.
     */
    @Override
    public void setLoading(boolean needLoading) {
        if (needLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDlgManager(getActivity());
            }
            loadingDialog.setTitleRes(R.string.ffwwjj);
            loadingDialog.show();
        } else {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler != null) {
            shareHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view hierarchy reuses the same content view.
        if (contentView == null) {
            contentView = View.inflate(getActivity(), R.layout.vvoo, null);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        if (shareHandler != null) {
            shareHandler.resume();
            shareHandler.destroy();
        }
        super.onDestroy();
    }

    /**
     * Any loading dialog still open is dismissed whenever the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLoading(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.hhiitt);
        shareList = view.findViewById(R.id.hhiirr);
        moreButton = view.findViewById(R.id.hhiiss);

        shareList.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!shareExpanded) {
                    shareExpanded = true;
                    shareAdapter.expanded=true;
                    shareAdapter.notifyDataSetChanged();
                    moreButton.setVisibility(View.GONE);
                }
            }
        });
        shareHandler = new ShareHandler(this, 226);
        shareHandler.imageMode = 0;
        // The fragment must have arguments or this throws; a missing key leaves a null value that
        // is passed on to the GameItem.
        String url = getArguments().getString(ARG_SHARE_DATA_KEY);
        String videoCaptureUrl = getArguments().getString(ARG_SHARE_TEXT_KEY);
        shareHelper = new GameItem("");
        shareHelper.rawJson.access_shareurl(url, 2);
        shareHelper.rawJson.access_videocapture(videoCaptureUrl, 2);
        shareHelper.reload();
        loadChannels();

        // The more button is shown only when there are more than eight channels, that is, more
        // than two full rows of four. With eight or fewer it keeps its layout state.
        if (channels != null && channels.size() > 8) {
            moreButton.setVisibility(View.VISIBLE);
        }
        shareAdapter = new OtherShareAdapter(channels);
        shareList.addItemDecoration(new GridSpacingDecoration(20, 4));
        shareList.setNestedScrollingEnabled(false);
        shareList.setAdapter(shareAdapter);
        // Item taps come back as an index, which is stored in selectedIndex before the shared
        // click handling runs on the content view.
        shareAdapter.shareListener = new ResultListener() {
            @Override
            public void onResult(int result) {
                selectedIndex = result;
                onClick(contentView);
            }

        };
        String shareErrorMsg = ErrorCodes.getLocalizedErrorMessage(4);
        // The localized message for code 4 is used as the title when it is non-empty; otherwise
        // the fallback string resource is used.
        titleView.setAppText(TextUtils.isEmpty(shareErrorMsg) ? ResourceHelper.getInstance().getString(R.string.ffqqaa) : shareErrorMsg);
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;
        public int spanCount;

        public GridSpacingDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildLayoutPosition(view);
            int itemCount = parent.getChildCount();
            boolean isFirstRow = itemPosition < spanCount;
            if (isFirstRow) {
                // 第一行的 item 都设置 0 上边距
                outRect.top = 0;
            } else {
                ShareTargetFragment.this.getContext();
                // 其他行的 item 设置 spacing 上边距
                outRect.top = (int) (spacing * ResourceHelper.getInstance().getDisplayMetrics().density + 0.5f);
            }
        }
    }
}
