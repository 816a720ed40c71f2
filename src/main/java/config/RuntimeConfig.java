package config;

/** The label of the page the playground cards are bound under (PlaygroundAdapter); empty until a page names one. */
public class RuntimeConfig {

    public static String label = "";
}
