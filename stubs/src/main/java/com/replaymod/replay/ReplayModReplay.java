package com.replaymod.replay;

/** Stand-in for Replay Mod's replay module. */
public class ReplayModReplay {
    public static ReplayModReplay instance = new ReplayModReplay();
}
