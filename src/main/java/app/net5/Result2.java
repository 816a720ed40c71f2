/*
 * Plain holder for a success flag, a message, an integer code and body bytes.
 */
package app.net5;

public class Result2
{
    public boolean success;
    public String message;
    public int code;
    public byte[] body;
    
    
}
