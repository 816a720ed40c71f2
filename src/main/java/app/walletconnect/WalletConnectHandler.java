/*
 * Connects an NFT detail page to a wallet session: it launches a wallet app through an intent,
 * answers session method calls, and turns responses and status changes into calls on the page.
 * Both callbacks share the session and listener fields; session must be set before method calls
 * arrive, and a non-null listener is treated as an NftDetailActivity. A successful Map response
 * stores the first account in both address fields, picks a product option name and hands the
 * address and amount to the page, while failures report onWalletFailed. reset detaches and kills
 * the session and clears the connection fields.
 */
package app.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import data.ProductRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import model.ProductOption;

import org.teldevo.Session;

import nft.ui.NftDetailActivity;

import app.live.nft.ToastRunnable;

public final class WalletConnectHandler implements Session.Callback {

    /**
     * Whenever it is non-null it must be an NftDetailActivity, because the Response and status
     * branches cast it to that type.
     */
    public ResultListener listener;

    public String topic;
    public String accountAddress;
    public String address; // the connected account, as the pages read it (kept with accountAddress)
    public long requestId;
    public String uri;
    /**
     * Used without a null check in the SessionRequest, SendTransaction and Custom branches, so it
     * must be set before those calls arrive.
     */
    public Session session;
    /**
     * Set from the response map with String.valueOf on a Double, so 18.0 becomes "18.0" and an
     * absent value becomes "null".
     */
    public String amount;
    public long timestamp;

    /**
     * Returns false for a null or empty uri without starting anything, and false when
     * startActivity throws, for example ActivityNotFoundException when the package is absent or
     * has no matching activity; otherwise it returns true.
     */
    public boolean openWalletApp(Activity context, String uri, String pkg) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        Intent intent = new Intent(WalletStrings.decode("", ""));
        intent.setPackage(pkg);
        // Starts the wallet in its own task instead of on top of the caller's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(uri));
        boolean result = true;
        //检查是否已安装app
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * Clears the connection fields, while requestId, amount and timestamp keep their values. The
     * handler is removed as a callback before the session is killed, so it is detached first.
     */
    public void reset() {
        listener = null;
        topic = null;
        accountAddress = address = null;
        uri = null;
        if (session != null) {
            session.removeCallback(this);
            session.kill();
            session = null;
        }
    }

    @Override
    public void onMethodCall(@NonNull Session.MethodCall call) {
        // Reads the field once, so every check and cast in this call uses the same listener even
        // if reset clears the field meanwhile.
        ResultListener listener = WalletConnectHandler.this.listener;
        if (call instanceof Session.MethodCall.SessionRequest) {
            Session.MethodCall.SessionRequest sessionRequest = (Session.MethodCall.SessionRequest) call;
            sessionRequest.id();
            sessionRequest.component1();
            sessionRequest.component2();

            WalletStrings.decode("", "");
            call.id();
            WalletStrings.decode("", "");
            int logLevel = LogConfig.level;
            List<String> accounts = Arrays.asList(WalletStrings.decode("", ""));
            // Every session request is approved with the decoded one-element account list and the
            // literal 1, without consulting the listener.
            session.approve(accounts, 1);
        } else if (call instanceof Session.MethodCall.SendTransaction) {
            Session.MethodCall.SendTransaction tx = (Session.MethodCall.SendTransaction) call;
            WalletStrings.decode("", "");
            call.id();
            WalletStrings.decode("", "");
            int logLevel = LogConfig.level;
            // SendTransaction and Custom calls are both answered through approveRequest with the
            // call's own id, while SignMessage and SessionUpdate only read values.
            session.approveRequest(call.id(), WalletStrings.decode("", ""));
        } else if (call instanceof Session.MethodCall.SignMessage) {
            Session.MethodCall.SignMessage msg = (Session.MethodCall.SignMessage) call;
            WalletStrings.decode("", "");
            call.id();
            WalletStrings.decode("", "");
            int logLevel = LogConfig.level;
        } else if (call instanceof Session.MethodCall.Custom) {
            WalletStrings.decode("", "");
            call.id();
            WalletStrings.decode("", "");
            int logLevel = LogConfig.level;
          session.approveRequest(call.id(), WalletStrings.decode("", ""));
        } else if (call instanceof Session.MethodCall.SessionUpdate) {
            Session.MethodCall.SessionUpdate update = (Session.MethodCall.SessionUpdate) call;
            update.id();

            update.component1();
            Session.SessionParams sessionParams = update.component2();
            WalletStrings.decode("", "");
            WalletStrings.decode("", "");
            WalletStrings.decode("", "");
            int logLevel = LogConfig.level;

            List<String> accounts = sessionParams.getAccounts();
            sessionParams.getApproved();
            sessionParams.getChainId();
            sessionParams.getPeerData();
        } else if (call instanceof Session.MethodCall.Response) {
            Session.MethodCall.Response response = (Session.MethodCall.Response) call;
            response.getId();

            Session.Error error = response.getError();
            Object result = response.getResult();
            // An error response ends handling here, so no page state changes.
            if (error != null) {
                error.getCode();
                error.getMessage();
                WalletStrings.decode("", "");
                WalletStrings.decode("", "");
                WalletStrings.decode("", "");
                WalletStrings.decode("", "");
                int logLevel = LogConfig.level;
                return;
            }
            if (result == null) {
                WalletStrings.decode("", "");
                WalletStrings.decode("", "");
                int logLevel = LogConfig.level;
            } else if (Map.class.isAssignableFrom(result.getClass())) {
                WalletStrings.decode("", "");
                WalletStrings.decode("", "");
                int logLevel = LogConfig.level;
                Map<String, Object> map = (Map<String, Object>) result;
                Set<Map.Entry<String, Object>> entries = map.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    WalletStrings.decode("", "");
                    WalletStrings.decode("", "");
                    Objects.toString(value);
                    WalletStrings.decode("", "");
                    int entryLogLevel = LogConfig.level;
                }
                Object responseObject = map.get(WalletStrings.decode("", ""));
                // A missing flag skips everything below, and a value that is not a Boolean throws
                // ClassCastException.
                if (responseObject != null) {
                    Boolean responseResult = (Boolean) responseObject;
                    if (responseResult) {
                        Double chainDecimals = (Double) map.get(WalletStrings.decode("", ""));
                        amount = String.valueOf(chainDecimals);
                        Double mChainID = (Double) map.get(WalletStrings.decode("", ""));
                        List<String> walletAccounts = (List<String>) map.get(WalletStrings.decode("", ""));
                        String chainSymbol = (String) map.get(WalletStrings.decode("", ""));
                        String resultType = (String) map.get(WalletStrings.decode("", ""));
                        Map<String, Object> walletNetwork = (Map<String, Object>) map.get(WalletStrings.decode("", ""));
                        // walletNetwork must be present, because its nested map is read without a
                        // null check.
                        Map<String, Object> networkDetails = (Map<String, Object>) walletNetwork.get(WalletStrings.decode("", ""));

                        // The first account becomes the connected address in both fields, and an
                        // empty list throws IndexOutOfBoundsException.
                        accountAddress = address = walletAccounts.get(0);
                        if (listener != null) {
                            String activityId = (String) walletNetwork.get(WalletStrings.decode("", ""));
                            String productId = (String) walletNetwork.get(WalletStrings.decode("", ""));
                            NftDetailActivity page = (NftDetailActivity) listener;
                            page.activityId = activityId;
                            // Matching runs only when at least one id is non-empty. The first
                            // option that matches supplies its name, and if none matches the page
                            // gets an empty name. TextUtils.equals treats two nulls as equal, so a
                            // null activityId matches an option whose id is null.
                            if (!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(activityId)) {
                                // pick the option that holds the product id or carries the activity id
                                List<ProductOption> options = ProductRepository.getProducts(page);
                                String optionName = "";
                                if (options != null && options.size() != 0) {
                                    for (ProductOption option : options) {
                                        if ((!TextUtils.isEmpty(productId) && option.productIds.contains(productId))
                                                || TextUtils.equals(option.id, activityId)) {
                                            optionName = option.name;
                                            break;
                                        }
                                    }
                                }
                                page.selectedOptionName = optionName;
                            }
                            String address = accountAddress;
                            LMDialogFragmentProxy dialog = page.walletDialog;
                            // The wallet dialog is dismissed only if it exists and is showing, and
                            // this happens before the page is told about the connection.
                            if (dialog != null && dialog.isShowing()) {
                                page.walletDialog.dismiss();
                            }
                            page.walletAddress = address;
                            // page.chainDecimals receives the same string form as amount, such as
                            // "18.0", and that value is passed along with the address.
                            page.onWalletConnected(address, page.chainDecimals = "" + chainDecimals);
                        }
                    } else {
                        // A false flag clears both address fields, tells the page that the
                        // connection failed, and posts the toast through the page's mainHandler
                        // instead of showing it inline.
                        accountAddress = address = null;
                        if (listener != null) {
                            NftDetailActivity page = (NftDetailActivity) listener;
                            page.onWalletFailed();
                            page.mainHandler.post(new ToastRunnable(page, R.string.ffhhff));
                        }
                    }
                }
            } else {
                WalletStrings.decode("", "");
                WalletStrings.decode("", "");
                result.toString();
                int logLevel = LogConfig.level;
            }
        } else {
            throw new RuntimeException("");
        }

    }

    /**
     * Only Disconnected and Error reach the page, through onWalletFailed; Approved, Closed and
     * Connected change no state here, and any other status type throws RuntimeException.
     */
    @Override
    public void onStatus(@NonNull Session.Status status) {
        ResultListener listener = WalletConnectHandler.this.listener;
        if (status instanceof Session.Status.Approved) {
            WalletStrings.decode("", "");
            status.getClass();
            int logLevel = LogConfig.level;
        } else if (status instanceof Session.Status.Closed) {
            WalletStrings.decode("", "");
            status.getClass();
            int logLevel = LogConfig.level;
        } else if (status instanceof Session.Status.Connected) {
            WalletStrings.decode("", "");
            status.getClass();
            int logLevel = LogConfig.level;
            if (listener != null) {
                Objects.requireNonNull(listener);
            }
        } else if (status instanceof Session.Status.Disconnected) {
            WalletStrings.decode("", "");
            status.getClass();
            int logLevel = LogConfig.level;
            if (listener != null) {
                ((NftDetailActivity) listener).onWalletFailed();
            }
        } else if (status instanceof Session.Status.Error) {
            WalletStrings.decode("", "");
            status.getClass();
            int logLevel = LogConfig.level;
            if (listener != null) {
                ((NftDetailActivity) listener).onWalletFailed();
            }
        } else {
            throw new RuntimeException("");
        }
    }

}
