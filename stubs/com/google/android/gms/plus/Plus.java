// Stand-in for Google+ sign-in (com.google.android.gms:play-services-plus, not served): sign-in is a service, not
// rebuilt. Plus.API is a real Play services Api whose client never connects (it reports SERVICE_MISSING), so the
// GoogleApiClient that holds it fails through its OnConnectionFailedListener; the account and people calls then
// find no connected client.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.plus.model.people.Person;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Plus {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Plus.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener failed) {
                    // Every argument is ignored, the callbacks and failure listener too, whereas a
                    // real Plus client keeps them and binds to Google Play services; here the
                    // failure reaches the GoogleApiClient only through what connect reports.
                    return new MissingClient();
                }
            }, new Api.ClientKey<>());

    public static final Account AccountApi = new Account();
    public static final People PeopleApi = new People();

    private Plus() {
    }

    public static final class Account {
        /** Throws IllegalStateException, as for a client that is not connected. */
        public String getAccountName(GoogleApiClient client) {
            throw new IllegalStateException("Google+ is not available");
        }
    }

    public static final class People {
        /** No person is signed in. */
        public Person getCurrentPerson(GoogleApiClient client) {
            return null;
        }
    }

    /** A client of a service that is not installed: connecting reports SERVICE_MISSING. */
    private static final class MissingClient implements Api.Client {
        @Override public int getMinApkVersion() { return 0; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public String getEndpointPackageName() { return ""; }
        @Override public String getLastDisconnectMessage() { return null; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // The result is reported at once, with no service binding attempted, so isConnected
            // stays false and a sign-out below completes immediately.
            callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
        @Override public void disconnect() { }
        @Override public void disconnect(String reason) { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    }
}
