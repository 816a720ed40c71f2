/*
 * Captures a service reference, a Packet and five ints at construction. When run, it passes them
 * unchanged, along with the service's a_4 field, to the static method j on the service's class.
 * All fields are final, so each instance replays one fixed call.
 */
package app.tasks;

import app.net5.Packet;

public class ShowTask implements Runnable {
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;
    public final int arg5;
    public final com.sobot.chat.core.a.a_2 service;
    public final Packet item;

    public ShowTask(com.sobot.chat.core.a.a_2 service, Packet packet, int arg1, int arg2, int arg3, int arg4, int arg5) {
        this.service = service;
        this.item = packet;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public void run() {
        com.sobot.chat.core.a.a_2.j(this.service.a_4, this.item, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5);
    }
}
