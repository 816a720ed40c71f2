/*
 * Reports start, progress, finish and error of a transfer, each with a Result2; progress adds a
 * float value and an int cache rate.
 */
package app.net5;

import com.sobot.chat.core.a.a_2;

public interface TransferListener2
{
    public void onStart(a_2 result, Result2 transferResult);
    
    public void onProgress(a_2 result, Result2 transferResult, float progress, int cacheRate);

    public void onFinish(a_2 result, Result2 transferResult);
    
    public void onError(a_2 result, Result2 transferResult);
}
