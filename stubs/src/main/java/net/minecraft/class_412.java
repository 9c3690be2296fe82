package net.minecraft;

/**
 * Stand-in for the game's connecting screen. No game server is reached here: connecting records the
 * address on the client (as its network handler and server entry), prints it and shows this screen.
 */
public class class_412 extends class_437 {
    private final class_639 address;

    private class_412(class_639 address) {
        super(class_2561.method_43470("Connecting to " + address.method_2952() + ":" + address.method_2954()));
        this.address = address;
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info, boolean quickPlay, Object cookies) {
        System.out.println("[connect] " + address.method_2952() + ":" + address.method_2954());
        client.serverEntry = info;
        client.networkHandler = new class_634(address);
        client.method_1507(new class_412(address));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2, 0xFFFFFFFF);
    }
}
