package graph;

import com.hl.sdk.loginsdkjar.Request;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

/**
 * Holds the answer of a login server request made through SlotResultCallback:
 * the callback puts the parsed body in result[0] for the caller to read.
 */
public class SlotResultCapture implements Request.SlotResultListener {

    public final GraphRawObject[] result = new GraphRawObject[1];
}
