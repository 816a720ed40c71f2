/*
 * Turns a response into a stored result for an ArrayResultListener that is also an
 * ArrayResultCapture. The body is parsed as a GraphRawObject and the HTTP status is read from the
 * connection. A status above 400, or an exception carried by the response's error, is thrown as a
 * LiveLoginSdkException and nothing is stored. Only when both checks pass is the parsed object
 * written to slot 0 of the capture's result array, so after a throw that slot keeps its earlier
 * value.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import graph.ArrayResultCapture;

public class ArrayResultCallback implements Request.ResponseListener
{
    public final Request.ArrayResultListener delegate;

    public ArrayResultCallback(Request.ArrayResultListener listener)
    {
        delegate = listener;
    }

    @Override
    public void onResponse(Response response)
    {
        if(delegate != null)
        {
            // Parsing runs before the status checks, so the body is parsed even for responses that
            // end in a throw.
            GraphRawObject facts = response.parseBody(GraphRawObject.class);
            // The cast expects every delegate passed here to also be an ArrayResultCapture; any
            // other listener fails with ClassCastException.
            ArrayResultCapture capture = (ArrayResultCapture)delegate;
            HttpURLConnection connection = response.connection;
            int code;
            if(connection != null)
            {
                // 4039, 4040 and 4041 mark an I/O failure, a timeout and an unknown host.
                code = 4039;
                try
                {
                    code = connection.getResponseCode();
                }
                catch(SocketTimeoutException e)
                {
                    code = 4040;
                }
                catch(UnknownHostException e)
                {
                    code = 4041;
                }
                catch(IOException e)
                {
                }
            }
            else
            {
                // With no connection the status check always passes, so only response.error can
                // stop the result from being stored.
                code = 200;
            }
            // The codes 4039 to 4041 also exceed 400, so a failed status read is thrown like an
            // HTTP error; for example, a timeout gives an exception with ret 4040.
            if(code > 400)
            {
                LiveLoginSdkException exception = new LiveLoginSdkException();
                exception.setExceptionRet(code);
                throw exception;
            }
            CmLoginSdkRequestError error = response.error;
            if(error != null)
            {
                LiveLoginSdkException cause = error.exception;
                if(cause != null)
                {
                    throw cause;
                }
            }
            capture.result[0] = facts;
        }
    }
}
