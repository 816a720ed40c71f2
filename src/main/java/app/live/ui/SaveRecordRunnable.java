/*
 * Captures a recording's properties at construction and, when run, reports them as one stats event
 * through StatsReporter. The fields are final, so the values reported are those from creation
 * time. Only the user id and two remote config values are read at run time. Null strings are sent
 * as empty strings.
 */
package app.live.ui;

import analytics.StatsReporter;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.config10.RemoteConfig;

public class SaveRecordRunnable implements Runnable {

	public final int recordId;
	public final String title;
	public final long startTime;
	public final int width;
	public final int height;
	public final long duration;
	public final int bitrate;
	public final String path;
	public final int fps;
	public final int audioRate;
	public final int channels;
	public final int fileSize;
	public final long totalBytes;
	public final int state;
	public final int retries;
	public final int priority;
	public final int codec;
	public final int profile;
	public final boolean hasVideo;
	public final boolean hasAudio;

	/**
	 * Takes twenty values by position. Many adjacent ones are int or long, so a swapped pair still
	 * compiles; callers must keep the argument order exact.
	 */
	public SaveRecordRunnable(int recordId, String title, long startTime, int width, int height,
							  long duration, int bitrate, String path, int fps, int audioRate,
							  int channels, int fileSize, long totalBytes, int state, int retries,
							  int priority, int codec, int profile, boolean hasVideo, boolean hasAudio) {
		this.recordId = recordId;
		this.title = title;
		this.startTime = startTime;
		this.width = width;
		this.height = height;
		this.duration = duration;
		this.bitrate = bitrate;
		this.path = path;
		this.fps = fps;
		this.audioRate = audioRate;
		this.channels = channels;
		this.fileSize = fileSize;
		this.totalBytes = totalBytes;
		this.state = state;
		this.retries = retries;
		this.priority = priority;
		this.codec = codec;
		this.profile = profile;
		this.hasVideo = hasVideo;
		this.hasAudio = hasAudio;
	}

	@Override
	public void run() {
		StatsReporter statsReporter = new StatsReporter(StringDecoder.decode("", ""));
		statsReporter.values.put(StringDecoder.decode("", ""), recordId);
		statsReporter.putString(StringDecoder.decode("", ""),
				title != null ? title : "");
		statsReporter.values.put(StringDecoder.decode("", ""), startTime);
		statsReporter.values.put(StringDecoder.decode("", ""), width);
		statsReporter.values.put(StringDecoder.decode("", ""), height);
		// The user id is looked up at run time, not at construction, so it reflects the user
		// logged in when the report is made.
		String userId = UserManager.instance.getUserId();
		statsReporter.putString(StringDecoder.decode("", ""),
				userId != null ? userId : "");
		statsReporter.values.put(StringDecoder.decode("", ""), duration);
		statsReporter.values.put(StringDecoder.decode("", ""), bitrate);
		statsReporter.putString(StringDecoder.decode("", ""),
				path != null ? path : "");
		statsReporter.values.put(StringDecoder.decode("", ""), fps);
		statsReporter.values.put(StringDecoder.decode("", ""), audioRate);
		statsReporter.values.put(StringDecoder.decode("", ""), channels);
		statsReporter.values.put(StringDecoder.decode("", ""), fileSize);
		statsReporter.values.put(StringDecoder.decode("", ""), totalBytes);
		// This is fileSize over totalBytes. The guard makes a totalBytes of 0 report 0 instead of
		// throwing ArithmeticException. The division is integer division in long, cast back to
		// int.
		statsReporter.values.put(StringDecoder.decode("", ""), (int) (totalBytes == 0 ? 0 : fileSize / totalBytes));
		// This constant 0 and the constant 2 two lines below are sent as fixed values for every
		// record.
		statsReporter.values.put(StringDecoder.decode("", ""), 0);
		statsReporter.values.put(StringDecoder.decode("", ""), state);
		statsReporter.values.put(StringDecoder.decode("", ""), 2);
		statsReporter.values.put(StringDecoder.decode("", ""), retries);
		statsReporter.values.put(StringDecoder.decode("", ""), priority);
		// These two values come from remote config at run time, not from the constructor.
		statsReporter.values.put(StringDecoder.decode("", ""), RemoteConfig.getCacheExpireSeconds());
		statsReporter.values.put(StringDecoder.decode("", ""), RemoteConfig.getMaxRetryDelay());
		statsReporter.values.put(StringDecoder.decode("", ""), codec);
		statsReporter.values.put(StringDecoder.decode("", ""), profile);
		// Both booleans are sent as bytes: 1 for true and 2 for false.
		statsReporter.values.put(StringDecoder.decode("", ""), (byte) (hasVideo ? 1 : 2));
		statsReporter.values.put(StringDecoder.decode("", ""), (byte) (hasAudio ? 1 : 2));
		statsReporter.prepare();
	}
}
