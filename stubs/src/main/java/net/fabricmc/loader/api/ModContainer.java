package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** Stand-in for Fabric Loader's loaded-mod handle. */
public interface ModContainer {
    ModMetadata getMetadata();
}
