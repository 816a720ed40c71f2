package app.userlist2;

/**
 * Result holder for a code, a message and a data object, and its constructors set different
 * subsets of these.
 */
public class Payload {

    public int code;
    public Object data;
    public String message;

    public Payload() {}

    public Payload(int code) {
        this.code = code;
    }

    public Payload(int code, boolean success, String message, String data){
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
