/*
 * Stand-in for the customer-service chat SDK's work queue of its upload and download thread
 * pool: a blocking queue that hands tasks out first in, first out.
 */
package com.sobot.chat.core.http.e;

import java.util.concurrent.LinkedBlockingQueue;

public class a_2<E> extends LinkedBlockingQueue<E> {
}
