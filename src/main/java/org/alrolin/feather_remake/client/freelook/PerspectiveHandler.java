package org.alrolin.feather_remake.client.freelook;

public class PerspectiveHandler {
	 /**
	  * Freelook is on exactly while the key is held. The mod toggles only when its state differs,
	  * so repeated ticks change nothing.
	  */
	 public static void onClientTick() {
	        if (PerspectiveKeybinds.freelookKey.method_1434()) {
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
