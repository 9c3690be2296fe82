package net.irisshaders.iris.api.v0;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for the Iris shader API. */
public class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    private final IrisApiConfig config = new IrisApiConfig();

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public IrisApiConfig getConfig() {
        return config;
    }

    public Object openMainIrisScreenObj(Object parent) {
        // The parent is ignored, and a blank titled screen comes back instead of Iris's settings
        // screen.
        return new class_437(class_2561.method_43470("Iris Settings")) { };
    }
}
