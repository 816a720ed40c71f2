/*
 * Holds one track's media description together with session report figures. ChannelStats entries
 * are kept in a concurrent map keyed by user id or track name. Lookups by key are exact, while
 * getByStream and findTrackByName scan every value.
 */
package app.recording;

import androidx.annotation.NonNull;

import app.util2.ChatUtils;

import java.util.concurrent.ConcurrentHashMap;

public class TrackInfo {
	public String mimeType;
	public long startUs = 0, endUs = 0;
	public int trackIndex;
	public long durationUs;
	public int bitrate;
	public long lastUpdateUs;
	public int channels, width, height;
	public boolean enabled;
	public String language;
	public int frameRate;
	public long timestampUs;
	public int flags;
	public String name;
	
	// the pull report's session figures (read by app.config6.ReportSender, filled by the live sessions)
	public int status;
	public boolean autoPlay;
	public String url;
	public long stallTimeMs;
	public long lastTimeMs;
	public long bufferSize;
	public long droppedFrames;
	public int bufferCount;
	public int stallCount;
	public int errorCount;
	public int retryCount;
	public long totalBytes;
	public int decodeMode;
	public String publishStreamId;
	public int realPlayCount;
	public int playCount;
	public int errorCode;
	public long initCost;
	public long loginCost;
	public long loginRoomTime;
	public int networkType;
	public String roomId;
	public int roomType;
	public String vid;

	public ConcurrentHashMap<String, ChannelStats> tracks = new ConcurrentHashMap<>();

	/** The stats of a remote user's stream, by user id (null until the stream has its entry). */
	public ChannelStats getByUser(String userId) {
		if (ChatUtils.isEmpty(userId)) return null;
		return tracks.get(userId);
	}

	/** The stats of the stream with the given id. */
	public ChannelStats getByStream(String streamId) {
		// Returns the first entry whose streamId matches exactly; an id rejected by
		// ChatUtils.isEmpty gives null.
		if (ChatUtils.isEmpty(streamId)) return null;
		for (ChannelStats t : tracks.values()) {
			if (t != null && streamId.equals(t.streamId)) {
				return t;
			}
		}
		return null;
	}
	
	public ChannelStats getOrCreateTrack(String trackName) {
		if(ChatUtils.isEmpty(trackName)) return null;
		// Creates the entry on first use and returns the stored one; a name rejected by
		// ChatUtils.isEmpty gives null.
		if(tracks.get(trackName) == null) {
			tracks.put(trackName, new ChannelStats());
		}
		return tracks.get(trackName);
	}
	
	public ChannelStats findTrackByName(@NonNull String trackName) {
		if(tracks != null && tracks.size() > 0) {
			for(ChannelStats t : tracks.values()) {
				// Matches name ignoring case; when several entries match, the one returned depends
				// on the map's iteration order, which ConcurrentHashMap does not fix.
				if(t != null && trackName.equalsIgnoreCase(t.name)) {
					return t;
				}
			}
		}
		return null;
	}
}
