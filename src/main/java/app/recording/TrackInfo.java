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
	
	public ConcurrentHashMap<String, ChannelStats> tracks = new ConcurrentHashMap<>();
	
	public ChannelStats getOrCreateTrack(String trackName) {
		if(ChatUtils.isEmpty(trackName)) return null;
		if(tracks.get(trackName) == null) {
			tracks.put(trackName, new ChannelStats());
		}
		return tracks.get(trackName);
	}
	
	public ChannelStats findTrackByName(@NonNull String trackName) {
		if(tracks != null && tracks.size() > 0) {
			for(ChannelStats t : tracks.values()) {
				if(t != null && trackName.equalsIgnoreCase(t.name)) {
					return t;
				}
			}
		}
		return null;
	}
}
