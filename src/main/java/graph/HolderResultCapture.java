package graph;

import com.hl.sdk.loginsdkjar.Request;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

/**
 * Holds the answer of a login server request made through HolderResultCallback:
 * the callback puts the parsed body in result[0] for the caller to read.
 */
public class HolderResultCapture implements Request.HolderResultListener {

    public final GraphRawObject[] result = new GraphRawObject[1];
}
