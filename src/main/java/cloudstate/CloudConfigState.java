package cloudstate;

/** State of the cloud config: the flag AccountSession reads after login. */
public class CloudConfigState {
    public static int flag;
}
