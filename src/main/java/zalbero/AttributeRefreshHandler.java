/*
 * Turns a callback result into message 204 on the fragment's handler, with obj true only when
 * status is 1 and data is the Integer 1.
 */
package zalbero;

import android.os.Message;

import app.listener2.Callback;
import util.strings.StringDecoder;
import com.hl.live.Fragment.MyAttributeFragmentNew;

import java.util.Objects;

public class AttributeRefreshHandler implements Callback {
    public final MyAttributeFragmentNew fragment;
    public AttributeRefreshHandler(MyAttributeFragmentNew fragment) { this.fragment = fragment; }
    @Override
    public void onResult(int status, Object data) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(data);
        // The instanceof test guards the unboxing, so null or non-Integer data gives false instead
        // of throwing.
        boolean ok = (status == 1) && (data instanceof Integer) && ((Integer) data == 1);
        android.os.Message msg = fragment.handler.obtainMessage(204);
        msg.obj = ok; fragment.handler.sendMessage(msg);
    }
}
