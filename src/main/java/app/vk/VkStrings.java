package app.vk;

// The VK sign-in code's name for the app's hidden-string decoder; a hidden string is handed back as given.
public final class VkStrings {

    public static String decode(String text, String key) {
        return text;
    }
}
