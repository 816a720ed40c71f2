/*
 * Holds the SolraFenFragment so that callbacks made for the share adapter, such as
 * ShareSuccessCallback, can reach it.
 */
package solrafen;

import com.hl.dynamic.view.adapter.SolraFenAdapter;
import com.hl.dynamic.view.fragment.SolraFenFragment;

/**
 * Share adapter listener bound to a SolraFenFragment.
 */
public class ShareAdapterListener implements SolraFenAdapter.ShareActionListener {
    public final SolraFenFragment fragment;

    public ShareAdapterListener(SolraFenFragment fragment) {
        this.fragment = fragment;
    }
}
