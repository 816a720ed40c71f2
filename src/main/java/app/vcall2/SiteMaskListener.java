/*
 * Keeps a VCallMaskManager reference as a VCallSiteMaskView.GuideStatusListener and adds no
 * methods of its own.
 */
package app.vcall2;

import com.valnelor.video.chat.vcall.guide.site.VCallSiteMaskView;

public class SiteMaskListener implements VCallSiteMaskView.GuideStatusListener {
    public final VCallMaskManager owner;

    public SiteMaskListener(VCallMaskManager owner) {
        this.owner = owner;
    }
}
