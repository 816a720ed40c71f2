/*
 * Item-action listener for the user adapter that holds the recommend activity.
 */
package app.recommend;

public class ActivityHolder implements RecommendUserAdapter.OnItemActionListener {
    public final RecommendFollowActivity activity;

    public ActivityHolder(RecommendFollowActivity activity) {
        this.activity = activity;
    }
}
