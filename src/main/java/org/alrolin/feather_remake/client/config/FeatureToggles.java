package org.alrolin.feather_remake.client.config;

/**
 * Plain on/off switches with no settings of their own; FeatherSettings saves and loads them.
 */
public class FeatureToggles {
    public static boolean FULL_GRASS_ENABLED = false;
}
