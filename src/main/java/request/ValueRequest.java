package request;

/**
 * The request whose answer is a single value; {@link ResultData} is that answer, which the NFT page's
 * observer hands to its waiting callback.
 */
public final class ValueRequest {

    /** The answer: the value returned. */
    public static class ResultData {
        public String value;
    }
}
