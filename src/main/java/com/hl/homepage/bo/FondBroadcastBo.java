/*
 * Extends PropertyObject with four access_ signatures: three return a String from a String and an
 * int, one an int.
 */
package com.hl.homepage.bo;

import com.dotwater.propertydynimic.data.PropertyObject;

public interface FondBroadcastBo extends PropertyObject {

    String access_broadcast_name(String str, int i);

    int access_select_status(int id1, int id2);

    String access_broadcast_id(String str, int i);

    String access_cover_url(String str, int i);
}
