package net.fabricmc.loader.api.metadata;

/** Stand-in for Fabric Loader's mod author entry. */
public interface Person {
    String getName();
}
