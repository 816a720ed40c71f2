/*
 * Wraps a chat message content object as a request. Its URL is the app's root URL plus a fixed
 * segment plus the content class's simple name in lower case. The extra parameters carry the
 * content's string form and, when present, its ModuleTag and MessageTag annotations. The callback
 * does nothing and parseResponse always returns 0, so no reply data is kept.
 */
package app.api;

import com.tallavik.immsgmodel.BaseContent;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.msgtag.ModuleTag;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import io.rong.imlib.MessageTag;

import java.util.HashMap;
import java.util.Map;

public class MessageSendRequest extends BaseRequest {
    public BaseContent content;
    public MessageTag messageTag;
    public ModuleTag meta;

    public MessageSendRequest(BaseContent roomMsg) {
        super(false);
        this.listener = new Callback() {
            @Override
            public void onResult(int result, Object data) {
            }
        };
        this.content = roomMsg;
        // Both annotations are read from the content's runtime class. Either one is null when that
        // class does not carry it, and getExtraParams checks for that before using them.
        this.messageTag = roomMsg.getClass().getAnnotation(MessageTag.class);
        this.meta = roomMsg.getClass().getAnnotation(ModuleTag.class);
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt("", ""), this.content.toString());
        if (this.meta != null) {
            params.put(StringDecoder.decrypt("", ""), this.meta.toString());
        }
        if (this.messageTag != null) {
            params.put(StringDecoder.decrypt("", ""), this.messageTag.value());
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public String getUrl() {
        // For a content class named TextMsg, the URL ends in textmsg.
        return AppConfig.getRootUrl() + StringDecoder.decrypt("", "") + this.content.getClass().getSimpleName().toLowerCase();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        return 0;
    }
}
