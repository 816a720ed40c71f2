package app.config9;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads one file as a multipart form (the file under fieldName with the given file name, each param as a text
 * field) and hands back the server's answer as text (ReportUtils.uploadFileToReporter reads it as JSON).
 */
public class FileUploader {
    public static final FileUploader instance = new FileUploader();

    private final OkHttpClient client = new OkHttpClient();

    public String uploadFile(String name, String url, String fieldName, File file, Map<String, String> params) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        builder.addFormDataPart(fieldName, name, RequestBody.create(file, MediaType.parse("application/octet-stream")));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            return body != null ? body.string() : "";
        }
    }
}
