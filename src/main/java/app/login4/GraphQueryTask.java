/*
 * Runs one paged graph query for the logged-in user and reports a result code to a Callback. When
 * run, it may first refresh and save the login. It then reads login and account info from
 * LoginManager2 and posts the query through GraphApiClient, along with the page number, page size,
 * region, device id and SDK version. It logs the outcome through FileLogger. The returned ret, or
 * the one carried by a thrown LiveLoginSdkException, is narrowed to a small set of codes before it
 * goes to the listener together with the raw response.
 */
package app.login4;

import android.text.TextUtils;

import app.AppRuntime;
import app.config.ThreadGuard;
import app.core2.CountryResolver;
import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.logging.FileLogger;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

public class GraphQueryTask implements Runnable {
    public final String query;
    public final int pageNo;
    public final int pageSize;
    public final Callback listener;

    public GraphQueryTask(String query, int pageNo, int pageSize, Callback listener) {
        this.query = query;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void run() {
        // When ThreadGuard.initialized is set, the login is refreshed first and saved only if
        // ensureLogin(true) reports success, so the reads below see the latest login info.
        if (ThreadGuard.initialized) {
            LoginManager2 loginManager2 = LoginManager2.INSTANCE;
            if (loginManager2.ensureLogin(true)) {
                loginManager2.saveLoginInfo();
            }
        }
        LoginManager2 loginManager22 = LoginManager2.INSTANCE;
        LoginManager2.LoginInfo loginInfo = loginManager22.getLoginInfo();
        LoginManager2.AccountInfo accountInfo = loginManager22.getAccountInfo();
        GraphRawObject graphRawObject = null;
        // accountId is null when no account info exists and is passed on as is.
        String accountId = accountInfo != null ? accountInfo.accountId : null;
        // An empty query or missing login info skips the request entirely, and in that case the
        // listener is never called.
        if (!TextUtils.isEmpty(this.query) && loginInfo != null) {
            String region = CountryResolver.getRegion();
            int ret;
            try {
                AppRuntime.application.getApplicationContext();
                graphRawObject = GraphApiClient.getInstance().postPagedRecord(loginInfo.phone, loginInfo.sessionKey, accountId, this.pageNo, this.pageSize, region, this.query, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion());
                // A null response is treated as ret -1, which falls through to the generic failure
                // code 2 below.
                if (graphRawObject != null) {
                    ret = graphRawObject.getRet();
                } else {
                    ret = -1;
                }
            } catch (LiveLoginSdkException e) {
                e.printStackTrace();
                ret = e.getExceptionRet();
                StringBuilder sb = new StringBuilder();
                sb.append(TextResolver.resolve("", ""));
                sb.append(ret);
                sb.append(" ");
                sb.append(GraphQueryTask.class.getSimpleName());
                sb.append(TextResolver.resolve("", ""));
                sb.append(this.query);
                sb.append(TextResolver.resolve("", ""));
                sb.append(this.pageNo);
                FileLogger.logMessage("", sb.toString());
                LoginManager2.INSTANCE.clearLoginInfo();
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(TextResolver.resolve("", ""));
            sb2.append(ret);
            sb2.append(" ");
            sb2.append(GraphQueryTask.class.getSimpleName());
            sb2.append(TextResolver.resolve("", ""));
            sb2.append(this.query);
            sb2.append(TextResolver.resolve("", ""));
            sb2.append(this.pageNo);
            FileLogger.logMessage("", sb2.toString());
            // Codes 1, 12009, 12012, 12013 and 12025 reach the listener unchanged; any other ret,
            // for example -1 from a null response, is reported as 2. The raw object is passed in
            // every case and can be null.
            if (ret == 1) {
                this.listener.onResult(1, graphRawObject);
                return;
            }
            if (ret == 12009) {
                this.listener.onResult(12009, graphRawObject);
                return;
            }
            if (ret == 12012) {
                this.listener.onResult(12012, graphRawObject);
                return;
            }
            if (ret == 12013) {
                this.listener.onResult(12013, graphRawObject);
                return;
            } else if (ret == 12025) {
                this.listener.onResult(12025, graphRawObject);
                return;
            } else {
                this.listener.onResult(2, graphRawObject);
                return;
            }
        }
    }
}
