/*
 * Stand-in for the customer-service chat SDK's connection options, as the app's
 * RequestBuilder copies them: the options they were copied from (a), four byte blocks
 * (b, d, j, m), a keep-alive interval (e) with its switch (f), a reconnect interval (n) with
 * its switch (o), and other settings. A plain value holder; no server here.
 */
package com.sobot.chat.core.a.a;

public class i_2 {
    public i_2 a;
    public byte[] b;
    public Object c_5;
    public byte[] d;
    public long e;
    public boolean f;
    public int g;
    public int h;
    public int i;
    public byte[] j;
    public int k;
    public int l;
    public byte[] m;
    public long n;
    public boolean o;
    public int p;
    public int q;
}
