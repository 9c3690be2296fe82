package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for the game's rotation axes. */
public interface class_7833 {
    class_7833 field_40714 = angle -> new Quaternionf().rotationAxis(angle, new Vector3f(1, 0, 0));
    class_7833 field_40716 = angle -> new Quaternionf().rotationAxis(angle, new Vector3f(0, 1, 0));
    class_7833 field_40718 = angle -> new Quaternionf().rotationAxis(angle, new Vector3f(0, 0, 1));

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
