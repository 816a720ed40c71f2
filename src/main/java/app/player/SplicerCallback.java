/*
 * Handles splicer callbacks for a Recorder. a reports a media-check error, with the source and
 * target paths, and then tells the listener. c signals the listener that splicing finished, and b
 * clears the recorder's running flag.
 */
package app.player;

import com.lorvirio.recordlib.service.model.processor.AVSplicer;

import app.report.EventReporter;
import app.text.StringBuilders;
import app.util4.Strings;

public class SplicerCallback implements AVSplicer.f
{
	public void a() {
		Recorder.RecorderError error = Recorder.RecorderError.GEN_FILE_CHECK_MEDIA_ERROR;
		// The error's ordinal goes into the report as its second value, next to code 300.
		int ordinal = error.ordinal();
		Recorder session = this.recorder;
		StringBuilder builder = new StringBuilder();
		builder.append(Strings.resolve("", ""));
		StringBuilders.appendAll(builder, session.sourcePath, "", "");
		EventReporter.report(300, ordinal, builder.append(session.targetPath).toString());
		Recorder.Listener listener = this.recorder.listener;
		if (listener != null) {
			listener.onError(error, Strings.resolve("", ""));
		}
	}

	public void c() {
		boolean debug = Recorder.DEBUG;
		Strings.resolve("", "");
		Recorder session = this.recorder;
		if (session.listener != null) {
			session.listener.onFinished();
		}
	}

	public void b() {
		boolean debug = Recorder.DEBUG;
		Strings.resolve("", "");
		Recorder session = this.recorder;
		// Only the running flag changes here; the listener is not told.
		session.running.set(false);
	}

	public SplicerCallback(Recorder recorder) {
		this.recorder = recorder;
	}

	/**
	 * Every callback reads its paths, listener or running flag from this recorder.
	 */
	public final Recorder recorder;
}
