package net.minecraft;

/** Stand-in for the game's play network handler of a multiplayer connection. */
public class class_634 {
    public final class_639 address;

    public class_634(class_639 address) {
        this.address = address;
    }
}
