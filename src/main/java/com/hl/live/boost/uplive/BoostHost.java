/*
 * Marker interface with no members; BoostPager casts its host to UpLiveSelviTecDialog.
 */
package com.hl.live.boost.uplive;

public interface BoostHost {

}
