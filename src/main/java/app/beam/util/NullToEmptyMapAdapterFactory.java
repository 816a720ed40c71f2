/*
 * Wraps Gson's next adapter for every type. Writes pass straight through, while reads of any Map
 * type turn JSON null into an empty map and turn other results into an unmodifiable view.
 */
package app.beam.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class NullToEmptyMapAdapterFactory implements TypeAdapterFactory
{
	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type)
	{
		// getDelegateAdapter skips this factory, so the wrapper never calls itself.
		final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
		return new TypeAdapter<T>()
		{
			@Override
			public void write(JsonWriter out, T value) throws IOException
			{
				delegate.write(out, value);
			}

			@Override
			public T read(JsonReader in) throws IOException
			{
				T read = (T) delegate.read(in);
				Class<? super T> rawType = type.getRawType();
				if (Map.class.isAssignableFrom(rawType))
					if (read == null)
						return (T) Collections.EMPTY_MAP;
					else
						return (T) Collections.unmodifiableMap((Map) read);
				return read;
			}
		};
	}
}
