/*
 * Shows a share panel in the live room: a four-column grid of share options plus a cancel button,
 * driven by a ShareHandler created with share type 205. onCreate registers the fragment as a
 * LiveRoomActivity host listener and a user-state listener, and onDestroy removes both. The host
 * page passed to attachHost supplies the share parameters and is reloaded when the user state
 * becomes 2. Each resume dismisses the loading dialog and replays the pending share result unless
 * the last channel was 100, 101 or 113.
 */
package app.live.ui3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.callback.CancelClickListener;
import app.live.callback.OptionSelectCallback;
import app.net3.UserManager;
import app.net6.ShareHandler;
import app.request.base.ErrorCodes;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.hl.user.share.ShareAdapter;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;
import live.room.LiveRoomActivity;

public class ShareFragment extends BaseQrCardFragment implements LiveRoomActivity.HostListener, UserManager.UserStateListener {
    
    public RecyclerView shareList; 
    public View cancelButton;
    public GameItem hostPage;
    public int requestCode;
    public int resultCode;

    public LMTextView titleView;

    public ShareAdapter shareAdapter;
    
    public LoadingDlgManager loadingManager;

    public static final int defaultRequest = 0;

    @Override
    public int getSourceFlag() {
        return requestCode;
    }

    @Override
    public int getExtraFlag() {
        return resultCode;
    }

    @Override
    public GameItem getShareParams() {
        return hostPage;
    }

    @Override
    public int getShareType() {
        // Matches the type passed to the ShareHandler in onCreate.
        return 205;
    }

    @Override
    public void onProgress(int rate) {
        // The rate is ignored. Progress only forwards an action to the handler, if one exists.
        if (shareHandler != null) {
            shareHandler.onAction(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void attachHost(GameItem bag) {
        this.hostPage = bag;
    }

    @Override
    public void setLoading(boolean load) {
        // The loading dialog is created once and reused. Dismissing before it was ever created
        // does nothing.
        if (load) {
            if (loadingManager == null) {
                loadingManager = new LoadingDlgManager(getActivity());
            }
            loadingManager.setTitleRes(R.string.ffwwjj);
            loadingManager.show();
        } else {
            LMDialogProxy proxy = loadingManager;
            if (proxy == null) {
                return;
            }
            proxy.dismiss();
        }
    }

    @Override
    public void onSwipe() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler != null) {
            shareHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a LiveRoomActivity host. The contains check keeps the fragment from
        // being registered twice.
        LiveRoomActivity hostActivity = (LiveRoomActivity) getActivity();
        if (!hostActivity.listeners.contains(this)) {
            hostActivity.listeners.add(this);
        }
        UserManager.instance.addListener(ShareFragment.this);
        shareHandler = new ShareHandler(ShareFragment.this, 205);
    }

    @Override
    @Nullable
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused when the view is recreated.
        if (contentView == null) {
            contentView = View.inflate(getActivity(),
                R.layout.aaggdd, null);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // The handler is resumed and then destroyed before the listeners are unregistered.
        if (shareHandler != null) {
            shareHandler.resume();
            shareHandler.destroy();
        }
        UserManager.instance.removeListener(ShareFragment.this);
        super.onDestroy();
        LiveRoomActivity hostActivity = (LiveRoomActivity) getActivity();
        if (hostActivity.listeners.contains(this)) {
            hostActivity.listeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setLoading(false);
        // Channels 100, 101 and 113 skip the replay. The pending result is cleared on every resume
        // either way.
        if (lastChannel != 100 
                && lastChannel != 101 && lastChannel != 113)
        {
            handleShareResult(pendingShareResult);
        }
        pendingShareResult = false;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (LMTextView) contentView.findViewById(R.id.jjbbjj);
        TextView subtitleView = (TextView) contentView.findViewById(R.id.iixxff);
        shareList = (RecyclerView) contentView.findViewById(R.id.ggssuu);
        cancelButton = contentView.findViewById(R.id.ffjjgg);

        shareAdapter = new ShareAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        shareList.setLayoutManager(gridLayoutManager);
        shareList.setAdapter(shareAdapter);
        shareAdapter.listener = new OptionSelectCallback(this);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        
        // Uses the localized message for code 1 when it is non-empty, and the string resource
        // otherwise.
        String errorMsg = ErrorCodes.getLocalizedErrorMessage(1);
        titleView.setAppText(TextUtils.isEmpty(errorMsg)
                ? ResourceHelper.getInstance().getString(R.string.hhkkzz) : errorMsg);
        
    }

    @Override
    public void onStateChanged(int state) {
        // Acts only on state 2, with the activity alive and a host page attached. It updates the
        // page's data with the default title before reloading it.
        if (isActivityAlive()
                && hostPage != null && state == 2)
        {
            hostPage.rawJson.access_videocapture(
                    UserManager.instance.getDefaultTitle(), 2);
            hostPage.reload();
        }
    }

    @Override
    public void onItemClicked(int pos) {
    }

    @Override
    public void onPermissionChanged() {
    }
    
}
