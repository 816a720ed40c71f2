/*
 * Item-action listener for the item view holders; it keeps the detail activity and the item list
 * it was built for and declares no methods of its own.
 */
package app.live.nft;

import com.hl.nft.view.NFTViewHolder;

import java.util.ArrayList;

import app.model9.StreamInfo;
import nft.ui.NftDetailActivity;

public class NftItemCallback implements NFTViewHolder.ItemActionListener {

    public final ArrayList<StreamInfo> items;
    public final NftDetailActivity session;

    public NftItemCallback(NftDetailActivity session, ArrayList<StreamInfo> items) {
        this.session = session;
        this.items = items;
    }

}
