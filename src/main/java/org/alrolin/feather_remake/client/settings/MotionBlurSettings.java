package org.alrolin.feather_remake.client.settings;

/**
 * Motion blur on/off; the blur itself comes from the Iris shader pack. FeatherSettings saves and
 * loads it.
 */
public class MotionBlurSettings {
    public static boolean enabled = false;
}
