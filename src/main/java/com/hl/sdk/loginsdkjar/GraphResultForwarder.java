/*
 * Passes each response on to a GraphResultListener: the body is parsed into a GraphRawObject and
 * handed to onResult with the response itself, and nothing happens when the listener is null.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphRawObject;

public class GraphResultForwarder implements Request.ResponseListener
{
    public final Request.GraphResultListener delegate;

    public GraphResultForwarder(Request.GraphResultListener listener)
    {
        delegate = listener;
    }

    @Override
    public void onResponse(Response response)
    {
        if(delegate != null)
        {
            GraphRawObject facts = response.parseBody(GraphRawObject.class);
            delegate.onResult(facts,response);
        }
    }
}
