package net.minecraft;

/** Stand-in for the game's elytra feature renderer (intermediary class_979); holds only what the mod calls. */
public abstract class class_979<S extends class_10034, M extends class_583<S>> extends class_3887<S, M> {
    protected class_979(class_3883<S, M> context) {
        super(context);
    }

    /** Mixin target: the texture of a player's elytra. */
    public static class_2960 getPlayerElytraTexture(class_10034 state) {
        return class_2960.method_60656("textures/entity/equipment/wings/elytra.png");
    }

    /** Mixin target: the texture drawn on the wings. */
    public static class_2960 method_64084(class_10034 state) {
        return getPlayerElytraTexture(state);
    }
}
