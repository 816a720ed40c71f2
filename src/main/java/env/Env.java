package env;

/** The environment: its name, which HuaweiPayManager reads before it starts a purchase. */
public class Env {
    public static String name;
}
