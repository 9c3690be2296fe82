package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's connection events; the stand-in host fires JOIN when a world is entered. */
public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(ls -> (h, s, c) -> ls.forEach(l -> l.onPlayReady(h, s, c)));

    public interface Join {
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
