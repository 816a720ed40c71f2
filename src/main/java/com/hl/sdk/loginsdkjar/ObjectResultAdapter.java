/*
 * Wraps an ObjectResultListener as a ResponseListener: the body of each response is parsed as a
 * GraphRawObject and given to onResult with the response, unless the listener is null.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphRawObject;

public class ObjectResultAdapter implements Request.ResponseListener
{
   public final Request.ObjectResultListener delegate;

   public ObjectResultAdapter(Request.ObjectResultListener delegate) {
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
