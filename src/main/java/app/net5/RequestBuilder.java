/*
 * Collects request settings as defensive copies. setOptions and setCacheEntry each build a new
 * object from the argument, duplicate its arrays and keep the argument itself as a back reference.
 * Both reject null and return this, so calls can be chained. The fields are typed Object, so
 * readers must cast them back.
 */
package app.net5;

import com.sobot.chat.core.a.a.i_2;

import java.util.Arrays;
import java.util.Objects;

public class RequestBuilder
{
    public Object self;
    public Object options;
    public Object cacheEntry;
    public Object extra;
    public String name;

    /**
     * Mode 1 leaves self null; any other mode points self at this builder.
     */
    public RequestBuilder(int mode)
    {
        if (mode != 1)
            this.self = this;
    }

    public RequestBuilder setOptions(i_2 options)
    {
        Objects.requireNonNull(options);

        i_2 copy = new i_2();
        // The copy keeps the original options object in a.
        copy.a =options;

        // Each array is duplicated, so later edits to the caller's arrays leave the stored copy
        // unchanged; a null array stays null.
        if (options.b != null)
            copy.b = Arrays.copyOf(options.b, options.b.length);
        else
            copy.b = null;


        copy.c_5=options.c_5;
        if (options.d != null)
            copy.d = Arrays.copyOf(options.d, options.d.length);
        else
            copy.d = null;
        copy.e = options.e;
        // f is kept only when e is positive, so an e of 0 stores false whatever f was; o follows n
        // in the same way.
        copy.f = options.e > 0?options.f:false;

        copy.g = options.g;
        copy.h = options.h;
        copy.i = options.i;

        if (options.j != null)
            copy.j = Arrays.copyOf(options.j, options.j.length);
        else
            copy.j = null;

        copy.k = options.k;
        copy.l = options.l;
        if (options.m != null)
            copy.m = Arrays.copyOf(options.m, options.m.length);
        else
            copy.m = null;
        copy.n = options.n;
        copy.o = options.n > 0 ? options.o :false;
        copy.p = options.p;
        copy.q = options.q;

        this.options = copy;

        return this;
    }

    public RequestBuilder setCacheEntry(CacheEntry cacheEntry)
    {
        Objects.requireNonNull(cacheEntry);

        CacheEntry copy = new CacheEntry();
        copy.parent = cacheEntry;

        if (cacheEntry.body != null)
            copy.body = Arrays.copyOf(cacheEntry.body, cacheEntry.body.length);
        else
            copy.body = null;

        copy.bodyProvider = cacheEntry.bodyProvider;
        if (cacheEntry.responseBody != null)
            copy.responseBody = Arrays.copyOf(cacheEntry.responseBody, cacheEntry.responseBody.length);
        else
            copy.responseBody = null;

        copy.validator = cacheEntry.validator;
        copy.expiry = cacheEntry.expiry;

        // enabled is recomputed rather than copied: a source with an expiry of 0 gives a disabled
        // copy even if its flag was true.
        copy.enabled = cacheEntry.isValid();
        this.cacheEntry = copy;

        return this;
    }

}
