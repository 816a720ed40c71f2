/*
 * Callback that ignores every result; the hint manager given to its constructor is not kept.
 */
package app.vcall2;

import app.listener2.Callback;

import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

public class NoopHintListener implements Callback {
    public NoopHintListener(HostVCallHintManage hm){ /* no-op */ }
    @Override public void onResult(int i,Object o){ /* no-op */ }
}
