/*
 * Counts left and right mouse clicks and publishes them as per-second rates once tick finds a
 * window of at least one second has passed.
 */
package org.alrolin.feather_remake.client.input;

import net.minecraft.class_310;

public class ClickTracker {
    private static final class_310 client = class_310.method_1551();

    private static int leftClicks = 0;
    private static int rightClicks = 0;

    private static int displayedLeftCPS = 0;
    private static int displayedRightCPS = 0;

    private static long lastResetTime = System.currentTimeMillis();

    public static void mouseClicked(int button) {
        // Any button other than 0 or 1 is ignored.
        if (button == 0) leftClicks++;
        else if (button == 1) rightClicks++;
    }


    public static void tick() {
        long currentTime = System.currentTimeMillis();
        // The window closes on the first tick after 1000 ms, so it can run longer; seven left
        // clicks followed by a tick at 1050 ms display as 7 until the next reset.
        if (currentTime - lastResetTime >= 1000) {
            displayedLeftCPS = leftClicks;
            displayedRightCPS = rightClicks;

            leftClicks = 0;
            rightClicks = 0;

            lastResetTime = currentTime;
        }
    }

    public static int getLeftCPS() {
        return displayedLeftCPS;
    }

    public static int getRightCPS() {
        return displayedRightCPS;
    }

}
