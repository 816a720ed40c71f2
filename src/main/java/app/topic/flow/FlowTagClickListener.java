/*
 * Click listener for a topic chip's image that forwards the click and the item's list index to the
 * renderer's flow view.
 */
package app.topic.flow;

import android.view.View;

public class FlowTagClickListener implements View.OnClickListener {
    public final TopicFlowRenderer owner;
    public final int position;

    public FlowTagClickListener(TopicFlowRenderer renderer, int index) {
        owner = renderer;
        position = index;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no flow view is set. A non-null flowView must be a
        // TopicFlowView for the cast to work.
        if(owner.flowView != null)
            ((com.hl.user.topic.view.TopicFlowView) owner.flowView).onItemClick(view, position);
    }
}
