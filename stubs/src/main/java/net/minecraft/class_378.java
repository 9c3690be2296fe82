package net.minecraft;

/** Stand-in for the game's font manager (intermediary class_378); holds only what the mod calls. */
public class class_378 {

    private final java.util.Map<class_2960, class_377> fontSets = new java.util.HashMap<>();

    /** Mixin target: the font set of an id, made on first use. */
    public class_377 getFontSetRaw(class_2960 id) {
        return fontSets.computeIfAbsent(id, ignored -> new class_377());
    }
}
