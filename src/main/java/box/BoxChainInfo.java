package box;

/**
 * The box-chain answer that app.chat7.ResultWrapCallback posts on the EventBus (an empty one when
 * the request failed), tagged with the source the request was made for.
 */
public class BoxChainInfo {
    public String source;
}
