/*
 * Forwards each response to an ObjectResultListener: the body is parsed into a GraphRawObject and
 * sent with the response to onResult, and a null listener drops it.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphRawObject;

public class ObjectResultForwarder implements Request.ResponseListener
{
   public final Request.ObjectResultListener delegate;

   public ObjectResultForwarder(Request.ObjectResultListener delegate) {
      this.delegate = delegate;
   }

   @Override
   public void onResponse(Response response) {
      if(this.delegate != null) {
         GraphRawObject obj = response.parseBody(GraphRawObject.class);
         this.delegate.onResult(obj, response);
      }

   }
}
