package net.minecraft;

/** Stand-in for the game's entity renderer factory. */
public interface class_5617 {
    /** Stand-in for the renderer factory context. */
    class class_5618 {
        private final class_5599 models = new class_5599();

        public class_5599 method_32170() {
            return models;
        }
    }
}
