/*
 * recordLeftClick and recordRightClick timestamp clicks into two queues. Each render trims the
 * queues and counts them through count, so between renders the queues only grow. Timestamps are
 * appended in time order, which lets count stop at the first recent one.
 */
package org.alrolin.feather_remake.client.util;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows the left and right clicks of the last second as "CPS: 5 | 2". Clicks come from CpsTracker.
 */
public class CpsHud extends AbstractHudElement {

    /**
     * The oldest click is at the head and the newest at the tail.
     */
    private final Deque<Long> leftClicks = new ArrayDeque<>();
    private final Deque<Long> rightClicks = new ArrayDeque<>();

    public CpsHud() {
        super(
                "cps_hud",
                "CPS",
                class_2960.method_60655("feather_remake", "textures/icons/cps.png"),
                1
        );

        setBaseSize(80, 14);
        setPosition(120, 28);
    }

    public void recordLeftClick() {
        leftClicks.addLast(System.currentTimeMillis());
    }

    public void recordRightClick() {
        rightClicks.addLast(System.currentTimeMillis());
    }

    /**
     * Clicks older than one second are dropped before counting.
     */
    private static int count(Deque<Long> clicks) {
        // Only clicks strictly older than the cutoff are dropped, so a click exactly 1000 ms old
        // is still counted.
        long cutoff = System.currentTimeMillis() - 1000L;
        while (!clicks.isEmpty() && clicks.peekFirst() < cutoff) {
            clicks.removeFirst();
        }
        // For example, with clicks at 0, 400, 900 and 1300 ms read at 1450 ms, the cutoff is 450.
        // The first two are removed and 2 is returned.
        return clicks.size();
    }

    public int getLeftCps() {
        return count(leftClicks);
    }

    public int getRightCps() {
        return count(rightClicks);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        renderText(graphics, isEditScreen, mouseX, mouseY, "CPS: " + getLeftCps() + " | " + getRightCps());
    }
}
