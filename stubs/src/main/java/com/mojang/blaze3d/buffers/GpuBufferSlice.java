package com.mojang.blaze3d.buffers;

/** Stand-in for the game's GPU buffer slice; nothing is rendered here. */
public class GpuBufferSlice {
}
