/*
 * Handler whose parsed result is the whole response body read into a byte array.
 */
package app.download5;

import network.Response2;

public abstract class RawResponseHandler extends ResponseHandler {

    public RawResponseHandler() {
    }

    @Override
    public Object parseResponse(Response2 response) throws Exception {
        byte[] arr = response.body.bytes();
        return arr;
    }
}
