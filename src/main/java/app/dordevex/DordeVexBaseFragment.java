/*
 * Shared base for the turntable fragments. onCreate reads the room, source and type tags from the
 * arguments, and the subclass builds the view and the view model. onViewCreated then hooks five
 * view-model LiveData streams to observers that call back into this fragment. startDraw sends an
 * order request whose response lands in viewModel.orderResult. The RouletteListener callbacks
 * empty the gift list when a spin starts, append each prize as it lands, and show any pending
 * result dialog. countdownHandler runs on the main looper and drives both the rank countdown and
 * the delayed loading reset.
 */
package app.dordevex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch3.CommonUtils;
import app.legion.TaggedObserver;
import app.syvazo.TurnplateResultRequest;
import app.garritia.ui.GarriTiaResultCallback;
import app.garritia.ui.TurnplateInfoObserver;
import app.garritia.ui.TurnplateResultObserver;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.core.ActionResult;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.game.garritia.adapter.GarriTiaGiftAdapter;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.bean.GarriTiaResultInfo;
import com.hl.game.garritia.bean.GarriTiaTopInfo;
import com.hl.game.garritia.fragment.GarriTiaResultFragment;
import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;
import com.hl.game.newluckyturnplate.viewmodel.DordeVexViewModel;
import com.hl.live.utils.CommonsSDK;
import com.hl.network.NetworkLiveData;
import com.hl.user.fra.BaseFra;

import dz.DordeVexView;
import dz.RouletteDiscLayout;

import java.util.List;

public abstract class DordeVexBaseFragment extends BaseFra implements RouletteDiscLayout.RouletteListener {
    /**
     * Bundle keys read in onCreate; code that builds this fragment's arguments has to use these
     * same constants.
     */
    public static final String KEY_ARG_ID = StringDecoder.decode("", "");
    public static final String KEY_ARG_SOURCE = StringDecoder.decode("", "");
    public static final String KEY_ARG_TYPE = StringDecoder.decode("", "");

    /**
     * Receives loaded turntable data; the two binder classes implement it, each writing into its
     * own slots of DordeVexDialogFragment.
     */
    public interface DataListener {
        void onGarriTiaLoaded(GarriTiaInfo info);

        void onTopGiftsLoaded(List<GarriTiaTopInfo> gifts);

        void onChallengerGiftLoaded(ChallengerGiftBean gift);
    }

    public interface ControllerHost {
    }

    public interface PresenterHost {
        void openLink(String title, String url, String inviteUrl);
    }

    /**
     * Every use casts this to DordeVexDialogFragment.HostAdapter, so another implementation would
     * throw ClassCastException; a null host just skips the UI updates.
     */
    public ControllerHost host;
    public PresenterHost presenter;
    public GarriTiaInfo turnplateInfo;
    /**
     * onViewCreated dereferences this right after initViews, so it has to be non-null by then.
     */
    public DordeVexViewModel viewModel;
    public String roomId = "";
    public String sourceTag = "";
    public String typeTag = "";
    public DataListener dataListener;

    /**
     * onSpinStart clears this when it shows the result dialog, so one pending result is shown at
     * most once.
     */
    public boolean pendingResult;
    /**
     * Time of the last accepted startDraw, passed to CommonsSDK.isFastClick to throttle repeated
     * draws.
     */
    public long lastRequestTime;
    public long lastClickTime;
    /**
     * Only what 100 is handled, and it clears the loading flag; onSpinStart removes queued 100
     * messages before clearing loading itself.
     */
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                viewModel.loading.postValue(false);
            }
        }
    };

    public void onVisibilityChanged(boolean visible) {
    }

    public abstract View createContentView();

    public abstract DordeVexView createBinding();

    public abstract void initViews(View root);

    public abstract boolean isGiftMode();

    public abstract boolean canStartDraw();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString returns null for a missing key, which replaces the "" defaults; startDraw
            // turns these nulls back into "" when it builds the request.
            roomId = args.getString(KEY_ARG_ID);
            sourceTag = args.getString(KEY_ARG_SOURCE);
            typeTag = args.getString(KEY_ARG_TYPE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because the observers below read viewModel.
        initViews(view);
        // Observers bound to the view lifecycle detach when the view is destroyed, so a recreated
        // view does not collect duplicate callbacks.
        viewModel.spinResult.observe(getViewLifecycleOwner(), new TurnplateInfoObserver(this, 0));
        viewModel.orderResult.observe(getViewLifecycleOwner(), new TurnplateResultObserver(this, 0));
        viewModel.infoResult.observe(getViewLifecycleOwner(), new TaggedObserver(this, 16));
        viewModel.challengeResult.observe(getViewLifecycleOwner(), new TurnplateInfoObserver(this, 1));
        viewModel.loading.observe(getViewLifecycleOwner(), new TurnplateResultObserver(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued loading resets so they cannot post to the view model after destruction.
        countdownHandler.removeMessages(0);
        countdownHandler.removeMessages(100);
    }

    public ChallengerGiftBean getChallengerGift() {
        return viewModel.challengerGift.get() == null ? null : viewModel.challengerGift.get();
    }

    /**
     * Splits secondsLeft into days, hours, minutes and seconds for the host's rank text, then
     * schedules the next tick one second later. For example, 90061 gives 1 day, 1 hour, 1 minute
     * and 1 second. Fields under 10 are formatted through CommonUtils.appendKeyedLong instead of
     * being appended directly.
     */
    public final void updateCountdown(long secondsLeft, boolean repeat) {
        // Shown unchanged when secondsLeft is zero or negative.
        String displayText = StringDecoder.decode("", "");
        if (secondsLeft > 0) {
            long days = secondsLeft / (3600 * 24);
            long hours = secondsLeft % (3600 * 24) / 3600;
            long minutes = secondsLeft % 3600 / 60;
            long seconds = secondsLeft % 60;

            displayText = new StringBuffer()
                    .append(days).append(StringDecoder.decode("", ""))
                    .append(hours >= 10 ? hours : CommonUtils.appendKeyedLong("", "", new StringBuilder(), hours))
                    .append(StringDecoder.decode("", ""))
                    .append(minutes >= 10 ? minutes : CommonUtils.appendKeyedLong("", "", new StringBuilder(), minutes))
                    .append(StringDecoder.decode("", ""))
                    .append(seconds >= 10 ? seconds : CommonUtils.appendKeyedLong("", "", new StringBuilder(), seconds))
                    .toString();
        }

        if (host != null) {
            TextView rankTextView = ((DordeVexDialogFragment.HostAdapter) host).fragment.rankText;
            if (rankTextView != null) {
                rankTextView.setText(displayText);
            }
        }

        // At zero or below with repeat set, it reposts an update with 0 every second; without
        // repeat the countdown stops here.
        if (secondsLeft <= 0) {
            if (repeat) {
                countdownHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateCountdown(0L, true);
                    }
                }, 1000L);
            }
            return;
        }
        // Each tick is a new CountdownTask holding the current value, which calls back with one
        // less, so 3 becomes 2, then 1, then 0.
        countdownHandler.postDelayed(new CountdownTask(secondsLeft), 1000L);
    }

    public class CountdownTask implements Runnable {
        public long remainingSeconds;

        public CountdownTask(long seconds) {
            remainingSeconds = seconds;
        }

        @Override
        public void run() {
            updateCountdown(remainingSeconds - 1L, true);
        }
    }

    public final void startDraw(String orderId) {
        // No request is made if isFastClick judges the last request too recent, or if canStartDraw
        // returns true.
        if (CommonsSDK.isFastClick(lastRequestTime) || canStartDraw()) {
            return;
        }

        // Picks the report index from the order id, matched by hash first
        int index = -1;
        int hashCode = orderId.hashCode();
        if (hashCode != 49) {
            if (hashCode != 1567) {
                if (hashCode == 48625 && orderId.equals(StringDecoder.decode("", ""))) {
                    index = 2;
                }
            } else if (orderId.equals(StringDecoder.decode("", ""))) {
                index = 1;
            }
        } else if (orderId.equals(StringDecoder.decode("", ""))) {
            index = 0;
        }

        // The three matched ids save flags 2, 3 and 4 together with the current mode. Any other id
        // leaves index at -1, saves no flag, and still sends the request.
        switch (index) {
            case 0:
                ChatUtils.saveFlag(2, isGiftMode());
                break;
            case 1:
                ChatUtils.saveFlag(3, isGiftMode());
                break;
            case 2:
                ChatUtils.saveFlag(4, isGiftMode());
                break;
            default:
                break;
        }

        // The time is stamped before sending, so a second call inside the fast-click window is
        // dropped even while this request is in flight.
        lastRequestTime = System.currentTimeMillis();

        if (host != null) {
            ((DordeVexDialogFragment.HostAdapter) host).setLoading(true);
        }

        DordeVexViewModel model = this.viewModel;
        String room = this.roomId;
        String type = this.typeTag;
        String source = this.sourceTag;
        boolean giftMode = isGiftMode();
        // The request carries this LiveData, so the response reaches orderResult, which
        // onViewCreated observes.
        NetworkLiveData<ActionResult> liveData = model.orderResult;
        String userId = UserManager.instance.getUid();
        String modeType = giftMode ? DordeVexViewModel.TYPE_GIFT_MODE : DordeVexViewModel.TYPE_DEFAULT;
        // Null fields become empty strings. orderId gets no such guard because hashCode above
        // already required it to be non-null.
        ApiManager.BaseRequest request = new TurnplateResultRequest(
                userId == null ? "" : userId,
                room == null ? "" : room,
                type == null ? "" : type,
                orderId,
                source == null ? "" : source,
                modeType == null ? "" : modeType
        );
        request.liveData = liveData;
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onSpinStart() {
        // Cancels any delayed loading reset and clears loading at once.
        countdownHandler.removeMessages(100);
        viewModel.loading.postValue(false);
        if (host != null) {
            GarriTiaGiftAdapter adapter = ((DordeVexDialogFragment.HostAdapter) host).fragment.giftAdapter;
            if (adapter != null) {
                // The gift list is emptied when a spin starts; onPrizeLanded then refills it one
                // gift at a time.
                adapter.gifts.clear();
                adapter.notifyDataSetChanged();
            }
            boolean isResultIdle = false;
            ((DordeVexDialogFragment.HostAdapter) host).setSpinState(isResultIdle);
        }
        GarriTiaResultInfo resultInfo = viewModel.resultInfo.get();
        // The dialog appears only when a result exists, the fragment is attached and a result is
        // pending; otherwise the spin start only resets the UI.
        if (resultInfo == null || !isAdded() || !pendingResult) {
            return;
        }
        pendingResult = false;
        // isWin comes from isGiftMode, not from the result itself.
        boolean isWin = isGiftMode();
        GarriTiaResultCallback callback = new GarriTiaResultCallback(this);
        GarriTiaResultFragment dialog = new GarriTiaResultFragment();
        dialog.resultInfo = resultInfo;
        dialog.callback = callback;
        dialog.isWin = isWin;
        dialog.show2(getChildFragmentManager(), StringDecoder.decode("", ""));
    }

    @Override
    public void onPrizeLanded(GarriTiaGiftInfo gift) {
        if (host != null) {
            GarriTiaGiftAdapter adapter = ((DordeVexDialogFragment.HostAdapter) host).fragment.giftAdapter;
            if (adapter != null) {
                adapter.gifts.add(gift);
                adapter.notifyItemInserted(adapter.getItemCount());
            }
        }
    }
}
