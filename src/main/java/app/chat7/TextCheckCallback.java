/*
 * A callback that, for event 1, casts its data to a string and checks it with TextUtils.isEmpty;
 * every other event is ignored.
 */
package app.chat7;

import android.text.TextUtils;

import app.listener2.Callback;

public class TextCheckCallback implements Callback {
        public TextCheckCallback(ChatService chatService) {

        }

        @Override
        public void onResult(int event, Object data) {
            switch (event) {
                case 1 :
                    // A payload for event 1 that is not a String throws ClassCastException at this
                    // cast.
                    String text = (String)data;
                    TextUtils.isEmpty(text);
                    break;
                default:
                    break;
            }

        }
    }
