/*
 * Builds a multipart upload of an application profile entirely in the constructor. Ten URL-encoded
 * text fields and one JPEG image are framed by a generated boundary and joined into binaryBody.
 * getParams and getExtraParams return null, so the request carries only that binary body.
 * parseResponse reads the server's status and, on 200, stores an integer from the data object in a
 * Result.
 */
package app.form;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UploadRequests;
import app.net3.UserManager;

import com.hl.common.resource.LMBitmapHelper;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUploadRequest extends ApiManager.BaseRequest {

    public AnchorApplyFields user;
    /**
     * Separator between parts; it is also passed to setBoundary so the request header and the body
     * use the same value.
     */
    public String boundary;

    public ProfileUploadRequest(@NonNull AnchorApplyFields user, Callback listener) {
        super(true);
        this.user = user;

        String time = app.text.TextDecoder.a("","") + System.currentTimeMillis();
        // The boundary is a digest of a string that includes the current time in milliseconds, so
        // requests built at different milliseconds get different separators.
        boundary = app.text.TextDecoder.a("","")
                + app.util8.DigestUtil.digestBytes(time.getBytes());
        setBoundary(boundary);

        // The picture is loaded from the URI returned by the user's picture accessor and
        // re-encoded as JPEG before it is framed.
        byte[] b = UploadRequests.bitmapToJpeg(LMBitmapHelper.loadFromUri(Uri.parse(this.user.access_social_pic("",1))));
        // A missing or unreadable image becomes an empty array, so the image part is still sent,
        // with its header and no bytes.
        if(b == null){
            b = new byte[0];
        }

        ArrayList<byte[]> list = new ArrayList();

        // Each text value is URL-encoded before framing, and parts appear in the body in the order
        // they are added to the list.
        String str = buildPart(boundary,  app.text.TextDecoder.a("",""), URLEncoder.encode(UserManager.instance.getUserId()));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(ApiManager.instance.getToken()));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_tuid("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_full_name("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_email("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_phone("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_address("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_remark("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_t_video_url("",1)));
        list.add(str.getBytes());

        str = buildPart(boundary, app.text.TextDecoder.a("",""), URLEncoder.encode(this.user.access_apply_type("",1)));
        list.add(str.getBytes());

        // header of the image part, followed by the raw image bytes
        str = "\n" + app.text.TextDecoder.a("","") + boundary
                + "\n" + app.text.TextDecoder.a("","") + app.text.TextDecoder.a("","")
                + app.text.TextDecoder.a("","") + app.text.TextDecoder.a("","")
                + app.text.TextDecoder.a("","")
                + app.text.TextDecoder.a("","") + app.text.TextDecoder.a("","")
                + "\n\n";

        // The image part's header and raw bytes are copied into one array, because binary data
        // cannot be appended to a String.
        byte[] bytes = str.getBytes();

        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + b.length);
        buffer.put(bytes);
        buffer.put(b);
        list.add(buffer.array());

        // Closing separator that ends the multipart body.
        str = app.text.TextDecoder.a("","") + boundary + "\n";
        list.add(str.getBytes());

        // Two passes over the parts. The first sums their lengths so the final buffer is allocated
        // once at the exact size, and the second copies them in order. For example, a 100-byte
        // image header with a 5000-byte image adds 5100 to the total.
        int len = 0;
        for (int i = 0; i < list.size(); i++) {
            len += list.get(i).length;
        }
        buffer = ByteBuffer.allocate(len);
        for (int i = 0; i < list.size(); i++) {
            buffer.put(list.get(i));
        }
        binaryBody = buffer.array();

        // The listener is stored only after the body is complete.
        this.listener = listener;
    }

    /** 拼一个参数 */
    public static String buildPart(String endline,  String name,String value){
        // Frames one field as a newline, the boundary line, a header line holding the name, then
        // the value and a closing newline. Callers pass the value already encoded.
        return "\n" +  app.text.TextDecoder.a("","") + endline+ "\n" + app.text.TextDecoder.a("","") +  name +  app.text.TextDecoder.a("","") +value + "\n";
    }

    @Override
    public String getPath() {
        return app.vcall.ninebeam.VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String s) {
        try {
            Result body = new Result();

            JSONObject json = new JSONObject(s);
            // A missing status key reads as 0 and so counts as failure.
            int code = json.optInt(app.text.TextDecoder.a("",""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(app.text.TextDecoder.a("",""));
                // On 200 with no data object, body is left unset but 1 is still returned.
                if(data != null) {
                    body.value = data.optInt(app.text.TextDecoder.a("",""));
                    this.body = body;
                }
            } else {
                // Returns 2 for any non-200 status and for malformed JSON, and 1 otherwise.
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

    /**
     * Holds the single integer read from the data object of a successful reply.
     */
    public static class Result  {
        public int value;
    }
}
