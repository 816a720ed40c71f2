package account;

/** A room host's profile pictures, as the host card reads them: the avatar and its large form. */
public class HostProfile {
    public String avatar;
    public String bigAvatar;
}
