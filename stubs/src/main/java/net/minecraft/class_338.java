package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's chat: each message is kept and printed. */
public class class_338 {
    public final List<String> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}
