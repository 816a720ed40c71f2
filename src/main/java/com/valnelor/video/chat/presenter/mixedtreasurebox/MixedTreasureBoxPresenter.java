/*
 * Drives the mixed treasure box on a live chat page. attachView creates a
 * MixedTreasureBoxViewModel and observes its two LiveData values for the page's view lifecycle. It
 * then checks the current GameItem from syncChatState; when its extraText matches a decoded key,
 * it sends a JsonObjectRequest built from the page title, whose result is posted into
 * treasureBoxOpenResult. showTreasure stores the configuration and opens a dialog, whose view
 * binder receives this presenter and the configuration. The lifecycle methods forward the
 * presenter to PageLifecycleHandlers.
 */
package com.valnelor.video.chat.presenter.mixedtreasurebox;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.chat7.JsonObjectRequest;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.core.ActionResult;
import app.dispatch3.CommonUtils;
import app.dispatch3.ScreenResultObserver;
import live.room.GameItem;
import app.legion.TaggedObserver;
import app.live.room.LiveRoomFragment3;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.ui.theme.ThemeConfig;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.valnelor.video.chat.presenter.mixedtreasurebox.viewmodel.MixedTreasureBoxViewModel;

import java.util.Objects;

public class MixedTreasureBoxPresenter implements IMixedTreasureBoxPresenter {
    /**
     * The page. It is cast to LiveRoomFragment3 and BaseFra, so it must be both.
     */
    public ChatPageView host;
    public MixedTreasureBoxViewModel viewModel;
    /**
     * The last configuration passed to showTreasure. It is kept after the dialog is shown.
     */
    public ThemeConfig treasureData;

    @Override
    public boolean attachView(@NonNull View parentView, ChatPageView viewHost) {
        host = viewHost;

        viewModel = (MixedTreasureBoxViewModel) CommonUtils.createViewModel(MixedTreasureBoxViewModel.class);
        // Observing with the view lifecycle owner detaches both observers when the page's view is
        // destroyed.
        viewModel.treasureBoxInfo.observe(viewHost.getViewLifecycleOwner(), dataObserver);
        viewModel.treasureBoxOpenResult.observe(viewHost.getViewLifecycleOwner(), stateObserver);
        GameItem item = ((LiveRoomFragment3) viewHost).syncChatState();
        // TextUtils.equals treats two nulls as equal and returns false if only one side is null.
        // No request is sent when syncChatState returns null.
        if(item != null && TextUtils.equals(item.extraText, StringDecoder.decode("", ""))) {
            MixedTreasureBoxViewModel model = viewModel;
            String title = host.getTitle();
            Objects.requireNonNull(model);
            ApiManager.BaseRequest request = new JsonObjectRequest(title);
            // The request writes into the same LiveData that stateObserver watches, so the
            // response comes back through that observer.
            request.liveData = model.treasureBoxOpenResult;
            HttpManager.getInstance().send(request);
        }
        return true;
    }

    /**
     * Both observers are built with this presenter and the value 6.
     */
    public Observer<ActionResult> dataObserver = new ScreenResultObserver(this, 6);
    public Observer<ActionResult> stateObserver = new TaggedObserver(this, 6);

    public LabelImageView contentView;

    public final void showDialog(ThemeConfig config) {
        // Returns silently without a host or once the activity is no longer alive, so no dialog is
        // built on a dead window.
        if (!(host != null && ((BaseFra) host).isActivityAlive())) {
            return;
        }
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(host.getContext());
        dialogBuilder.tag = StringDecoder.decode("", "");

        dialogBuilder.setContentLayout(R.layout.ssll);
        // The dialog cannot be cancelled, and the dim amount of 0.8 darkens the screen behind it
        // to 80%.
        dialogBuilder.setCancelable(false);
        dialogBuilder.showMode = 7;
        dialogBuilder.dimAmount = 0.8f;
        dialogBuilder.styleRes = R.style.aaddvv;
        // The view binder is given this presenter, the configuration and 8 to fill the content
        // layout.
        dialogBuilder.viewBinder = new com.facebook.share.internal.g_2(this, config, 8);

        LMDialogImpl dialog = (LMDialogImpl) dialogBuilder.build();
        dialog.show();
    }

    @Override
    public void showTreasure(ThemeConfig data) {
        // The data is stored before the dialog is shown, so it is in place while the dialog is
        // built.
        this.treasureData = data;
        showDialog(data);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Unlike the other lifecycle methods, this also completes the destroy forwarding declared
        // in the interface.
        PageLifecycleHandlers.onDestroyPage(this);
    }
}
