package callback2;

/**
 * A view that shows a topic's tags in a flow (TopicFlowView); TopicFlowRenderer holds the one it renders for.
 */
public interface TopicFlowViewBase {
}
