package org.alrolin.feather_remake.client.freelook;

public class PerspectiveHandler {
	 private static boolean wasHeld = false;

	 /**
	  * Pressing the key turns freelook on and releasing it turns it off. Only those edges act, so
	  * a toggle from the card stays until the key is next pressed or released.
	  */
	 public static void onClientTick() {
	        boolean held = PerspectiveKeybinds.freelookKey.method_1434();
	        if (held == wasHeld) return;
	        wasHeld = held;
	        if (held) {
	            if (!PerspectiveMod.isEnabled()) {
	                PerspectiveMod.toggle();
	            }
	        } else {
	            if (PerspectiveMod.isEnabled()) {
	                PerspectiveMod.toggle();

	            }
	        }
	    }
}
