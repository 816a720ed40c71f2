/*
 * Wraps its own copy of a byte array and counts, in a shared counter, every Packet that either
 * constructor creates.
 */
package app.net5;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class Packet 
{
	public byte[] data;

	public static final AtomicInteger createdCount = new AtomicInteger();

	public Packet(byte[] data, boolean copy)
	{
        createdCount.getAndIncrement();
		// Copying keeps later changes by the caller out of the packet; a null array throws
		// NullPointerException.
		this.data = Arrays.copyOf(data, data.length);
	}

	public Packet(byte[] data)
	{
        createdCount.getAndIncrement();
		this.data = Arrays.copyOf(data, data.length);
	}


}
