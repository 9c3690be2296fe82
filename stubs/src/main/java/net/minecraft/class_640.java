package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/** Stand-in for the game's player list entry: the profile and its default skin. */
public class class_640 {
    private final GameProfile profile;
    public int latency;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    static class_8685 defaultSkin(UUID uuid) {
        return class_8685.method_74884(new class_12079.class_10726(class_2960.method_60656("entity/player/wide/steve")), null, null, class_7920.field_41122);
    }

    public class_8685 method_52810() {
        return defaultSkin(profile.getId());
    }

    public int method_2959() {
        return latency;
    }
}
