/*
 * Connects the pet dialog to a PetViewModel. The constructor creates the view model and subscribes
 * five observers, one per LiveData field, bound to the given LifecycleOwner, so LiveData delivers
 * results only while the owner is active and drops the observers when it is destroyed. load()
 * sends a room pet request whose result is written into petListLiveData. The constructor must run
 * first because load() needs the view model.
 */
package com.valnelor.video.chat.presenter.pet;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import app.core.ActionResult;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.live.net.TelneVelActionRequest;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.pet.PetInfoObserver;
import app.pet.PetUpdateObserver;
import app.pet.ui.PetDialogFragment;
import app.pet.ui.PetHost;

public class PetDialogFragmentPresenter implements LifecycleObserver {

    /**
     * The five observers are created in field initializers, which run before the constructor body,
     * so they already exist when the observe calls below use them.
     */
    public final Observer<ActionResult> tipsObserver = new PetUpdateObserver(this, 0);

    public final Observer<ActionResult> stateObserver = new PetInfoObserver(this, 0);

    public final Observer<ActionResult> petObserver = new ObserverDispatcher(this, 8);

    public final Observer<ActionResult> statusObserver = new PetUpdateObserver(this, 1);

    public final Observer<ActionResult> dataObserver = new PetInfoObserver(this, 1);

    public final LifecycleOwner owner;

    public PetHost host;

    public PetViewModel viewModel;

    public PetDialogFragmentPresenter(PetHost host, LifecycleOwner owner) {
        this.host = host;
        this.owner = owner;

        // The view model is used straight away without a null check, so createViewModel must
        // return an instance here.
        viewModel = (PetViewModel) CommonUtils.createViewModel(PetViewModel.class);

        viewModel.petFeedLiveData.observe(owner, petObserver);
        viewModel.petListLiveData.observe(owner, stateObserver);
        viewModel.petDetailLiveData.observe(owner, tipsObserver);
        viewModel.petRankLiveData.observe(owner, statusObserver);
        viewModel.petActionLiveData.observe(owner, dataObserver);
    }

    /** Asks again for the pet of the dialog's room, as PetPresenter does; stateObserver hands the answer to the dialog. */
    public void load() {
        // The request is made for the current user's uid and the dialog's roomId with a null third
        // argument. The host must be a PetDialogFragment for this cast.
        ApiManager.BaseRequest request = new TelneVelActionRequest(UserManager.instance.getUid(),
                ((PetDialogFragment) host).roomId, null);
        request.liveData = viewModel.petListLiveData;
        HttpManager.getInstance().send(request);
    }

}
