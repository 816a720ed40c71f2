/*
 * Reader over an InputStream that reads bytes instead of characters. readBytes2 reads an exact
 * count of bytes, and readUntil reads up to a separator sequence. Reads, ready and close
 * synchronize on the Reader lock, which is the stream itself because it is passed to super. close
 * nulls the stream, after which reads and ready throw, while I/O failures during a read return
 * null.
 */
package app.net5;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;

public class SocketInputReader extends Reader
{
	public InputStream stream;
	
	public SocketInputReader(InputStream stream)
	{
		super(stream);
		this.stream = stream;
	}
	
	public byte[] readBytes2(int length) throws IOException 
	{
		// A zero or negative length returns null without touching the stream.
		if (length <= 0)
			return null;

		synchronized (lock) 
		{
			if (stream == null) 
				throw new IOException("InputStreamReader is closed");

            try 
			{
                int offset = 0;
                byte[] buffer = new byte[length];
                
				int read = 0;
				// Loops because one read can return fewer bytes than requested; for a length of
				// 10, a first read of 4 asks for 6 next.
				do 
				{
					read = stream.read(buffer, offset, length - offset);
					offset += read;
				} 
				while (read != -1  && offset < length);
				
				// A stream that ends early yields null rather than a partial buffer.
				if (offset != length) 
					return null;
					
				return buffer;
			} 
			catch (IOException e) 
			{
				return null;
			}
		}
	}

	public byte[] readUntil(byte[] separates, boolean includeSeparates) throws IOException
	{
		if (separates == null || separates.length <= 0)
			return null;
		
		synchronized (lock) 
		{
			if (stream == null) 
				throw new IOException("InputStreamReader is closed");

			try 
			{
				ArrayList<Byte> buffer = new ArrayList<Byte>();
				
				int index = 0;
				int separate = 0;
				do 
				{
					separate = stream.read();
					if (-1 == separate)
						break;
					
					buffer.add(Byte.valueOf((byte)separate));
					// index counts the separator bytes matched in a row; masking maps the signed
					// separator byte to 0..255, the range read() returns.
					if (separate == (separates[index] & 0xFF))
						++index;
					else
						index = 0;
						
				} while (index != separates.length );
				
				if (buffer.size() != 0)
				{
					// When separators are excluded, the trailing separator bytes are dropped: 7
					// buffered bytes and a 2-byte separator give 5.
					int count = buffer.size() - (includeSeparates ? 0 : separates.length);
					byte[] result = new byte[count];
					
					Iterator<Byte> iterator = buffer.iterator();
					for (int i = 0; i < count; ++i)
						result[i] = iterator.next();
							
					return result;
				}
					
				return null;
			} 
			catch (IOException e) 
			{
				return null;
			}
		}
	}

	@Override
	public void close() throws IOException 
	{
		synchronized (lock) 
		{
			if (stream != null) 
			{
				stream.close();
				stream = null;
			}
		}
	}

	@Override
	public int read(char[] buffer, int offset, int length) throws IOException 
	{
		// Character reads are refused, so callers must use the byte methods.
		throw new IOException("read() is not support for SocketInputReader, try readBytes().");
	}

	@Override
	public boolean ready() throws IOException 
	{
		synchronized (lock) 
		{
			if (stream == null) 
				throw new IOException("InputStreamReader is closed");

			try 
			{
				return stream.available() > 0;
			} 
			catch (IOException e) 
			{
			}
			return false;	
		}
	}
}
