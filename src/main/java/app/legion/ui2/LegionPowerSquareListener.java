/*
 * When the registry invokes this callback, it sends a detailed-info request and routes the
 * response into the view model's basicInfoCallback LiveData. It does nothing else, so every UI
 * change comes from whatever observes that LiveData.
 */
package app.legion.ui2;

import app.net3.ApiManager;
import app.legion.request.DetailedInfoRequest;
import app.lifecycle.CallbackRegistry;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.legion.fragment.LegionPowerSquareFragment;
import com.hl.legion.viewmodel.LegionPowerSquareFragmentViewModel;

public final class LegionPowerSquareListener implements CallbackRegistry.Callback {
    public final LegionPowerSquareFragment fragment;

    public LegionPowerSquareListener(LegionPowerSquareFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LegionPowerSquareFragmentViewModel viewModel = this.fragment.viewModel;
        ApiManager.BaseRequest request = new DetailedInfoRequest(StringDecoder.decode("", ""));
        // The LiveData has to be attached before execute, so the response reaches
        // basicInfoCallback.
        request.liveData = viewModel.basicInfoCallback;

        HttpManager.getInstance().execute(request);
    }
}
