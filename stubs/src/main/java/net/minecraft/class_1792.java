package net.minecraft;

/** Stand-in for the game's item type. */
public class class_1792 {
    private final String name;
    private final int maxDamage;

    public class_1792(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        return name;
    }
}
