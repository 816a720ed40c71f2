/*
 * URL-encodes an object path for the COS client one segment at a time. The '/' separators are kept
 * literal and spaces are written as %20. Leading, repeated and trailing slashes all survive
 * unchanged. An encoding failure is rethrown as a CosXmlClientException carrying the
 * internal-error code.
 */
package app.cos;

import android.text.TextUtils;

import com.tencent.cos.xml.common.ClientErrorCode;
import com.tencent.cos.xml.exception.CosXmlClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PathEncoder {
    public static String encodePath(String path) throws CosXmlClientException {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        StringBuilder encodeBuffer = new StringBuilder();
        try {
            // Limit -1 keeps trailing empty strings; e.g. "a/b/" splits into [a, b, ""] and
            // encodes back to "a/b/".
            String[] sections = path.split("/", -1);
            int sectionLength = sections.length;
            for (int i = 0; i < sectionLength; i ++) {
                if (i == 0 && "".equals(sections[i])) {
                    encodeBuffer.append('/');
                    continue;
                }
                // The slash for a trailing separator was already added after the previous section,
                // so an empty last section just ends the loop; "/" alone stays "/".
                if (sectionLength > 1 && i == sectionLength - 1 && "".equals(sections[i])) {
                    break;
                }
                // An empty middle section from "//" adds one more slash, so "a//b" stays "a//b".
                if ("".equals(sections[i])) {
                    if (i != sectionLength - 1) {
                        encodeBuffer.append("/");
                    }
                    continue;
                }

                // Spaces are split out before URLEncoder runs because it would write them as '+';
                // e.g. "my file" becomes "my%20file" and " a" becomes "%20a".
                String[] names = sections[i].split(" ", -1);
                int nameLength = names.length;
                for (int j = 0; j < nameLength; j ++) {
                    if (j == 0 && "".equals(names[j])) {
                        encodeBuffer.append("%20");
                        continue;
                    }
                    if (nameLength > 1 && j == nameLength - 1 && "".equals(names[j])) {
                        break;
                    }
                    encodeBuffer.append(URLEncoder.encode(names[j], "utf-8"));
                    if (j != nameLength - 1) {
                        encodeBuffer.append("%20");
                    }
                }

                if (i != sectionLength - 1) {
                    encodeBuffer.append("/");
                }

            }
        } catch (UnsupportedEncodingException e) {
            throw new CosXmlClientException(ClientErrorCode.INTERNAL_ERROR.getCode(), e);
        }
        return encodeBuffer.toString();
    }
}
