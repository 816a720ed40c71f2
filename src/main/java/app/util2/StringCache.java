package app.util2;

import util.strings.StringDecoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class StringCache {

	static {
		StringDecoder.decode("", "");
	}

	public static StringCache instance = null;
	public static final Object lock = new Object();
	public ReentrantReadWriteLock rwLock;

	public HashMap<String, String> map;
	/**
	 * Keeps track of the order in which elements are added, so the oldest entries can be evicted
	 */
	public LinkedList<String> insertionOrder;

	public StringCache() {
		rwLock = new ReentrantReadWriteLock();
		map = new HashMap<String, String>();
		insertionOrder = new LinkedList<String>();
	}

	public static StringCache getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new StringCache();
			}

			return instance;
		}
	}

	public String getString(String key, String defaultValue) {
		if (key != null) {
			rwLock.readLock().lock();
			String v = map.get(key);
			if (v != null) {
				defaultValue = v;
			}
			rwLock.readLock().unlock();
		}

		return defaultValue;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String v = getString(key, Boolean.toString(defaultValue));

		return Boolean.parseBoolean(v);
	}

	public void putString(String key, String value) {
		if ((key != null) && (value != null)) {
			rwLock.writeLock().lock();

			int oldSize = map.size();
			map.put(key, value);
			if (map.size() > oldSize) {
				insertionOrder.add(key);
				int size = insertionOrder.size();
				if (size >= 2000) {
					int numToRemove = size - 1000;
					for (int i = 0; i < numToRemove; i++) {
						String k = insertionOrder.poll();
						if (k != null) {
							map.remove(k);
						}
					}
				}
			}

			rwLock.writeLock().unlock();
		}
	}

	public void putBoolean(String key, boolean value) {
		putString(key, Boolean.toString(value));
	}
}
