package topic;

/**
 * The screen a dynamic-publish presenter (app.task2.DynamicPublishPresenter) works for: it hands the
 * topics it searches to this host (PublishDynamicActivity).
 */
public interface TopicHost {
}
