package com.hl.legion.adapter;

import static org.junit.Assert.assertEquals;

import com.hl.legionmodel.LegionMemberInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegionMemberListAdapterTest {

    private static List<LegionMemberInfoModel> members(int n) {
        List<LegionMemberInfoModel> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new LegionMemberInfoModel());
        }
        return list;
    }

    @Test
    public void ownerSeesAnInviteTileAfterTheMembers() {
        LegionMemberListAdapter adapter = new LegionMemberListAdapter(null, "legion");
        assertEquals(0, adapter.getItemCount());

        adapter.items = members(3);
        adapter.showInvite = true;
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(2, adapter.getItemViewType(3));

        // six members still leave room for the tile
        adapter.items = members(6);
        assertEquals(7, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(6));
    }

    @Test
    public void nonOwnerSeesOnlyMembers() {
        LegionMemberListAdapter adapter = new LegionMemberListAdapter(null, "legion");
        adapter.items = members(3);
        adapter.showInvite = false;
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(2));
    }
}
