package org.alrolin.feather_remake;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import net.minecraft.class_310;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import standin.Host;

/**
 * Runs the mod as the stand-in host starts it: in this JVM (each test class gets its own JVM), or,
 * for a restart, as a new process on the same game directory.
 */
public final class ModRun {
    public final Path gameDir;
    public final Host host;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    private ModRun(Path gameDir) {
        this.gameDir = gameDir;
        System.setProperty("feather_remake.gameDir", gameDir.toString());
        this.host = new Host(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    }

    /** Starts the mod on a new game directory. */
    public static ModRun start() {
        try {
            ModRun run = new ModRun(Files.createTempDirectory("feather-game"));
            run.host.start();
            return run;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public class_310 client() {
        return host.client;
    }

    /** Runs the commands and returns what they printed. */
    public String send(String... commands) {
        buffer.reset();
        for (String command : commands) host.command(command);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    public String screen() {
        return host.screenName();
    }

    public Path config(String name) {
        return gameDir.resolve("config").resolve(name);
    }

    /** Runs a mixin's handler on the object (null for a static one) as the applied mixin does: the target's arguments, then a callback info. */
    public static CallbackInfo handler(Class<?> mixin, Object self, String name, Object... args) throws Exception {
        Method m = Arrays.stream(mixin.getDeclaredMethods()).filter(h -> h.getName().equals(name)).findFirst().orElseThrow();
        Object[] all = Arrays.copyOf(args, args.length + 1);
        CallbackInfo ci = m.getParameterTypes()[args.length] == CallbackInfoReturnable.class
                ? new CallbackInfoReturnable<>(name, true) : new CallbackInfo(name, true);
        all[args.length] = ci;
        m.setAccessible(true);
        m.invoke(self, all);
        return ci;
    }

    /** Starts the mod anew in its own process on the given game directory, sends the commands and returns its output. */
    public static String restart(Path gameDir, List<String> jvmOptions, String... commands) {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfeather_remake.gameDir=" + gameDir));
        cmd.addAll(jvmOptions);
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), "standin.Host"));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            p.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
            p.getOutputStream().close();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly();
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
