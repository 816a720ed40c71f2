/*
 * Handles a Response for a GraphApiClient.ObjectResultCallback with the same status rules as the
 * completion handler. It reads the connection's status, throws LiveLoginSdkException for codes
 * above 400 or rethrows the exception inside response.error. On success it only writes the parsed
 * GraphRawObject into results[0] and reports no stats.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import app.graph.GraphApiClient.ObjectResultCallback;

public class GraphObjectResponseHandler implements Request.ResponseListener {
   public final Request.ObjectCallback callback;

   public GraphObjectResponseHandler(Request.ObjectCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onResponse(Response response) {
      if (this.callback != null) {
         GraphRawObject rawObject = response.getObjectAs(GraphRawObject.class);
         ObjectResultCallback resultCallback = (ObjectResultCallback) this.callback;
         Objects.requireNonNull(resultCallback);
         // With no connection the code stays 200, so only the response.error check can fail the
         // call.
         int responseCode = 200;
         if (response.connection != null) {
            // Local codes stand in when the status cannot be read
            responseCode = 4039;
            try {
               responseCode = response.connection.getResponseCode();
            } catch (SocketTimeoutException timeoutException) {
               responseCode = 4040;
            } catch (UnknownHostException hostException) {
               responseCode = 4041;
            } catch (IOException ioException) {
            }
         }

         // Example: a timed-out status read leaves 4040, which exceeds 400, so the thrown
         // exception's getExceptionRet() returns 4040.
         if (responseCode > 400) {
            LiveLoginSdkException exception = new LiveLoginSdkException();
            exception.setExceptionRet(responseCode);
            throw exception;
         }

         if (response.error != null && response.error.exception != null) {
            throw response.error.exception;
         }

         resultCallback.results[0] = rawObject;
      }

   }
}
