package org.alrolin.feather_remake.client.config;

/**
 * Client-side time of day override. While enabled, ClientLevelMixin returns customTime as the
 * world's time. Saved by TimeChangerConfig. All state is static.
 */
public class TimeChanger {
    static boolean enabled = false;
    /**
     * Time of day in ticks; 6000 is noon.
     */
    static long customTime = 6000L;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static long getCustomTime() {
        return customTime;
    }

    public static void setCustomTime(long value) {
        customTime = value;
    }
}
