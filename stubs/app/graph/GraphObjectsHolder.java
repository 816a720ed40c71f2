package app.graph;

import com.hl.sdk.loginsdkjar.Request;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

/**
 * Part of the stand-in for the sign-in service client (see GraphApiClient): the result slot of a request
 * whose answer the login module's BufferResultCallback fills.
 */
public class GraphObjectsHolder implements Request.BufferResultListener {
    public final GraphRawObject[] result = new GraphRawObject[1];
}
