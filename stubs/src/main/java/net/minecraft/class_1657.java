package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's player: profile, inventory, hunger and the messages shown to it. */
public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    /** What {@link #method_7353} showed, newest last; the stand-in host prints it. */
    public final List<String> messages = new ArrayList<>();

    public class_1657(class_1937 world, GameProfile profile) {
        super(profile.getName());
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
        System.out.println("[message] " + message.getString());
    }

    public boolean method_7305(class_2680 state) {
        return true;
    }

    public float method_7351(class_2680 state) {
        return 1.0f;
    }

    /** Mixin target: the player's attack on an entity. */
    public void method_7324(class_1297 target) {
    }
}
