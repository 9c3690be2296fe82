package net.minecraft;

/** Stand-in for the game's voxel shape: a full block. */
public class class_265 {
    public class_238 method_1107() {
        return new class_238(0, 0, 0, 1, 1, 1);
    }
}
