package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's living entity renderer: its model and layers. */
public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
    protected final List<class_3887<S, M>> field_4738 = new ArrayList<>();
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        this.field_4737 = model;
    }

    protected final boolean method_4046(class_3887<S, M> feature) {
        return field_4738.add(feature);
    }

    public static int method_23622(class_10042 state, float whiteOverlayProgress) {
        return class_4608.method_23625(class_4608.method_23210(whiteOverlayProgress), class_4608.method_23212(state.field_53460));
    }

    /** Mixin targets: adding a layer, the overlay colour, and whether the name tag shows. */
    protected final boolean addLayer(class_3887<S, M> feature) {
        return method_4046(feature);
    }

    protected int method_62484(S state) {
        return -1;
    }

    protected boolean method_4055(T entity, double squaredDistance) {
        return entity.method_5476() != null;
    }
}
