package net.minecraft;

/** Stand-in for the game's play network handler of a multiplayer connection. */
public class class_634 {
    public final class_639 address;
    /** The server's player list, by player id. */
    public final java.util.Map<java.util.UUID, class_640> playerList = new java.util.HashMap<>();

    public class_634(class_639 address) {
        this.address = address;
    }

    public class_640 method_2871(java.util.UUID id) {
        return playerList.get(id);
    }
}
