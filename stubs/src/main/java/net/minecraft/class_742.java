package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's client-side player. */
public class class_742 extends class_1657 {
    public class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    protected class_640 method_3123() {
        return null;
    }

    public class_8685 method_52814() {
        class_640 entry = method_3123();
        return entry != null ? entry.method_52810() : class_640.defaultSkin(uuid);
    }

    /** Mixin target: the skin textures, as {@link #method_52814}. */
    public class_8685 getSkin() {
        return method_52814();
    }
}
