package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for the game's vertex consumer: vertices are counted, not drawn. */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    /**
     * The matrix is ignored and the position passes through untransformed, unlike the game, which
     * transforms it by the matrix first.
     */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return method_22912(x, y, z);
    }

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        return method_22912(x, y, z);
    }

    default class_4588 method_22915(float r, float g, float b, float a) {
        return this;
    }

    default class_4588 method_39415(int argb) {
        return this;
    }

    default class_4588 method_22913(float u, float v) {
        return this;
    }

    default class_4588 method_22922(int overlay) {
        return this;
    }

    default class_4588 method_60803(int light) {
        return this;
    }

    default class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f normal = entry.normal.transform(new Vector3f(x, y, z));
        return method_22914(normal.x, normal.y, normal.z);
    }
}
