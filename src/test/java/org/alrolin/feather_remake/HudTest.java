package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_2960;
import net.minecraft.class_3966;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_8646;
import org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen;
import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.hudmanage.HudElement;
import org.alrolin.feather_remake.client.input.CpsTracker;
import org.alrolin.feather_remake.client.mixin.MixinLocalPlayer;
import org.alrolin.feather_remake.client.server.TpsManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/** The HUD elements, their cards, the HUD editor, the HUD config screen and presets. */
class HudTest {
    static ModRun mod;

    @BeforeAll
    static void start() {
        mod = ModRun.start();
        mod.send("join");
    }

    @BeforeEach
    void reset() {
        mod.client().method_1507(null);
        fps().resetToDefaults();
        fps().setPosition(120, 10);
        FeatherHudManager.getHuds().forEach(hud -> hud.setVisible(true));
    }

    private static HudElement fps() {
        return FeatherHudManager.FPS_HUD;
    }

    private String saved(String file) throws Exception {
        return Files.readString(mod.config("feather_remake/" + file)).replaceAll("\\s", "");
    }

    private static void assertDrawn(String out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), line + " in:\n" + out);
    }

    @Test
    void textHudsDrawTheirValuesInAWorld() {
        class_746 p = mod.client().field_1724;
        p.x = 12.34;
        p.y = 70;
        p.z = -5.5;
        p.yaw = 180;
        p.sprinting = true;
        class_638 world = mod.client().field_1687;
        world.biome = class_5321.of(class_2960.method_60656("dark_forest"));
        world.timeOfDay = 18500;
        class_634 net = new class_634(null);
        class_640 entry = new class_640(p.method_7334());
        entry.latency = 42;
        net.playerList.put(p.method_5667(), entry);
        mod.client().networkHandler = net;
        TpsManager.update(17.5);
        class_1309 zombie = new class_1309("Zombie");
        FeatherHudManager.COMBO_HUD.registerAttack(p, zombie);
        FeatherHudManager.COMBO_HUD.registerAttack(p, zombie);

        String out = mod.send("hold 87", "draw", "release 87");
        mod.client().networkHandler = null;
        assertTrue(out.matches("(?s).*text \"FPS: [1-9]\\d*\".*"), out);
        assertTrue(out.matches("(?s).*text \"Time: \\d\\d:\\d\\d:\\d\\d\".*"), out);
        assertDrawn(out, "\"Ping: 42 ms\"", "\"TPS: 17.5\"", "\"X: 12.3\"", "\"Y: 70.0\"", "\"Z: -5.5\"",
                "\"Facing: N (180°)\"", "\"Biome: Dark Forest\"", "\"Sprinting\"", "\"Combo: 2\"", "\"00:30\"",
                // the held W key is lit with dark text; the mouse pointer's box
                "text \"W\" at 39,256 #FF000000", "fill 100,100 to 140,140");
        // the clock's background goes behind its icon
        assertTrue(out.indexOf("fill 10,50 to 70,66 #88000000") < out.indexOf("item 1 clock at 10,50"), out);
    }

    /**
     * The mixin as Mixin merges it into its target: its class loaded anew with the target as its superclass
     * (made with the target's constructor), so that in its handlers {@code this} is the target.
     */
    static Object applied(Class<?> mixin, Class<?> target, Object... args) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(mixin.getName()).accept(node, 0);
        Constructor<?> init = target.getConstructors()[0];
        String desc = Type.getConstructorDescriptor(init);
        node.superName = Type.getInternalName(target);
        node.methods.removeIf(m -> m.name.equals("<init>"));
        MethodVisitor mv = node.visitMethod(Opcodes.ACC_PUBLIC, "<init>", desc, null, null);
        mv.visitVarInsn(Opcodes.ALOAD, 0);
        int slot = 1;
        for (Type arg : Type.getArgumentTypes(desc)) {
            mv.visitVarInsn(arg.getOpcode(Opcodes.ILOAD), slot);
            slot += arg.getSize();
        }
        mv.visitMethodInsn(Opcodes.INVOKESPECIAL, node.superName, "<init>", desc, false);
        mv.visitInsn(Opcodes.RETURN);
        mv.visitMaxs(slot, slot);
        ClassWriter out = new ClassWriter(0);
        node.accept(out);
        byte[] bytes = out.toByteArray();
        Class<?> type = new ClassLoader(mixin.getClassLoader()) {
            Class<?> define() {
                return defineClass(mixin.getName(), bytes, 0, bytes.length);
            }
        }.define();
        return type.getConstructor(init.getParameterTypes()).newInstance(args);
    }

    @Test
    void localPlayersAttacksCountTheCombo() throws Exception {
        class_746 p = mod.client().field_1724;
        Object me = applied(MixinLocalPlayer.class, class_746.class, mod.client().field_1687, p.method_7334());
        class_1309 zombie = new class_1309("Zombie");
        FeatherHudManager.COMBO_HUD.setEnabled(true);
        for (int i = 0; i < 3; i++) ModRun.handler(me.getClass(), me, "onAttack", zombie);
        assertDrawn(mod.send("draw"), "\"Combo: 3\"");
    }

    @Test
    void armourEffectsInventoryTargetInfoScoreboardAndMapDrawWhatTheyShow() {
        class_746 p = mod.client().field_1724;
        p.x = 0.5;
        p.z = 0.5;
        class_1799 helmet = new class_1799(class_1802.field_8805);
        helmet.method_7974(300);
        p.method_5673(class_1304.field_6169, helmet);
        p.method_6092(new class_1293(class_1294.field_5904, 1800, 1));
        p.method_31548().method_5447(0, new class_1799(class_1802.field_8802));
        p.method_31548().method_5447(9, new class_1799(class_1802.field_8270, 32));
        class_1309 zombie = new class_1309("Zombie");
        zombie.health = 15;
        zombie.x = 3.5;
        zombie.z = 0.5;
        mod.client().field_1687.entities.add(zombie);
        mod.client().field_1765 = new class_3966(zombie);
        class_266 kills = new class_266(class_2561.method_43470("Kills"));
        kills.scores.put("Steve", 3);
        mod.client().field_1687.method_8428().method_1158(class_8646.field_45157, kills);

        String out = mod.send("draw");
        String editing = mod.send("key 74", "tick", "draw");
        mod.client().field_1765 = null;
        mod.client().field_1687.entities.remove(zombie);
        assertDrawn(out,
                // armour: the helmet with its durability left, red below 30%
                "item 1 diamond_helmet at 10,120", "text \"63/363\" at 28,124 #FFFF0000",
                "\"Speed II 1:30\"",
                // inventory: hotbar on the bottom row, main slots above, with the count
                "item 1 diamond_sword at 10,58", "item 32 grass_block at 10,10", "text \"32\"",
                // target health, and the info display's name and 15/20 health bar
                "text \"Zombie\" at 13,8", "\"❤ 15\"", "text \"Zombie\" at 15,15", "fill 15,50 to 90,58 #FFFF0000",
                "\"Kills\"",
                // mini map: the zombie 3 blocks east as a red dot, the player as the green mark
                "fill 63,58 to 66,62 #FFFF0000", "fill 57,57 to 63,63 #FF00FF00");
        // the info display's editing frame covers it where it is
        assertDrawn(editing, "fill 10,10 to 150,70 #30FFFFFF", "text \"Jade HUD (Editing)\" at 15,15");

        // the map centres on the block the player stands in (-1 at x -0.5, here a white one);
        // a scaled inventory's border frames its background
        p.x = -0.5;
        mod.client().field_1687.blocks.put(new class_2338(-1, 63, 0), class_2246.field_10566.method_9564());
        HudElement inventory = FeatherHudManager.INVENTORY_HUD;
        inventory.setScale(1.5f);
        inventory.setBorder(true);
        out = mod.send("draw");
        mod.client().field_1687.blocks.clear();
        inventory.resetToDefaults();
        assertDrawn(out, "fill 60,60 to 62,62 #FFFFFFFF", "fill 10,10 to 226,106 #7F000000", "fill 225,10 to 226,106 #7FFFFFFF");
    }

    @Test
    void cpsCountsEachLeftAndRightClickOnce() {
        // One click: the mouse handler (MouseHandlerMixin) reports it, and the attack/use key is
        // down at the end of the tick.
        CpsTracker.onLeftClick();
        mod.send("click 5 5 0", "tick");
        CpsTracker.onRightClick();
        mod.send("click 5 5 1", "tick");
        assertDrawn(mod.send("draw"), "\"CPS: 1 | 1\"");
    }

    @Test
    void editorDragSnapsAndResizeKeepsRatioAndBothAreKeptAfterARestart() throws Exception {
        mod.send("key 74", "tick");
        assertEquals("org.alrolin.feather_remake.HudEditorScreen", mod.screen());
        // grabbed 46,7 inside the FPS HUD (its left part is under the Scoreboard and Inventory
        // boxes drawn after it): lands at 223,108, snapped to 220,100
        mod.send("drag 166 17 269 115");
        assertEquals(List.of(220, 100), List.of(fps().getX(), fps().getY()));
        // the handle: 98x32 snaps to 100x40, then the 60:14 ratio makes it 100x23
        mod.send("drag 278 112 318 132");
        assertEquals(List.of(100, 23), List.of(fps().getWidth(), fps().getHeight()));
        assertTrue(saved("hud_configs/fps_hud.json").contains("\"x\":220,\"y\":100,\"width\":100,\"height\":23"));

        String out = ModRun.restart(mod.gameDir, List.of(), "join", "draw", "quit");
        assertDrawn(out, "fill 220,100 to 320,123 #7F000000");
        assertTrue(out.matches("(?s).*text \"FPS: \\d+\" at 2\\d\\d,107.*"), out);
        // dragged to the bottom edge, the 23 px tall HUD stays on screen
        mod.send("drag 230 110 230 355");
        assertEquals(360 - 23, fps().getY());
    }

    @Test
    void editorPicksTheHudDrawnOnTopAndFramesHudsWithNothingToShow() {
        assertDrawn(mod.send("key 74", "tick", "draw"), "\"[ Info Display ]\"", "\"[ HEALTH HUD ]\"",
                "border 5,5 size 160x150 #FF888888");
        // the Mouse Pointer is drawn over the Scoreboard's box
        HudElement pointer = FeatherHudManager.MOUSE_POINTER_HUD;
        mod.send("drag 120 120 420 220");
        assertEquals(List.of(400, 200), List.of(pointer.getX(), pointer.getY()));
        pointer.setPosition(100, 100);
    }

    @Test
    void editorCloseBoxDisablesAHudAndItsOuterHandleResizesIt() {
        mod.send("key 74", "tick", "drag 166 17 269 115");
        // the grey handle outside the bottom-right corner: 106x30 snaps to 100x40, the ratio makes it 100x23
        mod.send("drag 286 120 326 130");
        assertEquals(List.of(100, 23), List.of(fps().getWidth(), fps().getHeight()));
        mod.send("click 316 104");
        assertFalse(fps().isEnabled());
        // Target Health answers a click on its handle but has no resize: the drag leaves it where it is
        HudElement health = FeatherHudManager.HEALTH_HUD;
        List<Integer> place = List.of(health.getX(), health.getY());
        health.setPosition(360, 240);
        mod.send("drag 466 266 540 290");
        assertEquals(List.of(360, 240), List.of(health.getX(), health.getY()));
        health.setPosition(place.get(0), place.get(1));
    }

    @Test
    void visibleSwitchHidesClockMiniMapScoreboardTargetHealthAndMousePointer() throws Exception {
        for (HudElement hud : List.of(FeatherHudManager.CLOCK_HUD, FeatherHudManager.MINI_MAP_HUD,
                FeatherHudManager.SCOREBOARD_HUD, FeatherHudManager.HEALTH_HUD, FeatherHudManager.MOUSE_POINTER_HUD)) {
            mod.client().method_1507(new BaseHudConfigScreen(null, hud));
            mod.send("click 320 200", "click 440 340");
            assertTrue(saved("hud_configs/" + hud.getId() + ".json").contains("\"visible\":false"), hud.getName());
        }
        String out = mod.send("draw");
        for (String drawn : List.of("item 1 clock", "fill 57,57 to 63,63 #FF00FF00", "fill 100,100 to 140,140")) {
            assertFalse(out.contains(drawn), drawn + " in:\n" + out);
        }
    }

    @Test
    void potionHudIsAsWideAsItsLongestLine() {
        class_746 p = mod.client().field_1724;
        p.method_6092(new class_1293(class_1294.field_5925, 72000, 1));
        String out = mod.send("draw");
        p.method_6016(class_1294.field_5925);
        assertDrawn(out, "text \"Night Vision II 60:00\" at 12,", "fill 10,190 to 140,");
    }

    @Test
    void gHidesTheGridAndOnlyTheGridSwitchStopsSnapping() {
        String grid = "fill 20,0 to 21,360 #20FFFFFF";
        assertDrawn(mod.send("key 74", "tick", "draw"), grid);
        assertFalse(mod.send("key 71", "draw").contains(grid));
        mod.send("drag 166 17 269 115");
        assertEquals(List.of(220, 100), List.of(fps().getX(), fps().getY()));
        mod.send("click 590 18", "drag 250 107 303 145");
        assertEquals(List.of(273, 138), List.of(fps().getX(), fps().getY()));
    }

    @Test
    void rResetsTheSelectedHudAndSAndEscSave() throws Exception {
        Path file = mod.config("feather_remake/hud_configs/fps_hud.json");
        mod.send("key 74", "tick", "drag 166 17 269 115");
        Files.delete(file);
        mod.send("key 83");
        assertTrue(saved("hud_configs/fps_hud.json").contains("\"x\":220,\"y\":100"));
        mod.send("key 82");
        assertEquals(List.of(10, 10), List.of(fps().getX(), fps().getY()));
        assertTrue(saved("hud_configs/fps_hud.json").contains("\"x\":10,\"y\":10"));
        Files.delete(file);
        mod.send("key 256");
        assertEquals("none", mod.screen());
        assertTrue(Files.exists(file));
    }

    @Test
    void editorButtonsOpenModMenuCapeAndTintScreens() {
        String[][] buttons = {{"320 180", "client.gui.FeatherRemakeScreen"}, {"282 202", "client.cosmetics.CapeSelectionScreen"},
                {"357 202", "client.gui.TintSettingsScreen"}};
        for (String[] b : buttons) {
            mod.client().method_1507(new HudEditorScreen());
            mod.send("click " + b[0]);
            assertEquals("org.alrolin.feather_remake." + b[1], mod.screen());
        }
    }

    @Test
    void hudCardToggleTurnsItsHudOffAndOnAndItsGearOpensItsConfigScreen() throws Exception {
        mod.send("open org.alrolin.feather_remake.client.gui.FeatherRemakeScreen", "click 480 68", "type fps");
        String out = mod.send("click 140 144", "draw");
        assertFalse(fps().isEnabled());
        assertFalse(out.contains("\"FPS: "), out);
        assertTrue(saved("hud_configs/fps_hud.json").contains("\"enabled\":false"));
        mod.send("click 140 144");
        assertTrue(fps().isEnabled());
        out = mod.send("click 95 142", "draw");
        assertEquals("org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen", mod.screen());
        assertDrawn(out, "\"Editing FPS\"");
    }

    @Test
    void configScreenSetsPositionAndScaleDoneSavesAndResetKeepsPosition() throws Exception {
        // a right click on a HUD in the editor opens its config screen
        mod.send("key 74", "tick", "click 166 17 1");
        // the X slider at its right end puts the HUD at the screen's right edge, the scale slider at its right end
        mod.send("click 499 75", "click 499 135", "click 440 340");
        assertEquals("org.alrolin.feather_remake.HudEditorScreen", mod.screen());
        assertEquals(640 - 60, fps().getX());
        assertEquals(2.5f, fps().getScale());
        assertTrue(saved("hud_configs/fps_hud.json").contains("\"x\":580,\"y\":10,\"width\":150,\"height\":35,\"scale\":2.5"));
        mod.send("click 600 17 1", "click 200 340");
        assertEquals(List.of(580, 1.0f), List.of(fps().getX(), fps().getScale()));
    }

    @Test
    void exportImportAndTheFileManagerUseTheExportsFolder() throws Exception {
        mod.send("key 74", "tick", "click 166 17 1", "click 320 75");
        // Advanced is the last category: scroll to the bottom, where Export is at y 236
        mod.send("scroll 320 180 -30", "draw", "click 320 236");
        assertTrue(saved("exports/fps_hud_export.json").contains("\"x\":288"));
        mod.send("scroll 320 180 30", "draw", "click 200 75", "scroll 320 180 -30", "draw", "click 320 266");
        assertEquals(288, fps().getX());
        // Import reopened the screen at the top; the file manager lists the export and loads it
        mod.send("click 200 75", "scroll 320 180 -30", "draw", "click 320 206");
        assertEquals("org.alrolin.feather_remake.client.hudmanage.HudFileManagerScreen", mod.screen());
        assertDrawn(mod.send("draw"), "\"fps_hud_export.json\"");
        mod.send("click 385 50");
        assertEquals("org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen", mod.screen());
        assertEquals(288, fps().getX());
        // the scrollbar dragged to its end scrolls to the bottom; laid out then in a window tall
        // enough for all, the screen is back at the top, each control drawn once
        assertDrawn(mod.send("scroll 320 180 30", "drag 636 50 636 356", "draw"), "text \"Export Settings\" at 275,236");
        mod.client().field_1755.method_25423(mod.client(), 640, 1000);
        String out = mod.send("draw");
        assertDrawn(out, "text \"Position & Size\" at 120,40");
        assertEquals(1, out.split("\"Position & Size\"").length - 1, out);
    }

    @Test
    void presetIsLoadedAndAScaledSizeIsKeptWhenTheManagerStarts() throws Exception {
        Path game = Files.createTempDirectory("feather-game");
        Path preset = game.resolve("config/feather_remake/huds/FPS.json");
        Path cps = game.resolve("config/feather_remake/hud_configs/cps_hud.json");
        Files.createDirectories(preset.getParent());
        Files.createDirectories(cps.getParent());
        Files.writeString(preset, "{\"width\":100,\"height\":20,\"color\":-16711936,\"background\":false,\"rgbMode\":false}");
        // a truncated preset leaves its HUD as it was
        Files.writeString(preset.resolveSibling("CPS.json"), "{\"width\":100,\"height\":");
        Files.writeString(cps, "{\"x\":120,\"y\":28,\"width\":159,\"height\":27,\"scale\":1.998}");
        String out = ModRun.restart(game, List.of(), "join", "draw", "quit");
        assertTrue(Files.readString(cps).replaceAll("\\s", "").contains("\"width\":159,\"height\":27"));
        assertTrue(out.matches("(?s).*text \"FPS: \\d+\" at 1\\d\\d,16 #FF00FF00.*"), out);
        assertFalse(out.contains("fill 120,10 to"), out);
    }
}
