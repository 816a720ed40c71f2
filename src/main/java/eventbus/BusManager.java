/*
 * Holds one lazily created shared instance that owns a subscriber store and a string table, and
 * builds path strings from stored ResponseData entries. buildPath uses the given entry or looks
 * one up by key, makes sure its content ends with a decoded suffix, then appends the segment,
 * another decoded piece and the entry's timestamp.
 */
package eventbus;

import app.format.TextHelper;

import app.model3.ResponseData;

import log.Logger2;

public class BusManager
{
	/**
	 * Volatile so that the double-checked locking in getInstance never lets another thread see a
	 * half-built instance.
	 */
	public static volatile BusManager instance;
	public SubscriberStore store;
	public StringTable keys;

	static
	{
		Logger2.decode("", "");
		Logger2.decode("", "");
	}

	public BusManager()
	{
		store = new SubscriberStore();
		keys = new StringTable();
	}

	public static BusManager getInstance()
	{
		if (instance == null)
		{
			synchronized(BusManager.class)
			{
				if (instance == null)
				{
					instance = new BusManager();
				}
			}
		}
		return instance;
	}

	public ResponseData findSubscriber(String str)
	{
		return store.subscribers.get(str);
	}

	public String buildPath(String method, ResponseData response, String segment)
	{
		if (response == null)
		{
			response = store.subscribers.get(method);
		}
		String path = "";
		// Both a null argument and an unknown key end here with an empty string.
		if (response == null)
		{
			return path;
		}
		path = response.content;
		if (!path.endsWith(Logger2.decode("", "")))
		{
			path = TextHelper.newBuilder(path).append(Logger2.decode("", "")).toString();
		}
		return TextHelper.newBuilder(path).append(segment)
				.append(Logger2.decode("", ""))
				.append(response.timestamp)
				.toString();
	}
}
