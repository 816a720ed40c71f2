/*
 * Builds a gift list screen once per fragment instance. The list uses PrivatePayLiveTopGiftAdapter
 * and an HttpRequestTask scroll listener. A StateRunnable is posted to uiHandler, and a
 * GuideInviteRequest for pageIndex is sent through HttpManager, with its response going to a
 * callback built from this fragment.
 */
package app.live.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.adapter.PrivatePayLiveTopGiftAdapter;
import com.hl.user.fra.BaseFra;

import app.live.callback.HttpRequestTask;

import app.pendant.StateRunnable;

import app.net.requests.GuideInviteRequest;

public class PrivatePayLiveTopGiftFragment extends BaseFra {
    public static final int ZERO;
    public View rootView;
    public FrameLayout frameContainer;
    public LinearLayout contentLayout;
    public RecyclerView giftList;
    public PrivatePayLiveTopGiftAdapter giftAdapter;
    public int pageIndex = 1;

    static {
        ZERO = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating the view and sending the request happen only the first time. Later calls
        // return the cached rootView, so no second request is sent from here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaffzz, container, false);
            this.frameContainer = (FrameLayout) rootView.findViewById(R.id.eeaaww);
            this.contentLayout = (LinearLayout) rootView.findViewById(R.id.ddyyuu);
            this.giftList = rootView.findViewById(R.id.iibbxx);
            this.giftList.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.giftAdapter = new PrivatePayLiveTopGiftAdapter(this.hostActivity);
            this.giftList.setAdapter(this.giftAdapter);
            this.giftList.setItemAnimator(null);
            this.giftList.addOnScrollListener(new HttpRequestTask(this));
            // Posted rather than run inline, so it runs after this view-building pass has
            // returned.
            uiHandler.post(new StateRunnable(this, true, 2));

            // Asks for page pageIndex, which is 1 at first. The h_2 object built from this
            // fragment and 12 receives the response.
            GuideInviteRequest request = new GuideInviteRequest(pageIndex, new androidx.constraintlayout.core.state.h_2(this, 12));
            HttpManager.getInstance().send(request);
        }

        return rootView;
    }

}
