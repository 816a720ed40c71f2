package eventbus;

import log.Logger2;

public class StringTable
{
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
