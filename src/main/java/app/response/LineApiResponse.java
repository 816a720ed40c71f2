/*
 * Wraps a call result as a response code, optional data and error details, built through the
 * success and error factories. A success with null data returns the shared EMPTY instance.
 * getResponseData throws when data is absent, so callers check isSuccess first. Equality and
 * hashing cover all three fields.
 */
package app.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import java.util.NoSuchElementException;

public class LineApiResponse<R> {

    /**
     * Shared success result with no data. Every null success returns it, and because it holds no R
     * the unchecked cast in success is harmless.
     */
    public static final LineApiResponse<?> EMPTY = new LineApiResponse<>(LineApiResponseCode.SUCCESS, null, LineApiError.DEFAULT);
    @NonNull
    public final LineApiResponseCode responseCode;

    @Nullable
    public final R responseData;

    @NonNull
    public final LineApiError errorData;

    public LineApiResponse(@NonNull LineApiResponseCode responseCode, @Nullable R r, @NonNull LineApiError errorData) {
        this.responseCode = responseCode;
        this.responseData = r;
        this.errorData = errorData;
    }

    @NonNull
    public static <T> LineApiResponse<T> error(@NonNull LineApiResponseCode responseCode, @NonNull LineApiError errorData) {
        return new LineApiResponse<T>(responseCode, null, errorData);
    }

    @NonNull
    public static <T> LineApiResponse<T> success(@Nullable T t) {
        if (t == null) {
            return (LineApiResponse<T>) EMPTY;
        }
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, t, LineApiError.DEFAULT);
    }

    @NonNull
    public R getResponseData() {
        R b = responseData;
        if (b == null) {
            throw new NoSuchElementException(
                "response data is null. Please check result by isSuccess before.");
        }
        return b;
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so an instance of a subclass never equals a LineApiResponse.
        if (obj == null || LineApiResponse.class != obj.getClass()) {
            return false;
        }
        LineApiResponse other = (LineApiResponse) obj;
        if (responseCode != other.responseCode) {
            return false;
        }
        R r = responseData;
        if (r != null ? !r.equals(other.responseData) : other.responseData != null) {
            return false;
        }
        return errorData.equals(other.errorData);
    }

    @Override
    public int hashCode() {
        R b = responseData;
        // Combines the three fields with the usual 31 multiplier and treats null data as 0, so
        // equal responses get equal hashes.
        return (responseCode.hashCode() * 31 + (b != null ? b.hashCode() : 0)) * 31 + errorData.hashCode();
    }

    @Override
    public String toString() {
        return "LineApiResponse{errorData=" + errorData + ", responseCode=" + responseCode + ", responseData=" + responseData + '}';
    }
}
