/*
 * Stand-in for the instant-messaging SDK's message-type annotation: names the type tag a
 * message-content class is sent under and how it is stored (flag bits below). Read by the
 * app through reflection; no server here.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Kept in the local store. */
    int ISPERSISTED = 1;
    /** Kept and counted as unread (callers write 3 for ISCOUNTED | ISPERSISTED). */
    int ISCOUNTED = 2;
    /** A status message: neither stored nor counted. */
    int STATUS = 16;

    String value();

    int flag();
}
