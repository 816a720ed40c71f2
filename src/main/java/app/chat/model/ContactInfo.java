package app.chat.model;

import app.text.TextCodec;

public class ContactInfo {

    public String name = TextCodec.decode("", "");
    public String nickname = "";

    public String avatar = "";

    public String gender = TextCodec.decode("", "");

    public String region = "";

    public String remark = "";

    public ContactInfo(String name, String remark) {
        this.name = name;
        this.remark = remark;
    }

    public ContactInfo(String name, String nickname, String avatar, String gender, String region) {
        this.name = name;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.region = region;
    }

}
