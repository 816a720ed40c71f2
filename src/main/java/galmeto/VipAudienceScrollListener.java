/*
 * Scroll listener that asks for the next audience page for VipAudienceFragment once its list
 * reaches the bottom. It uses the fragment's pageIndex, isLoading, hasMore and targetId as paging
 * state and sends an ApiLoginRequest through HttpManager, with a MessageDispatcher built from the
 * fragment's presenter. isLoading is set here and must be cleared elsewhere before the next page
 * can load.
 */
package galmeto;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.common.http.HttpManager;
import com.hl.live.activity.audience.view.fragment.VipAudienceFragment;

import app.callback7.MessageDispatcher;
import live.audience.AudienceCallback;
import live.viewer2.ViewerList;
import util.strings.StringDecoder;
import app.request9.RequestPresenter;
import app.auth.web.ApiLoginRequest;

import java.util.Objects;

public class VipAudienceScrollListener extends RecyclerView.OnScrollListener {
    public final VipAudienceFragment fragment;

    public VipAudienceScrollListener(VipAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // canScrollVertically(1) false means no further downward scroll; it is checked on each
        // scroll-state change.
        if (!fragment.recyclerView.canScrollVertically(1)) {
            // 该条件表示不可下拉
            if (!fragment.isLoading && fragment.hasMore) {
                // Without a target id no request is made and the paging state stays untouched.
                if (!TextUtils.isEmpty(fragment.targetId)) {
                    // The index is raised first, for example from 3 to 4, and isLoading then
                    // blocks duplicate requests.
                    fragment.pageIndex++;
                    fragment.isLoading = true;
                    RequestPresenter presenter = fragment.presenter;
                    String targetId = fragment.targetId;
                    String key = StringDecoder.decode("", "");
                    int pageIndex = fragment.pageIndex;
                    AudienceCallback<ViewerList> view = presenter.view;
                    // Throws if the presenter has no view, after the paging state has already
                    // changed.
                    Objects.requireNonNull(view);
                    ApiLoginRequest request = new ApiLoginRequest(targetId, key, pageIndex,
                            new MessageDispatcher(presenter.repository, presenter, 1));
                    HttpManager.getInstance().execute(request);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
