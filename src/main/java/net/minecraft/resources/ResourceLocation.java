package net.minecraft.resources;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

/**
 * ResourceLocation
 * Wrapper around class_2960 for public use
 */
public final class ResourceLocation {

    private final class_2960 internal;

    public ResourceLocation(@NotNull String namespace, @NotNull String path) {
        this.internal = class_2960.method_60655(namespace, path);
    }

    /** Expose underlying Identifier for Minecraft APIs */
    public class_2960 toIdentifier() {
        return internal;
    }

    public ResourceLocation(@NotNull String path) {
        this.internal = class_2960.method_60656(path);
    }

    public static ResourceLocation fromNamespaceAndPath(@NotNull String namespace, @NotNull String path) {
        return new ResourceLocation(namespace, path);
    }

    public String getNamespace() {
        return internal.method_12836();
    }

    public String getPath() {
        return internal.method_12832();
    }

    @Override
    public String toString() {
        return internal.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Another ResourceLocation is unwrapped so two wrappers compare by their inner values. Any
        // other object, a bare class_2960 too, is not equal, as a class_2960 never equals a wrapper.
        return obj instanceof ResourceLocation rl && internal.equals(rl.internal);
    }

    @Override
    public int hashCode() {
        // Hashes the inner value, which keeps it consistent with equals between two wrappers.
        return internal.hashCode();
    }

    /**
     * Splits the string with method_60654, then rebuilds it through the two-argument constructor.
     */
    public static ResourceLocation parse(String string) {
        class_2960 id = class_2960.method_60654(string);
        return new ResourceLocation(id.method_12836(), id.method_12832());
    }
}
