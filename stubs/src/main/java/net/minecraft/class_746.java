package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's local player. */
public class class_746 extends class_742 {
    private final class_640 entry;

    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
        this.entry = new class_640(profile);
    }

    /**
     * Builds its own entry from the profile instead of looking one up in the connection's player
     * list, as the game does.
     */
    @Override
    protected class_640 method_3123() {
        return entry;
    }
}
