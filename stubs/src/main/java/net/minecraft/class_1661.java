package net.minecraft;

/** Stand-in for the game's player inventory: 41 slots of item stacks. */
public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        java.util.Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
