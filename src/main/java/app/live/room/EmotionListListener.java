/*
 * Receives the result of an item list request and shows emotions in the audio emotion dialog. A
 * successful result appends its items to the host's cached emotion list and shows only the new
 * items. Any other result shows the whole cached list instead.
 */
package app.live.room;

import app.listener2.Callback;
import app.live.ui.ItemInfo;
import app.request3.ItemListRequest;

import com.hl.live.activity.dialog.AudioEmotionDialog;

import java.util.List;

public class EmotionListListener implements Callback {
    public final AudioChatBaseFragment host;

    public EmotionListListener(AudioChatBaseFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object result) {
        // The work is posted to the host's uiHandler, so the list and the dialog are touched only
        // on that handler's thread.
        this.host.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stops when the host activity is gone, so neither the list nor the dialog is
                // touched.
                if (!host.isActivityAlive()) {
                    return;
                }
                // Success means code 1 with an ItemListResult. The instanceof check already rules
                // out null.
                if (code == 1 && result != null && (result instanceof ItemListRequest.ItemListResult)) {
                    List<ItemInfo> info = ((ItemListRequest.ItemListResult) result).items;
                    host.emotionList.addAll(info);
                    AudioEmotionDialog emotionDialog = host.emotionDialog;
                    if (emotionDialog != null) {
                        emotionDialog.showEmotions(info);
                    }
                    return;
                }
                // Fallback for failure codes or other result types. It shows what earlier
                // successes cached, which may be an empty list.
                AudioEmotionDialog emotionDialog2 = host.emotionDialog;
                if (emotionDialog2 != null) {
                    emotionDialog2.showEmotions(host.emotionList);
                }
            }
        });
    }
}
