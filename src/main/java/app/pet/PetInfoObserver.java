/*
 * Observes pet action results and pushes pet data into the host dialog fragment, with the action
 * field choosing which result shape is expected. Action 0 takes a TelneVelActionResult: on status
 * 1 it reads the PetInfo, updates the fragment's pet state and tags, then binds the pet detail.
 * Any other action takes a TelneVelDetailResult: on status 1 it updates state from the result's
 * box, and for any other status it forwards the result's error code to the fragment. Every branch
 * does UI work only when the presenter has a host, which it casts to PetDialogFragment.
 */
package app.pet;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.live.extras.PetInfo;
import app.live.extras.PetSummary;
import app.live.net.TelneVelActionRequest;
import app.live.net.TelneVelDetailRequest;
import app.pet.ui.PetDialogFragment;
import app.pet.ui.PetHost;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.pet.PetDialogFragmentPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import java.util.List;
import java.util.Objects;

public final class PetInfoObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 for the action-result path, any other value for the
     * detail-result path.
     */
    public final int action;
    public final PetDialogFragmentPresenter presenter;

    public PetInfoObserver(PetDialogFragmentPresenter presenterArg, int actionArg) {
        this.action = actionArg;
        this.presenter = presenterArg;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        // Shared empty fallback for name, skin and subtitle when the pet detail is missing;
        // reassigned to hold the subtitle when a detail exists.
        String str = "";
        switch (i) {
            case 0:
                PetDialogFragmentPresenter presenter2 = this.presenter;
                ActionResult actionResult = (ActionResult) obj;
                // Fails fast with a NullPointerException when the observer was built with a null
                // presenter.
                Objects.requireNonNull(presenter2);
                // Only status 1 is handled in this branch; any other status, or data of another
                // type, is ignored with no error path.
                if (actionResult.status == 1) {
                    Object obj2 = actionResult.data;
                    if (obj2 instanceof TelneVelActionRequest.TelneVelActionResult) {
                        PetInfo petInfo = ((TelneVelActionRequest.TelneVelActionResult) obj2).info;
                        // Skips all UI work when there is no PetInfo or the presenter has no host
                        // attached.
                        if (petInfo != null && presenter2.host != null) {
                            PetViewModel.PetDetail petDetail = petInfo.pet;
                            int i2 = petInfo.petId;
                            // Name, skin and subtitle each fall back to the empty string when the
                            // pet detail is null, while petId comes from PetInfo itself and is
                            // passed even without a detail.
                            String str2 = petDetail == null ? str : petDetail.name;
                            String str3 = petDetail == null ? str : petDetail.skin;
                            if (petDetail != null) {
                                str = petDetail.subtitle;
                            }
                            ((PetDialogFragment) presenter2.host).updatePetState(i2, str2, str3, str, PetDialogFragment.PetStatus.QUERY_PET_INFO);
                            PetHost petHost = presenter2.host;
                            List<String> list = petInfo.tags;
                            PetDialogFragment dialogFragment = (PetDialogFragment) petHost;
                            Objects.requireNonNull(dialogFragment);
                            // Tags are copied into a fresh array sized to the list only when the
                            // list has entries; a null or empty list leaves the fragment's
                            // existing petTags as they were.
                            if (list != null && list.size() > 0) {
                                dialogFragment.petTags = new String[list.size()];
                                for (int i3 = 0; i3 < list.size(); i3++) {
                                    // Each tag equal to the decoded marker string is replaced by a
                                    // localized resource string at the same index, and all others
                                    // are copied unchanged, e.g. tags [a, marker] become [a,
                                    // localized text].
                                    if (TextUtils.equals(list.get(i3), StringDecoder.decode("", ""))) {
                                        dialogFragment.petTags[i3] = String.valueOf(ResourceHelper.getInstance().getString(R.string.ffuuoo));
                                    } else {
                                        dialogFragment.petTags[i3] = list.get(i3);
                                    }
                                }
                            }
                            ((PetDialogFragment) presenter2.host).bindPetDetail(petDetail, PetDialogFragment.PetStatus.QUERY_PET_INFO);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                PetDialogFragmentPresenter presenter3 = this.presenter;
                ActionResult actionResult2 = (ActionResult) obj;
                Objects.requireNonNull(presenter3);
                // Status 1 with detail data updates the fragment and returns; everything else
                // falls through to the error handling below.
                if (actionResult2.status == 1) {
                    Object obj3 = actionResult2.data;
                    if (obj3 instanceof TelneVelDetailRequest.TelneVelDetailResult) {
                        TelneVelDetailRequest.TelneVelDetailResult telneVelDetailResult = (TelneVelDetailRequest.TelneVelDetailResult) obj3;
                        if (presenter3.host != null) {
                            PetSummary box = telneVelDetailResult.box;
                            // The box is read without a check, so a successful result is expected
                            // to carry one; only its pet may be null, and the box code is used as
                            // the state id.
                            PetViewModel.PetDetail petDetail2 = box.pet;
                            int i4 = box.code;
                            String str4 = petDetail2 == null ? str : petDetail2.name;
                            String str5 = petDetail2 == null ? str : petDetail2.skin;
                            // Unlike the action branch, this one binds the detail with
                            // MODIFY_PET_NAME after updating state with QUERY_PET_INFO.
                            if (petDetail2 != null) {
                                str = petDetail2.subtitle;
                            }
                            ((PetDialogFragment) presenter3.host).updatePetState(i4, str4, str5, str, PetDialogFragment.PetStatus.QUERY_PET_INFO);
                            ((PetDialogFragment) presenter3.host).bindPetDetail(petDetail2, PetDialogFragment.PetStatus.MODIFY_PET_NAME);
                        }
                        return;
                    }
                }
                // Reached when status is not 1, or when status 1 carried data of another type;
                // only a TelneVelDetailResult holding an error is reported, by passing its code to
                // handleErrorCode.
                Object obj4 = actionResult2.data;
                if (obj4 instanceof TelneVelDetailRequest.TelneVelDetailResult) {
                    TelneVelDetailRequest.TelneVelDetailError telneVelDetailError = ((TelneVelDetailRequest.TelneVelDetailResult) obj4).error;
                    // Error reporting still needs a live host, so a null error or missing host
                    // drops the failure silently.
                    if (telneVelDetailError != null && presenter3.host != null) {
                        ((PetDialogFragment) presenter3.host).handleErrorCode(telneVelDetailError.code);
                    }
                }
                return;
        }
    }
}
