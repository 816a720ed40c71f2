/*
 * Drives the legion members list: it tracks the room id, keyword, filter and page index, and
 * enqueues list requests whose ActionResult always lands in memberListResult, whatever request
 * type is used. selectFilter either switches the filter, which resets to page 1 and fires
 * reloadEvent, or fires sortEvent when the same filter is chosen again. The four EntryListRequest
 * helpers share two fixed argument sets. onCleared dismisses the loading dialog and clears every
 * pending post on mainHandler, resetRunnable included.
 */
package com.hl.legion.viewmodel;

import app.handlers.SwitchRunnable;

import app.core.ActionResult;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.net3.ApiManager;

import com.hl.common.http.HttpManager;
import com.hl.network.NetworkLiveData;

import app.format.TextHelper;

import itemmodel.ItemInfo;

import app.legion.request.EntryListRequest;
import app.legion.request.ListQueryRequest;
import app.legion.request.TripleQueryRequest;

import app.ui.dialog.SafeDialog;

public class LegionMembersViewModel extends LegionBaseViewModel {

    public String roomId;

    public SafeDialog loadingDialog;

    public MutableLiveData<Void> pageResetEvent = new MutableLiveData<>();
    public MutableLiveData<Void> sortEvent = new MutableLiveData<>();
    public MutableLiveData<Void> reloadEvent = new MutableLiveData<>();

    public NetworkLiveData<ActionResult> memberListResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> inviteResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> kickResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> ownerResult = new NetworkLiveData<>();

    public ObservableBoolean isEmpty = new ObservableBoolean();
    public ObservableField<ItemInfo> selectedMember = new ObservableField<>();
    public final ObservableField<ItemInfo> selectedItem = selectedMember;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String keyword = "";
    public int pageIndex = 1; // 当前页码
    /**
     * filterType starts at 1, so choosing filter 1 first counts as a repeat, which fires sortEvent
     * and returns true.
     */
    public int filterType = 1;

    // 同一筛选再次选中时返回 true，切换筛选时重置页码
    public boolean selectFilter(int type) {
        // Example: with filterType 1, selectFilter(3) sets pageIndex to 1 and filterType to 3,
        // fires reloadEvent and returns false; calling selectFilter(3) again fires sortEvent and
        // returns true.
        if (filterType != type) {
            pageIndex = 1;
            filterType = type;
            reloadEvent.setValue(null);
        } else {
            sortEvent.setValue(null);
            return true;
        }
        return false;
    }

    public void loadFirstPage(String type) {
        // pageIndex is reset even when type is empty and no request is sent.
        pageIndex = 1;
        if (!TextUtils.isEmpty(type)) {
            // ListQueryRequest is built from the type and page only; the roomId field is not
            // passed.
            ApiManager.BaseRequest request = new ListQueryRequest(type, pageIndex);
            request.liveData = memberListResult;
            HttpManager.getInstance().enqueue(request);
        }
    }

    /**
     * Reads pageIndex but does not advance it, so stepping to the next page is up to the caller;
     * nothing is sent while roomId is null or empty.
     */
    public final void loadNextPage(String type) {
        if (!TextUtils.isEmpty(roomId)) {
            // The page number travels as a string built by TextHelper, while the room and type are
            // passed as given.
            ApiManager.BaseRequest request = new TripleQueryRequest(roomId, type, TextHelper.appendIntAndString(new StringBuilder(), pageIndex, ""));
            request.liveData = memberListResult;
            HttpManager.getInstance().enqueue(request);
        }
    }

    public final void requestPendingMembers(String mRoomId) {
        // Uses the mRoomId argument rather than the roomId field and does not check it for empty;
        // the fixed arguments are 2 and 1 here, swapped to 1 and 2 in requestApplyMembers.
        ApiManager.BaseRequest request = new EntryListRequest(mRoomId, 2, 1, pageIndex);
        request.liveData = memberListResult;
        HttpManager.getInstance().enqueue(request);
    }

    public final void requestApplyMembers(String mRoomId) {
        ApiManager.BaseRequest request = new EntryListRequest(mRoomId, 1, 2, pageIndex);
        request.liveData = memberListResult;
        HttpManager.getInstance().enqueue(request);
    }

    /** 筛选 2 的下一页（与 requestPendingMembers 同一列表）。 */
    public final void requestSilentMembers(String mRoomId) {
        requestPendingMembers(mRoomId);
    }

    /** 筛选 5 的下一页（与 requestApplyMembers 同一列表）。 */
    public final void requestFrozenMembers(String mRoomId) {
        requestApplyMembers(mRoomId);
    }

    /**
     * A single runnable instance is kept so that it can be posted to mainHandler and later cleared
     * together with every other pending post.
     */
    public final Runnable resetRunnable = new SwitchRunnable(this, 18);

    @Override
    public void onCleared() {
        super.onCleared();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // A null token removes every callback and message queued on this handler, so no delayed
        // runnable fires after the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
