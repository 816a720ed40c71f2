package graph;

import com.hl.sdk.loginsdkjar.Request;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

/**
 * Holds the answer of a login server request made through ArrayResultCallback:
 * the callback puts the parsed body in result[0] for the caller to read.
 */
public class ArrayResultCapture implements Request.ArrayResultListener {

    public final GraphRawObject[] result = new GraphRawObject[1];
}
