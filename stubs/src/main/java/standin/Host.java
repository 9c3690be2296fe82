package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1132;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

/**
 * Stand-in host: does Fabric Loader's and the game's part and no more. It creates the game client,
 * runs each client entrypoint named in the fabric.mod.json files on the class path, fires
 * CLIENT_STARTED, shows the vanilla title screen stand-in and then takes one command a line
 * (see README). Positions are in GUI pixels of the 640x360 screen.
 */
public class Host {
    public final class_310 client = new class_310();
    private final PrintStream out;
    private final List<class_304> releaseAfterTick = new ArrayList<>();
    private double mouseX;
    private double mouseY;
    private boolean stopped;
    private long window;
    private final java.util.ArrayDeque<Long> frameTimes = new java.util.ArrayDeque<>();
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    private long frameEnd = System.nanoTime() - FRAME_NANOS;

    public Host(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        // The game runs in the top thread group, as a launched game does: a launcher's own group (exec:java's)
        // would keep the uncaught exceptions of the threads the mod starts from the default handler.
        ThreadGroup top = Thread.currentThread().getThreadGroup();
        while (top.getParent() != null) top = top.getParent();
        Thread game = new Thread(top, () -> {
            int status = 0;
            try {
                Host host = new Host(System.out);
                host.start();
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                String line;
                while (!host.stopped && (line = in.readLine()) != null) {
                    host.command(line);
                }
                host.stop();
            } catch (Throwable e) {
                e.printStackTrace();
                status = 1;
            }
            // The game's process ends when it quits, whatever threads the mods left running; a failed start ends it with an error.
            System.exit(status);
        }, "Render thread");
        game.start();
        game.join();
    }

    /**
     * Opens the game window with the real GLFW on its null platform (no display here), with an
     * OSMesa context made current, as the game's render thread has. Its scroll callback stands in
     * for the game's mouse handler: a scroll goes to the open screen.
     */
    private void openWindow() {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_CREATION_API, GLFW.GLFW_OSMESA_CONTEXT_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(client.method_22683().width, client.method_22683().height, "Minecraft", 0, 0);
        if (window == 0) throw new IllegalStateException("GLFW could not open the window (is libOSMesa installed?)");
        GLFW.glfwMakeContextCurrent(window);
        GLFW.glfwSetScrollCallback(window, (w, horizontal, vertical) -> {
            if (client.field_1755 != null) client.field_1755.method_25401(mouseX, mouseY, horizontal, vertical);
        });
    }

    /** Runs the client entrypoints, fires CLIENT_STARTED and shows the title screen. */
    public void start() throws Exception {
        openWindow();
        for (JsonObject mod : FabricLoader.getInstance().getModJsons()) {
            if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has("client")) continue;
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        client.method_1507(new class_442());
        client.runTasks();
        out.println("[started] screen: " + screenName());
    }

    /** Fires CLIENT_STOPPING, as quitting the game does. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        out.println("[stopped]");
    }

    public void command(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        String before = screenName();
        try {
            switch (a[0]) {
                case "join" -> join(a.length > 1 ? a[1] : "New World");
                case "leave" -> client.method_52703(new class_442());
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "key" -> {
                    key(Integer.parseInt(a[1]), true);
                    key(Integer.parseInt(a[1]), false);
                }
                case "hold" -> key(Integer.parseInt(a[1]), true);
                case "release" -> key(Integer.parseInt(a[1]), false);
                case "click" -> click(Double.parseDouble(a[1]), Double.parseDouble(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
                case "drag" -> drag(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "type" -> type(line.trim().substring(4).trim());
                case "scroll" -> scroll(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "open" -> open(a[1]);
                case "drop" -> { if (client.field_1755 != null) client.field_1755.method_29638(List.of(Path.of(line.trim().substring(4).trim()))); }
                case "draw" -> draw().forEach(out::println);
                case "quit" -> stop();
                default -> out.println("[error] unknown command: " + a[0]);
            }
            client.runTasks();
        } catch (Exception e) {
            out.println("[error] " + e);
        }
        if (!client.running) stop();
        String after = screenName();
        if (!after.equals(before)) out.println("[screen] " + after);
    }

    public String screenName() {
        return client.field_1755 == null ? "none" : client.field_1755.getClass().getName();
    }

    private void join(String worldName) {
        class_638 world = new class_638();
        GameProfile profile = new GameProfile(client.method_1548().method_44717(), client.method_1548().method_1676());
        class_746 player = new class_746(world, profile);
        player.x = 0.5;
        player.y = world.surfaceY;
        player.z = 0.5;
        world.entities.add(player);
        client.field_1687 = world;
        client.field_1724 = player;
        client.server = new class_1132(worldName);
        client.method_1507(null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        out.println("[joined] " + worldName);
    }

    /** A client tick: queued tasks, the screen's tick, END_CLIENT_TICK, world time. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            client.runTasks();
            if (client.field_1755 != null) client.field_1755.method_25393();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            if (client.field_1687 != null) {
                client.field_1687.time++;
                client.field_1687.timeOfDay++;
            }
            releaseAfterTick.forEach(b -> b.method_23481(false));
            releaseAfterTick.clear();
        }
    }

    private List<class_304> bindings(int code) {
        List<class_304> all = new ArrayList<>(class_304.REGISTERED);
        class_315 o = client.field_1690;
        all.addAll(List.of(o.field_1894, o.field_1913, o.field_1881, o.field_1849, o.field_1903, o.field_1832, o.field_1867, o.field_1886, o.field_1904));
        all.removeIf(b -> b.getCode() != code);
        return all;
    }

    /** A key goes to the open screen; with no screen open it presses the key bindings on it. Held keys stay held either way. */
    private void key(int code, boolean down) {
        class_437 screen = client.field_1755;
        for (class_304 binding : bindings(code)) {
            if (down && screen != null) binding.setHeld(true);
            else binding.method_23481(down);
        }
        if (screen != null) {
            class_11908 input = new class_11908(code, 0, 0);
            if (down) screen.method_25404(input);
            else screen.method_16803(input);
        }
    }

    /** Moves the mouse and draws a frame there, as the game draws one before it hands on the input. */
    private void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        int scale = client.method_22683().scale;
        client.field_1729.x = x * scale;
        client.field_1729.y = y * scale;
        draw();
    }

    /** A click goes to the open screen; with no screen open it presses the attack or use binding until the next tick. */
    private void click(double x, double y, int button) {
        moveMouse(x, y);
        class_437 screen = client.field_1755;
        if (screen == null) {
            for (class_304 binding : bindings(class_304.MOUSE_OFFSET + button)) {
                binding.method_23481(true);
                releaseAfterTick.add(binding);
            }
            return;
        }
        class_11909 click = new class_11909(x, y, new class_11910(button, 0));
        screen.method_25402(click, false);
        if (client.field_1755 == screen) screen.method_25406(click);
    }

    private void drag(double x1, double y1, double x2, double y2) {
        class_437 screen = client.field_1755;
        if (screen == null) return;
        moveMouse(x1, y1);
        screen.method_25402(new class_11909(x1, y1, new class_11910(0, 0)), false);
        int steps = 4;
        for (int i = 1; i <= steps; i++) {
            double x = x1 + (x2 - x1) * i / steps;
            double y = y1 + (y2 - y1) * i / steps;
            moveMouse(x, y);
            screen.method_25403(new class_11909(x, y, new class_11910(0, 0)), (x2 - x1) / steps, (y2 - y1) / steps);
        }
        screen.method_25406(new class_11909(x2, y2, new class_11910(0, 0)));
    }

    private void type(String text) {
        class_437 screen = client.field_1755;
        if (screen == null) return;
        text.codePoints().forEach(cp -> screen.method_25400(new class_11905(cp, 0)));
    }

    /** A scroll goes to whatever scroll callback the window has now, as GLFW would deliver it. */
    private void scroll(double x, double y, double amount) {
        moveMouse(x, y);
        GLFWScrollCallback callback = GLFW.glfwSetScrollCallback(window, null);
        GLFW.glfwSetScrollCallback(window, callback);
        if (callback != null) callback.invoke(window, 0, amount);
    }

    /** Sets a screen by class name, standing in for the mixins that open the mod's own screens. */
    private void open(String className) throws Exception {
        Class<?> type = Class.forName(className);
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            c.setAccessible(true);
            if (c.getParameterCount() == 0) {
                client.method_1507((class_437) c.newInstance());
                return;
            }
        }
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isAssignableFrom(class_437.class)) {
                client.method_1507((class_437) c.newInstance(client.field_1755));
                return;
            }
        }
        throw new IllegalArgumentException("no constructor to open " + className + " with");
    }

    /** Renders the HUD (in a world) and the open screen; returns what they drew. */
    public List<String> draw() {
        // Frames are at least one 60 Hz frame apart, as the game draws them: counted from the end of the last one,
        // so that no part of this frame is drawn sooner than that after the same part of the last.
        long next = frameEnd + FRAME_NANOS;
        while (System.nanoTime() < next) LockSupport.parkNanos(next - System.nanoTime());
        long now = System.nanoTime();
        frameTimes.addLast(now);
        while (now - frameTimes.peekFirst() > 1_000_000_000L) frameTimes.removeFirst();
        client.currentFps = frameTimes.size();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        List<String> lines = new ArrayList<>();
        if (client.field_1687 != null && !client.field_1690.field_1842) {
            class_332 hud = new class_332(w, h);
            HudRenderCallback.EVENT.invoker().onHudRender(hud, ignored -> 1.0f);
            lines.add("== hud");
            lines.addAll(hud.drawn);
        }
        if (client.field_1755 != null) {
            class_332 screen = new class_332(w, h);
            client.field_1755.method_25394(screen, (int) mouseX, (int) mouseY, 1.0f);
            lines.add("== screen " + screenName());
            lines.addAll(screen.drawn);
        }
        frameEnd = System.nanoTime();
        return lines;
    }
}
