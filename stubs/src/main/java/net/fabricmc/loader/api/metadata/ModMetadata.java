package net.fabricmc.loader.api.metadata;

import java.util.Collection;

/** Stand-in for Fabric Loader's mod metadata, read from a fabric.mod.json. */
public interface ModMetadata {
    String getId();

    String getName();

    Collection<Person> getAuthors();
}
