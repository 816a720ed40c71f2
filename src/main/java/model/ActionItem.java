package model;

/**
 * One item a rule's action runs with: its id and key, its type, the JSON text the processors read (content;
 * the condition parser builds it as payload) and its run state (0 waiting, 2 done once its check passed).
 */
public class ActionItem {
    public String id;
    public String key;
    public int type;
    public String payload;
    public String content;
    public int state;
}
