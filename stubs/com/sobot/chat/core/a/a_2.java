/*
 * Stand-in for the customer-service chat SDK's long-lived connection to its chat server: no
 * server here, so it never connects (v() is false). With no connection there is nothing to
 * keep alive or close (e, p), and no event ever reaches a listener: the event relays below
 * (h, i, j, k, l, n, o, q, r, s, t, u) have no one to tell and do nothing.
 */
package com.sobot.chat.core.a;

import app.net5.Result2;
import app.net5.Packet;

public class a_2 {
    /** The connection the queued event tasks report on: this one. */
    public final a_2 a_4 = this;

    private final Settings settings = new Settings();

    /** What the connection is set up with. */
    public static class Settings {
        /** The cached entry the keep-alive timer checks. */
        public Object e;
    }

    /** Whether the connection is open: never, as there is no server. */
    public boolean v() {
        return false;
    }

    public Settings B() {
        return settings;
    }

    /** Sends a keep-alive: nothing to send on a connection that is not open. */
    public void e() {
    }

    /** Closes the connection: there is none open. */
    public void p() {
    }

    public static void h(a_2 connection) {
    }

    public static void q(a_2 connection) {
    }

    public static void i(a_2 connection, Packet packet) {
    }

    public static void n(a_2 connection, Packet packet) {
    }

    public static void r(a_2 connection, Packet packet) {
    }

    public static void t(a_2 connection, Packet packet) {
    }

    public static void j(a_2 connection, Packet packet, int a, int b, int c, int d, int e) {
    }

    public static void k(a_2 connection, Result2 result) {
    }

    public static void o(a_2 connection, Result2 result) {
    }

    public static void s(a_2 connection, Result2 result) {
    }

    public static void u(a_2 connection, Result2 result) {
    }

    public static void l(a_2 connection, Result2 result, int a, int b, int c, int d, int e) {
    }
}
