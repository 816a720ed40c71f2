/*
 * ParamsBuilder whose name is the request method passed in.
 */
package app.util2;

/**
 * 请求参数
 */
public class RequestParams extends ParamsBuilder {
    public RequestParams(String requestMethod) {
        super(requestMethod);
    }
}
