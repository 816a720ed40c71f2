/*
 * Holds a name with a list of message contacts; neither field is initialized.
 */
package recommend.model;

import app.net3.MsgContact;

import java.util.List;

public class ContactListResult {
    public String name;
    public List<MsgContact> items;
}
