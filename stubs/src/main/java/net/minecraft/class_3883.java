package net.minecraft;

/** Stand-in for the game's feature renderer context: the renderer that owns the layers. */
public interface class_3883<S extends class_10042, M extends class_583<? super S>> {
}
