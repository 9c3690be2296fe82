/*
 * Installs a process-wide default handler for uncaught exceptions, which replaces any handler set
 * before, plus a shutdown hook that only logs. For each uncaught throwable the handler prints it,
 * writes a log file, and asks the client to show CrashScreen on its own thread. It then keeps the
 * throwing thread asleep unless method_18854 reports that it is the client's thread.
 */
package org.alrolin.feather_remake.client.killer;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.gui.CrashScreen;

public class CrashHandler {

    public static void register() {
        // Catch uncaught exceptions for all threads
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Stack trace
                e.printStackTrace();

                // Save crash log to file
                writeCrashLog(e);

                // Show fullscreen crash GUI safely on main thread
                try {
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.execute(() -> {
                            // A null message falls back to the throwable's toString, so the screen
                            // shows the exception type rather than null.
                            client.method_1507(new CrashScreen("Unexpected crash:\n" + (e.getMessage() != null ? e.getMessage() : e),
                                    class_2960.method_60655("feather_remake", "textures/ui/warning.png")
                            ));
                        });
                    }
                } catch (Throwable inner) {
                    // Scheduling failures are only logged, so the thread is still blocked below.
                    System.err.println("[FeatherCrashHandler] Failed to show crash screen:");
                    inner.printStackTrace();
                }

                // The client's own thread is not blocked: its loop has ended, so blocking it would
                // only freeze the game.
                class_310 client = class_310.method_1551();
                if (client != null && client.method_18854()) return;

                // Block the crashed thread indefinitely
                try {
                    // Only an interrupt ends this loop. The interrupt is ignored, after which the
                    // handler returns and the thread ends.
                    while (true) {
                        Thread.sleep(Long.MAX_VALUE);
                    }
                } catch (InterruptedException ignored) {}
            }
        });

        // Shutdown hook
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            System.out.println("[FeatherCrashHandler] JVM is shutting down.");
        }));
    }

    // Save crash log to file
    private static void writeCrashLog(Throwable e) {
        try {
            File crashDir = new File("crash-reports");
            // The relative path resolves against the working directory. If mkdirs fails, the
            // writer throws and the catch below logs it.
            if (!crashDir.exists()) crashDir.mkdirs();

            // Names come from the millisecond clock, so two crashes in the same millisecond write
            // to the same file and the later one replaces the earlier.
            File crashFile = new File(crashDir, "crash-" + System.currentTimeMillis() + ".txt");
            try (PrintWriter writer = new PrintWriter(new FileWriter(crashFile))) {
                writer.println("Thread: " + Thread.currentThread().getName());
                e.printStackTrace(writer);
            }

            System.out.println("[FeatherCrashHandler] Crash log written to " + crashFile.getAbsolutePath());
        } catch (Exception ex) {
            System.err.println("[FeatherCrashHandler] Failed to write crash log:");
            ex.printStackTrace();
        }
    }
}
