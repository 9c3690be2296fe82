package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's scoreboard objective: its title and the scores by holder name. */
public class class_266 {
    private final class_2561 displayName;
    public final Map<String, Integer> scores = new LinkedHashMap<>();

    public class_266(class_2561 displayName) {
        this.displayName = displayName;
    }

    public class_2561 method_1114() {
        return displayName;
    }
}
