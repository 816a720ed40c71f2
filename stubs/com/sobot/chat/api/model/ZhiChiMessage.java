/*
 * Stand-in for a data model of the customer-service chat SDK. The app names it only as the
 * result type of its chat API calls (app.chat5.ChatApi) and reads none of its fields, so it
 * holds none. No server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class ZhiChiMessage implements Serializable {
}
