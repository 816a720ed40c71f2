/*
 * Cached response data with an expiry, an enabled flag, an optional validator, and stored bytes or
 * a provider for them; parent links a copy back to its source.
 */
package app.net5;

public class CacheEntry
{
    public CacheEntry parent;

    public boolean enabled;
    public long expiry;
    public CacheValidator validator;
    public byte[] body;
    public BodyProvider bodyProvider;
    public byte[] responseBody;

    public boolean isValid()
    {
        // For example, an entry with an expiry of 0 is invalid even when enabled is true.
        if (body != null || bodyProvider != null)
            if (expiry > 0)
                return enabled;
        return false;
    }


    public interface CacheValidator
    {

        public boolean validate(CacheEntry cacheEntry, Result2 result);
    }

    public interface BodyProvider
    {

        public byte[] provide(CacheEntry cacheEntry);
    }


}
