package com.replaymod.replay.gui.screen;

import com.replaymod.replay.ReplayModReplay;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Replay Mod's replay viewer. */
public class GuiReplayViewer {
    public GuiReplayViewer(ReplayModReplay mod) {
    }

    public class_437 toMinecraft() {
        // A blank titled screen, not Replay Mod's replay list.
        return new class_437(class_2561.method_43470("Replay Viewer")) { };
    }
}
