package net.minecraft;

/** Stand-in for the game's utilities: opening a link prints it and keeps it for a test to read. */
public class class_156 {
    private static final class_158 OS = new class_158();

    public static class_158 method_668() {
        return OS;
    }

    /** Stand-in for the operating system handle. */
    public static class class_158 {
        public String lastOpened;

        public void method_673(java.net.URI uri) {
            method_670(uri.toString());
        }

        public void method_670(String uri) {
            lastOpened = uri;
            System.out.println("[open] " + uri);
        }
    }
}
