package org.alrolin.feather_remake.client.server;

/**
 * Latest TPS measured by MinecraftServerMixin on the integrated server thread, read by the TPS
 * HUD on the client thread, hence volatile. 20 until the first measurement.
 */
public class TpsManager {
    private static volatile double tps = 20.0;

    public static void update(double value) {
        tps = value;
    }

    public static double getTps() {
        return tps;
    }
}
