/*
 * Observes pet update results and refreshes the host dialog fragment, with the action field
 * selecting the expected result type. Action 0 takes a UserInfoResult: it shows a pendant through
 * the fragment's PetPresenter, then sets the pet state with id 1 and binds the detail under
 * ADOPT_PET. Any other action takes a TelneVelStatusResult: on status 1 it updates and binds under
 * UPDATE_PET_DECORATE, and for other statuses it passes the error code to the fragment. Nothing is
 * touched when the presenter has no host.
 */
package app.pet;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.live.extras.PetProfile;
import app.live.extras.PetSnapshot;
import app.live.extras.TextPool;
import app.live.net.TelneVelStatusRequest;
import app.live.net.UserInfoRequest2;
import app.pet.ui.PetDialogFragment;
import app.pet.ui.PetHost;

import com.valnelor.video.chat.presenter.pet.PetDialogFragmentPresenter;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.Objects;

public final class PetUpdateObserver implements Observer {
    /**
     * 0 selects the user-info path; any other value selects the status path.
     */
    public final int action;
    public final PetDialogFragmentPresenter presenter;

    public PetUpdateObserver(PetDialogFragmentPresenter presenterArg, int actionArg) {
        this.action = actionArg;
        this.presenter = presenterArg;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        // Empty fallback for missing pet fields, later overwritten with the subtitle when a detail
        // exists.
        String str = "";
        switch (i) {
            case 0:
                PetDialogFragmentPresenter presenter2 = this.presenter;
                ActionResult actionResult = (ActionResult) obj;
                Objects.requireNonNull(presenter2);
                // Only status 1 with a UserInfoResult is handled here; other results in this
                // branch are ignored, with no error path.
                if (actionResult.status == 1) {
                    Object obj2 = actionResult.data;
                    if (obj2 instanceof UserInfoRequest2.UserInfoResult) {
                        PetSnapshot snapshot = ((UserInfoRequest2.UserInfoResult) obj2).userInfo;
                        // Needs both a snapshot and a host; without either nothing is shown or
                        // updated.
                        if (snapshot != null && presenter2.host != null) {
                            // The pendant's title and remark come from the pet's title and remark
                            // fields, not its name and skin, and default to empty when the
                            // snapshot has no pet.
                            String str2 = snapshot.pet == null ? str : snapshot.pet.title;
                            String str3 = snapshot.pet == null ? str : snapshot.pet.remark;
                            PetPresenter petPresenter = ((PetDialogFragment) presenter2.host).petPresenter;
                            // The pendant is shown only when the fragment has a PetPresenter; a
                            // horizontal presenter gets TextPool.nextText, otherwise
                            // nextFallbackText.
                            if (petPresenter != null) {
                                petPresenter.showPendant(str2, str3, petPresenter.isHorizontal ? TextPool.nextText() : TextPool.nextFallbackText());
                            }
                            // The state update that follows passes 1 as the id, unlike the status
                            // branch, which uses the code from the server's PetProfile.
                            PetViewModel.PetDetail petDetail = snapshot.pet;
                            PetHost host2 = presenter2.host;
                            String str4 = petDetail == null ? str : petDetail.name;
                            String str5 = petDetail == null ? str : petDetail.skin;
                            if (petDetail != null) {
                                str = petDetail.subtitle;
                            }
                            ((PetDialogFragment) host2).updatePetState(1, str4, str5, str, PetDialogFragment.PetStatus.ADOPT_PET);
                            ((PetDialogFragment) presenter2.host).bindPetDetail(petDetail, PetDialogFragment.PetStatus.ADOPT_PET);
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
                // Status 1 with a status result updates and returns; anything else reaches the
                // error handling below.
                if (actionResult2.status == 1) {
                    Object obj3 = actionResult2.data;
                    if (obj3 instanceof TelneVelStatusRequest.TelneVelStatusResult) {
                        PetProfile status = ((TelneVelStatusRequest.TelneVelStatusResult) obj3).status;
                        if (status != null && presenter3.host != null) {
                            // The PetProfile code becomes the state id; name, skin and subtitle
                            // default to empty when pet is null, and bindPetDetail receives this
                            // same status.pet.
                            PetViewModel.PetDetail petDetail2 = status.pet;
                            int i2 = status.code;
                            String str6 = petDetail2 == null ? str : petDetail2.name;
                            String str7 = petDetail2 == null ? str : petDetail2.skin;
                            if (petDetail2 != null) {
                                str = petDetail2.subtitle;
                            }
                            ((PetDialogFragment) presenter3.host).updatePetState(i2, str6, str7, str, PetDialogFragment.PetStatus.UPDATE_PET_DECORATE);
                            ((PetDialogFragment) presenter3.host).bindPetDetail(status.pet, PetDialogFragment.PetStatus.UPDATE_PET_DECORATE);
                            return;
                        }
                        return;
                    }
                }
                // Reached for any status other than 1, or for status 1 with data of another type,
                // in which case the instanceof check fails and nothing happens.
                Object obj4 = actionResult2.data;
                if (obj4 instanceof TelneVelStatusRequest.TelneVelStatusResult) {
                    TelneVelStatusRequest.TelneVelStatusError telneVelStatusError = ((TelneVelStatusRequest.TelneVelStatusResult) obj4).error;
                    // A null error or missing host drops the failure without notice.
                    if (telneVelStatusError != null && presenter3.host != null) {
                        ((PetDialogFragment) presenter3.host).handleErrorCode(telneVelStatusError.code);
                    }
                }
                return;
        }
    }
}
