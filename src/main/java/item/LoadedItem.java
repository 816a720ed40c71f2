package item;

/**
 * The result of a store purchase step, as PayStatusListner hands it to the pay
 * listeners' onItemLoaded: the response code and message, to which the pay flow
 * adds the pending order id and the reporter's session info.
 */
public class LoadedItem {

    public int code;
    public String message;
    public String orderId;
    public String info = "";

    public LoadedItem(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
