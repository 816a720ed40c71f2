/*
 * A process-wide holder, created lazily, of a concurrent map from string keys to OkHttp Protocol
 * values; getInstance builds the single instance on first call under a class lock.
 */
package app.net7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Protocol;

public final class ProtocolRegistry{
	public static ProtocolRegistry instance;
	public final Map<String, Protocol> protocols = new ConcurrentHashMap<>();
	
	public static ProtocolRegistry getInstance(){
		if (instance == null) {
			synchronized (ProtocolRegistry.class) {
				// This second check inside the lock stops two threads that both passed the outer
				// check from each creating an instance.
				if (instance == null) {
					instance = new ProtocolRegistry();
				}
			}
		}
		return instance;
	}
}
