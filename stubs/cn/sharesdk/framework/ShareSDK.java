// Stand-in for ShareSDK (no registry serves it; sign-in and sharing need the vendor's apps): hands out one
// Platform per name. Sign-in is cancelled unless a test has set that platform's user with setUser.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, PlatformDb> users = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Only for tests: the user that signing in to the platform answers; null makes sign-in cancelled again. */
    public static synchronized void setUser(String platformName, PlatformDb user) {
        if (user == null) {
            users.remove(platformName);
        } else {
            users.put(platformName, user);
        }
    }

    static synchronized PlatformDb userOf(String platformName) {
        return users.get(platformName);
    }
}
