/*
 * Bridges processor events to a ClipExporter and its ExportCallback. An error, or progress that
 * reaches the total duration, stops all work on the owner and reports a result, and every progress
 * update is forwarded to the callback.
 */
package app.recording;

import com.lorvirio.recordlib.service.model.base.Processor;

import app.util4.Strings;

public class ProcessorListenerAdapter implements Processor.Listener {
    public final ClipExporter owner;
    public final ClipExporter.ExportCallback callback;

    public ProcessorListenerAdapter(ClipExporter impl, ClipExporter.ExportCallback exportCallback) {
        owner = impl;
        callback = exportCallback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onError(int i, String s) {
        Strings.resolve("",
                "");
        Strings.resolve("",
                "");
       ClipExporter dst=owner;
        ClipExporter.ExportCallback src=callback;
        dst.stopAll();
        src.onResult(false);
    }


    @Override
    public void onQosUpdate(Processor.QosStats qosStats) {
    }

    @Override
    public void onProgress(long mediaTime, long totalDuration) {
        Strings.resolve("",
                "");
        Strings.resolve("",
                "");
        Strings.resolve("",
                "");

        // Completion needs exact equality, so 4999 of 5000 does not finish; onResult(true) comes
        // before the final onProgress call below.
        if (mediaTime==totalDuration){
            ClipExporter dst=owner;
            ClipExporter.ExportCallback src=callback;
            dst.stopAll();
            src.onResult(true);
        }
        // Progress is forwarded on every call, including the one that completes the export.
        ClipExporter.ExportCallback callback = this.callback;
        if (callback != null) {
            callback.onProgress(mediaTime, totalDuration);
        }
    }
}
