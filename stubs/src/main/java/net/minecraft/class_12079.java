package net.minecraft;

/** Stand-in for the game's skin asset info. */
public interface class_12079 {
    /** Stand-in for a texture asset. */
    interface class_12081 extends class_12079 {
        class_2960 comp_3627();
    }

    /** Stand-in for a texture asset given by its texture's identifier. */
    record class_10726(class_2960 comp_3627) implements class_12081 {
    }
}
