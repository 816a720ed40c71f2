package app.chat6;

import com.hl.letter.data.UserInfo;

import app.request2.RoomEnterRequest;

public interface UserInfoProvider {
    UserInfo findUser(int index, RoomEnterRequest request);
}
