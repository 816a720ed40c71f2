/*
 * Keeps ResponseData entries keyed by string in a ListenerMap, and builds a file path by joining
 * the StorageDirs files directory, the platform separator and the decoded file name.
 */
package eventbus;

import app.util2.ListenerMap;

import app.model3.ResponseData;

import app.storage2.StorageDirs;

import log.Logger2;

import java.io.File;
import java.util.Map;

public class SubscriberStore
{
	public static String fileName = Logger2.decode("", "");
	public static String defaultName = Logger2.decode("", "");
	public Map<String, ResponseData> subscribers = new ListenerMap<>();

	public static String getStoragePath()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(StorageDirs.getFilesDirectory("", true, false).getAbsolutePath());
		sb.append(File.separatorChar).append(fileName);
		return sb.toString();
	}
}
