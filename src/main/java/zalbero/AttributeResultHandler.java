/*
 * Posts message 204 to the fragment's handler, carrying true only when status is 1 and data is the
 * Integer 1.
 */
package zalbero;

import android.os.Message;

import app.listener2.Callback;
import app.util6.StringCodec;

import com.hl.live.Fragment.NewMyAttributeFragment;

import java.util.Objects;

public class AttributeResultHandler implements Callback {
    public final NewMyAttributeFragment fragment;
    public AttributeResultHandler(NewMyAttributeFragment fragment) { this.fragment = fragment; }
    @Override
    public void onResult(int status, Object data) {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        Objects.toString(data);
        boolean ok = (status == 1) && (data instanceof Integer) && ((Integer) data == 1);
        // obtainMessage takes a pooled Message bound to this handler, and sendMessage queues it
        // for the handler's thread.
        android.os.Message msg = fragment.handler.obtainMessage(204);
        msg.obj = ok; fragment.handler.sendMessage(msg);
    }
}
