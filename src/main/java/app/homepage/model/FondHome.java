/*
 * Data holder for a count plus tag and broadcast lists. Both lists start empty rather than null,
 * so callers can append to them or iterate over them without null checks.
 */
package app.homepage.model;

import com.hl.homepage.bo.FondBroadcastBo;
import com.hl.homepage.bo.FondTagBo;

import java.util.ArrayList;
import java.util.List;

public class FondHome {
    public int total;
    public List<FondTagBo> tags = new ArrayList<>();
    public List<FondBroadcastBo> broadcasts = new ArrayList<>();
}
