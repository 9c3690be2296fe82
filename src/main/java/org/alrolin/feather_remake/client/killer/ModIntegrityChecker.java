/*
 * Reads the Fabric metadata of the mod with id feather_remake.
 */
package org.alrolin.feather_remake.client.killer;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.Person;

public class ModIntegrityChecker {

    /**
     * Returns the first listed author's name, or Unknown when the mod is not loaded or lists no
     * authors.
     */
    public static String getAuthorFromModJson() {
        return FabricLoader.getInstance()
                .getModContainer("feather_remake")
                .map(container -> container.getMetadata().getAuthors().stream()
                        .map(Person::getName)
                        .findFirst()
                        .orElse("Unknown"))
                .orElse("Unknown");
    }

    public static boolean verifyMod() {
        Optional<ModContainer> containerOpt = FabricLoader.getInstance().getModContainer("feather_remake");
        if (containerOpt.isEmpty()) return false;

        ModContainer container = containerOpt.get();
        String expectedName = "Feather Remake";
        String expectedAuthor = "example_author";

        // True only if the name equals Feather Remake exactly and some author name matches
        // case-sensitively; a missing mod has already returned false above.
        return container.getMetadata().getName().equals(expectedName)
                && container.getMetadata().getAuthors().stream()
                .map(Person::getName)
                .anyMatch(a -> a.equals(expectedAuthor));
    }
}
