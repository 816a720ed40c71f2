/*
 * Receives cancel, start and completion events; completion also receives a non-null Result2.
 */
package app.net5;

import androidx.annotation.NonNull;

import com.sobot.chat.core.a.a_2;

public interface CacheListener
{
    
    public void onCancel(a_2 result);

    public void onStart(a_2 result);

    public void onComplete(a_2 result, @NonNull Result2 cacheResult);
}
