/*
 * Builds a multipart request body in execute whenever file parts have been added. The merged
 * parameters from collectParams become one text section each. Each Part then adds a header
 * followed by its raw bytes, and a closing boundary ends the body. All sections are concatenated
 * into binaryBody. The same merged parameters are also exposed as a query string through
 * getExtraParams, while getParams returns null.
 */
package app.util2;

import com.hl.live.utils.CommonsSDK;

import app.chat6.CommonParamsBuilder;
import util.strings.StringDecoder;
import app.net3.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public abstract class MultipartRequest extends ApiManager.BaseRequest {

    /**
     * Parts are keyed by string, so adding a second part under the same key replaces the first.
     */
    public HashMap<String, Part> parts = new HashMap<>();
    public String boundary = "";
    public HashMap<String, String> headers = new HashMap<>();

    public MultipartRequest(boolean flag) {
        super(flag);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // The query string is built from the same merged map the text sections use.
        return ChatUtils.buildQueryString(this.collectParams());
    }

    @Override
    public boolean execute() {
        // The base execute runs first, and the multipart body is built afterwards.
        super.execute();

        // With no parts the body is left as is, and true is still returned.
        if (this.parts.size() > 0) {
            StringDecoder.decode("", "");
            // Random 16-character boundary built from the decoded character set.
            String CHARS = StringDecoder.decode("", "");
            int length = CHARS.length();
            Random random = new Random();
            StringBuilder stringBuilder = new StringBuilder(16);
            for (int i = 0; i < 16; i++) {
                // Each of the 16 characters is chosen by taking a random value modulo the
                // character set's length.
                stringBuilder.append(CHARS.charAt(Math.abs(random.nextInt()) % length));
            }
            this.boundary = stringBuilder.toString();
            this.setBoundary(this.boundary);
            // The text body is cleared because the request now carries binaryBody instead.
            this.textBody = "";
            // The size is totalled in bytes so that one array of exactly the right length can be
            // allocated at the end.
            int lengthSum = 0;
            ArrayList<byte[]> parts = new ArrayList<>();

            HashMap<String, String> params = this.collectParams();

            for (String key : params.keySet()) {
                String value = params.get(key);

                // getBytes uses the default charset, and lengthSum adds the byte count, not the
                // character count, so multibyte values are sized correctly.
                byte[] valueBytes = ("\n" + StringDecoder.decode("", "") + this.boundary + "\n" + String.format(Locale.US,  StringDecoder.decode("", ""), key) + "\n\n" + value + "\n").getBytes();
                lengthSum += valueBytes.length;
                parts.add(valueBytes);
            }

            for (Part part : this.parts.values()) {
                String boundary = this.boundary;
                String name = part.name;
                byte[] data = part.data;
                String contentType = part.contentType;
                String fileName = part.fileName;

                // The header carries the part's name, file name and content type. data must be
                // non-null, because its length is read.
                byte[] headerBytes = ("\n" + StringDecoder.decode("", "") + boundary + "\n" + String.format(Locale.US,  StringDecoder.decode("", ""), name, fileName) + "\n" + StringDecoder.decode("", "") + contentType + "\n\n").getBytes();

                byte[] bytes = new byte[headerBytes.length + data.length];
                System.arraycopy(headerBytes, 0, bytes, 0, headerBytes.length);
                System.arraycopy(data, 0, bytes, headerBytes.length, data.length);
                lengthSum += headerBytes.length + data.length;
                parts.add(bytes);
            }

            // Here boundary is the field, since the loop's local copy is out of scope.
            byte[] partBytes = String.format(Locale.US, StringDecoder.decode("", ""), boundary).getBytes();
            parts.add(partBytes);
            lengthSum += partBytes.length;

            // Sections are copied in the order they were added. For example, sizes 40, 120 and 20
            // go to offsets 0, 40 and 160 of a 180-byte array.
            binaryBody = new byte[lengthSum];
            int offset = 0;
            for (byte[] array : parts) {
                System.arraycopy(array, 0, binaryBody, offset, array.length);
                offset += array.length;
            }
        }
        return true;
    }

    /**
     * Later maps win on equal keys, so common params override SDK values, which in turn override
     * headers.
     */
    public final HashMap<String, String> collectParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(this.headers);
        hashMap.putAll(CommonsSDK.e());
        hashMap.putAll(CommonParamsBuilder.buildCommonParams());
        return hashMap;
    }

    public static class Part {
        public String contentType;
        public byte[] data;
        public String fileName;
        public String name;
    }
}
