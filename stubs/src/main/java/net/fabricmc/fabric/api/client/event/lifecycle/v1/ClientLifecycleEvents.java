package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's client lifecycle events; the stand-in host fires them. */
public final class ClientLifecycleEvents {
    public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(ls -> c -> ls.forEach(l -> l.onClientStarted(c)));
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>(ls -> c -> ls.forEach(l -> l.onClientStopping(c)));

    public interface ClientStarted {
        void onClientStarted(class_310 client);
    }

    public interface ClientStopping {
        void onClientStopping(class_310 client);
    }
}
