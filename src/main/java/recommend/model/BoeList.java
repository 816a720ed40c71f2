package recommend.model;

import app.net3.RoomInfo;

import java.util.List;

/** The hosts the follow-tab bubble shows (app.phone.ChargeLauncherListener parses them, FollowPanelCallback hands them to DotLoadingView). */
public class BoeList {
    public List<RoomInfo> boes;
}
