package app.sign;

// The user's daily sign-in state: whether today's sign-in and its reward are open (1) or not.
public class SignUtils {

    public static class Holder {
        public static final SignUtils INSTANCE = new SignUtils();
    }

    public volatile int signStatus;
    public volatile int rewardStatus;

    public int getSignStatus() {
        return signStatus;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }
}
