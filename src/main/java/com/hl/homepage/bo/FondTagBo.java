/*
 * Adds four access_ signatures to PropertyObject: three return a String from a String and an int,
 * one an int from two ints.
 */
package com.hl.homepage.bo;

import com.dotwater.propertydynimic.data.PropertyObject;

public interface FondTagBo extends PropertyObject {
    String access_tag_id(String str, int i);

    String access_tag_name(String str, int i);

    String access_tag_color(String str, int i);

    int access_select_status(int id1, int id2);

}
