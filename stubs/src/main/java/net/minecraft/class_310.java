package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for the game client. Keeps the screen, world, player, options, key bindings, window, game
 * directory and a queue of tasks that the stand-in host runs on each tick. Nothing is rendered.
 */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public class_239 field_1765;
    public final class_761 field_1769 = new class_761(this);
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);
    private final class_378 field_1708 = new class_378();
    public final class_329 field_1705 = new class_329(this);
    private final class_1144 soundManager = new class_1144();
    public final File field_1697;

    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_320 session = new class_320("Player", java.util.UUID.nameUUIDFromBytes("Player".getBytes()));
    private final class_4599 bufferBuilders = new class_4599();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_776 blockRenderManager = new class_776();
    private final class_324 blockColors = new class_324();
    private final class_3300 resourceManager = new class_3300();
    /** Set by the stand-in host: the integrated server of a singleplayer world, or the server entry joined. */
    public class_1132 server;
    public class_642 serverEntry;
    public class_634 networkHandler;
    public boolean running = true;
    private final Thread thread = Thread.currentThread();
    /** Frames drawn in the last second; the stand-in host counts them. */
    public int currentFps;

    public class_310() {
        field_1697 = FabricLoader.getInstance().getGameDir().toFile();
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Sets the screen: the old one is removed, the new one is initialised with the window's scaled size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Whether the caller runs on the client's thread, the one that created it. */
    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Runs the queued tasks; the stand-in host calls it on each tick. */
    public void runTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) return;
            task.run();
        }
    }

    /** Leaves the world and shows the given screen. */
    public void method_52703(class_437 screen) {
        field_1687 = null;
        field_1724 = null;
        server = null;
        serverEntry = null;
        networkHandler = null;
        method_1507(screen);
    }

    public boolean method_1496() {
        return server != null;
    }

    public boolean method_47392() {
        return server != null;
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1592() {
        running = false;
    }

    public CompletableFuture<Void> method_1521() {
        return CompletableFuture.completedFuture(null);
    }

    public int method_47599() {
        return currentFps;
    }

    public float method_47600() {
        return 0f;
    }

    public class_324 method_1505() {
        return blockColors;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public String method_1515() {
        return "1.21.9";
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }
}
