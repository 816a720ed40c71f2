package app.chat6;

public interface PanelCallback {
    void onReset();

    void onConfirm();

    void onDismiss();

    void onShow();

    String getLabel();
}
