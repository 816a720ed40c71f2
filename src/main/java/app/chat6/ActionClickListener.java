package app.chat6;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final DialogController target;

    public ActionClickListener(DialogController temp) {
        this.target = temp;
    }

    @Override
    public void onClick(View view) {
        // styles 1 to 3 run the toggle callback and report before dismissing
        if (target.style == 1
                || target.style == 2
                || target.style == 3) {
            ToggleCallback callback = target.request;
            if (callback != null) {
                callback.onToggle();
            }
            DialogController.reportStats(target.style == 3 ? 6 : target.maxCount,
                    target.style == 2 ? 1 : 0, 3);
        }

        if (target.style == 0 && !target.fromBoe) {
            DialogController.reportStats(target.maxCount, 0, 3);
        }

        target.dismiss();

        PanelCallback listener = target.listener;
        if (listener != null) {
            listener.onConfirm();
        }


    }
}
