/*
 * Function1 callback bound to a WalletConnectHandler and a request id that turns a session
 * method-call response into a validation step for the NFT page. invoke casts its argument to a
 * Response and builds a k_2 record from the request id and the result cast to String, adding the
 * error code and message when an error is present. If the handler has a listener, it is cast to
 * NftDetailActivity. An empty b field then sets view state 1; otherwise it executes a
 * ValidateRequest carrying the handler's account address and amount, the record's a and b, the
 * activity's skuId and a CallbackAdapter. invoke always returns null.
 */
package app.walletconnect;

import app.dialog.presenter.CallbackAdapter;
import app.remote.ValidateRequest;

import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.twitter.sdk.android.core.internal.scribe.k_2;

import util.strings.StringDecoder;

import nft.ui.NftDetailActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import org.teldevo.Session;

public final class SessionResponseHandler implements Function1 {
    public final WalletConnectHandler owner;
    public final String requestId;

    public SessionResponseHandler(WalletConnectHandler owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object param) {
        WalletConnectHandler handler = this.owner;
        String requestId = this.requestId;
        Session.MethodCall.Response response = (Session.MethodCall.Response) param;
        Objects.requireNonNull(handler);
        response.getId();
        Session.Error error = response.getError();
        Object result = response.getResult();
        k_2 data = error != null ? new k_2(requestId, (String) result, error.getCode(), error.getMessage()) : new k_2(requestId, (String) result);
        if (handler.listener != null) {
            NftDetailActivity activity = (NftDetailActivity) handler.listener;
            if (TextUtils.isEmpty(data.b)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                int none = Defaults.NONE;
            } else {
                StringDecoder.decode("", "");
                int none = Defaults.NONE;
            }
            String accountAddress = handler.accountAddress;
            String amount = handler.amount;
            if (TextUtils.isEmpty(data.b)) {
                activity.setViewState(1);
            } else {
                String id = data.a;
                ValidateRequest request = new ValidateRequest(accountAddress, amount, id, data.b, activity.skuId, new CallbackAdapter(activity, accountAddress, 1));
                HttpManager.getInstance().execute(request);
            }
        }
        return null;
    }
}
