/*
 * Keeps a final MusicSelectFragment reference and implements
 * PartyMemberAdapter.ItemActionListener.
 */
package live.music;

public class MusicPanelBinder
							implements PartyMemberAdapter.ItemActionListener {

    public final MusicSelectFragment controller;


    public MusicPanelBinder(MusicSelectFragment controller) {
        this.controller = controller;
    }

}
