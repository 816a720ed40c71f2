package topicmodel;

/**
 * The topic page's model (the page keeps one; its data arrives as {@link Item}).
 */
public class TopicModel {
}
