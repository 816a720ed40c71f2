/*
 * Turns a finished Response into a result for a GraphApiClient.ObjectResultCompletion. It resolves
 * a status code, throws LiveLoginSdkException for codes above 400 or rethrows an exception carried
 * in the response error, and otherwise stores the parsed GraphRawObject in results[0] and reports
 * request stats. The CompletionCallback given must really be an ObjectResultCompletion, because
 * onResponse casts it.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import app.graph.GraphApiClient;
import app.graph.GraphApiClient.ObjectResultCompletion;

public class GraphObjectCompletionHandler implements Request.ResponseListener {
   public final Request.CompletionCallback callback;

   public GraphObjectCompletionHandler(Request.CompletionCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onResponse(Response response) {
      if (this.callback != null) {
         GraphRawObject rawObject = response.getObjectAs(GraphRawObject.class);
         ObjectResultCompletion resultCompletion = (ObjectResultCompletion) this.callback;
         Objects.requireNonNull(resultCompletion);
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

         LiveLoginSdkException exception = null;
         // The test is strictly greater than 400, so exactly 400 passes, while 404 or the local
         // code 4040 throws with that code stored through setExceptionRet.
         if (responseCode > 400) {
            exception = new LiveLoginSdkException();
            exception.setExceptionRet(responseCode);
            throw exception;
         }

         if (response.error != null && response.error.exception != null) {
            exception = response.error.exception;
            throw exception;
         }

         resultCompletion.results[0] = rawObject;
         // exception is still null here, because both assignments above are followed by a throw.
         GraphApiClient.reportRequestStats(resultCompletion.owner, responseCode, exception, response, resultCompletion.startTime);
      }

   }
}
