/*
 * Reports start, progress, finish and error for one Packet; progress also receives a float value
 * and an int rate.
 */
package app.net5;

import com.sobot.chat.core.a.a_2;

public interface PacketListener
{
    
    public void onError(a_2 result, Packet packet);

    public void onStart(a_2 result, Packet packet);

    public void onProgress(a_2 result, Packet packet, float progress, int rate);

    public void onFinish(a_2 result, Packet packet);

   
}
