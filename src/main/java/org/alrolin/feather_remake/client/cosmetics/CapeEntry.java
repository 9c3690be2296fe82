package org.alrolin.feather_remake.client.cosmetics;

import net.minecraft.class_2960;

/**
 * Represents a cape with its user-facing name and texture resource.
 */
public class CapeEntry {

    /**
     * Both fields are final and set once; neither is checked for null.
     */
    public final String name;
    public final class_2960 texture;

    public CapeEntry(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }
}
