/*
 * Holds a PK session's state as bit flags and sends at most one close request for it. The
 * constructor records the flags and PK times, creates the view model and subscribes the observer
 * to its LiveData for the given lifecycle. requestClose may then start the PK state dialog's timer
 * and sends a UserConfigParser request wired to that same LiveData. getLevel and isFlagFourSet
 * only read the flags.
 */
package app.nortalio.presenter;

import android.os.SystemClock;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.live.room.PkDialogHolder;
import app.net3.ApiManager;
import app.dialog.presenter.RendaBexControl;
import rendabex.ui.PkStateView;
import net.sydalor.UserConfigParser;

import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;
import com.valnelor.video.chat.presenter.nortalio.viewmodel.NortaLioViewModel;

import java.util.Objects;

public class NortaLioPresenter implements PkProvider, NortaLioController {
    public long pkBeginTime;
    public long pkEndTime;
    public UserConfigParser.ParsedConfig callback;
    public long startedAt;
    /**
     * Bits: 2 is set when constructed as started, 4 only together with 2 when flag4 is true, and 8
     * once requestClose has run.
     */
    public int flags;
    public NortaLioViewModel viewModel;
    public Observer<ActionResult> observer = new ObserverDispatcher(this, 10);
    public PkListener listener;

    public NortaLioPresenter(boolean started, boolean flag4, long pkBeginTime, long pkEndTime, LifecycleOwner lifecycle, PkListener callback) {
        if (started) {
            this.flags |= 2;
            if (flag4) {
                this.flags |= 4;
            }
            this.pkBeginTime = pkBeginTime;
            this.pkEndTime = pkEndTime;
            // Monotonic timestamp taken at construction; it stays 0 when not started, and so do
            // both PK times.
            this.startedAt = SystemClock.elapsedRealtime();
        }
        this.viewModel = (NortaLioViewModel) CommonUtils.createViewModel(NortaLioViewModel.class);
        this.viewModel.nortaLioLiveData.observe(lifecycle, this.observer);
        this.listener = callback;
    }

    public final boolean hasBits(int value, int mask) {
        return (value & mask) != 0;
    }

    /**
     * The highest bit wins: flags 6 give 2, flags 2 give 1, and flags 8 give 0.
     */
    public final int resolveLevel(int flags) {
        if (hasBits(flags, 4)) {
            return 2;
        }
        if (hasBits(flags, 2)) {
            return 1;
        }
        return 0;
    }

    public int getLevel() {
        return resolveLevel(this.flags);
    }

    public boolean isFlagFourSet() {
        return hasBits(this.flags, 4);
    }

    public void requestClose(boolean v) {
        // 已处理过则不再重复请求
        if (hasBits(this.flags, 8)) {
            return;
        }
        // 标记为已处理
        this.flags |= 8;
        // The timer step needs v to be true, but the network request below is sent either way. The
        // listener must be an UpNortaLioListener whose presenter's viewCallback is a
        // PkDialogHolder, or the casts throw ClassCastException.
        if (this.listener != null && v) {
            UpNortaLioPresenter.UpNortaLioListener wrapper = (UpNortaLioPresenter.UpNortaLioListener) this.listener;
            PkDialogHolder holder = (PkDialogHolder) wrapper.presenter.viewCallback;
            if (holder.outer.isActive()) {
                RendaBexControl gameControl = holder.outer.rendaBexControl;
                if (gameControl != null) {
                    PkStateView stateView = gameControl.stateView;
                    if (stateView != null) {
                        BaseDialog dialog = stateView.dialog;
                        // 弹窗正在显示且计时未开始时启动计时
                        if (dialog != null && dialog.isShow() && !stateView.stateTimer.isRunning()) {
                            stateView.stateTimer.start();
                        }
                    }
                }
            }
        }
        NortaLioViewModel model = this.viewModel;
        // Throws NullPointerException before any request is built if the view model is missing.
        Objects.requireNonNull(model);
        ApiManager.BaseRequest request = new UserConfigParser();
        // The request is given the same LiveData that the constructor subscribed observer to.
        request.liveData = model.nortaLioLiveData;
        HttpManager.getInstance().send(request);
    }

    public interface PkListener {}
}
