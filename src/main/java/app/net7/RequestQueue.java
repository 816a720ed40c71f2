package app.net7;

// The queue the HTTP dispatcher takes its messages from (com.hl.common.http.HttpRequestQueue).
public interface RequestQueue {
}
