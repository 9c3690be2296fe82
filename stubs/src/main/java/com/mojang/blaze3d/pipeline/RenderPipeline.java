package com.mojang.blaze3d.pipeline;

/** Stand-in for the game's render pipeline: only its name is kept. */
public record RenderPipeline(String name) {
}
