package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import org.joml.Matrix4f;

/** Stand-in for the game's world renderer (mixin target): nothing is rendered. */
public class class_761 {
    private final class_310 field_4088;
    private final class_11661 field_61738 = new class_11661();

    public class_761(class_310 client) {
        this.field_4088 = client;
    }

    public void method_3279() {
    }

    public void renderLevel() {
    }

    public void renderHitOutline(class_4587 matrices, class_4588 consumer, double x, double y, double z, class_12074 state, int color) {
    }

    /**
     * The frame graph gets no pass added, unlike the game, which adds its main world pass here.
     */
    public void addMainPass(class_9909 graph, class_4604 frustum, Matrix4f matrix, GpuBufferSlice fog, boolean renderBlockOutline, class_11658 state, class_9779 tickCounter, class_3695 profiler) {
    }
}
