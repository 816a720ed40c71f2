// Stand-in for the TongDun device-risk SDK (cn.tongdun.android.shell, not a served package): told the device token.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String deviceToken);
}
