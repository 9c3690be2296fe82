package net.minecraft;

/** Stand-in for the game's camera perspective. */
public enum class_5498 {
    /**
     * Has only two perspectives, unlike the game, which also has a front-facing third-person view.
     */
    field_26664(true), field_26665(false);

    private final boolean firstPerson;

    class_5498(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean method_31034() {
        return firstPerson;
    }
}
