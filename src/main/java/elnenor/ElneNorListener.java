/*
 * Handles the editor action of the pet detail header's text field. On Done or an unspecified
 * action it checks the typed text and then shows a toast, hides the keyboard, or sends a
 * TelneVelDetailRequest carrying the text. The request's liveData is the petActionLiveData of the
 * view model reached through the holder's action host, panel, dialog and presenter, so the result
 * surfaces there rather than through this listener.
 */
package elnenor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import app.net3.ApiManager;
import app.pet.ui.PetActionHandler;
import app.pet.ui.PetDialogFragment;
import app.pet.ui.PetPanel;
import app.live.net.TelneVelDetailRequest;
import app.AppRuntime;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.pet.adapter.PetAdapter;
import com.valnelor.video.chat.presenter.pet.PetDialogFragmentPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

public final class ElneNorListener implements TextView.OnEditorActionListener {
    public final PetAdapter.PetDetailHeadViewHolder holder;
    public final PetViewModel.PetDetail viewModel;

    public ElneNorListener(PetAdapter.PetDetailHeadViewHolder holder, PetViewModel.PetDetail viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent event) {
        PetAdapter.PetDetailHeadViewHolder holder1 = this.holder;
        PetViewModel.PetDetail viewModel1 = this.viewModel;

        // Other action ids, and a holder without an actionHost, skip all handling.
        if ((i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_UNSPECIFIED) && holder1.actionHost != null) {
            if (!TextUtils.isEmpty(view.getText().toString())) {
                // Reached only for non-empty text; whitespace-only input such as three spaces
                // trims to length 0 and gets the same toast as empty input.
                if (view.getText().toString().trim().length() == 0) {
                    ToastCompat.showResToast(AppRuntime.appContext, R.string.ffuuvv, Toast.LENGTH_SHORT);
                } else if (viewModel1 != null && TextUtils.equals(view.getText().toString(), viewModel1.ownerId)) {
                    holder1.hideKeyboard(view);
                } else {
                    // send input request
                    PetPanel.PetPanelCallback callback = holder1.actionHost;
                    String text = view.getText().toString();
                    PetDialogFragment dialog = ((PetActionHandler) callback).panel.dialog;
                    // Each link from the dialog down to the view model is null-checked, and if any
                    // is missing the text is dropped without feedback.
                    if (dialog != null) {
                        PetDialogFragmentPresenter presenter = dialog.presenter;
                        if (presenter != null) {
                            PetViewModel petViewModel = presenter.viewModel;
                            if (petViewModel != null) {
                                ApiManager.BaseRequest req = new TelneVelDetailRequest(text);
                                req.liveData = petViewModel.petActionLiveData;
                                HttpManager.getInstance().send(req);
                            }
                        }
                    }
                }
            } else {
                ToastCompat.showResToast(AppRuntime.appContext, R.string.ffuuvv, Toast.LENGTH_SHORT);
            }
        }
        // Returns true for every action id, so the event is consumed even when nothing was done.
        return true;
    }
}
