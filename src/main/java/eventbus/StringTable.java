package eventbus;

import log.Logger2;

public class StringTable
{
	// The callers' static entry points; a hidden string is handed back as given.
	public static String get(String text, String key) {
		return text;
	}

	public static String[] decodeAll(String... parts) {
		return parts;
	}

	public String[] values = new String[]{
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", ""),
		Logger2.decode("", "")
	};
}
