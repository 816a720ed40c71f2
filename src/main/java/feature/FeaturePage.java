package feature;

/**
 * The page of the home screen's feature tab (the fragment HomeTabFragment gives for TabType.TAB_FEATURE).
 * The home page hands it the PublishType its intent names, or the default one.
 */
public interface FeaturePage {
    String TAG = "FeaturePage";

    PublishType getPublishType();

    void setPublishType(PublishType publishType);
}
