package net.irisshaders.iris.api.v0;

/** Stand-in for the Iris API's config. */
public class IrisApiConfig {
    private boolean shadersEnabled;

    public boolean areShadersEnabled() {
        return shadersEnabled;
    }

    public void setShadersEnabledAndApply(boolean enabled) {
        shadersEnabled = enabled;
    }
}
