package net.irisshaders.iris.api.v0;

/** Stand-in for the Iris API's config. */
public class IrisApiConfig {
    public void setShadersEnabledAndApply(boolean enabled) {
    }
}
