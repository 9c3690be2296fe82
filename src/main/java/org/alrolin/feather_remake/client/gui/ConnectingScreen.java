/*
 * Shows a connecting status screen with a bobbing title, cycling dots and a looping progress bar
 * above a row of three link buttons. method_25393 advances the shared animation clock and dot
 * counter that the render helpers read, while method_25426 resets that clock and lays out the
 * buttons. Each button either opens its LinkConfig address through openLink or, while the
 * condition in isEditingShortcut holds, opens a LinkEditScreen for its target. The render pass
 * checks that same condition to decide whether to draw the edit hint.
 */
package org.alrolin.feather_remake.client.gui;

import java.net.URI;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.config.LinkConfig;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;

public class ConnectingScreen extends class_437 {
    private static final class_2960 BG_TEXTURE = class_2960.method_60655("minecraft", "textures/gui/card.png");
    
    private static final class_2960 DISCORD_DEFAULT = class_2960.method_60655("feather_remake", "textures/gui/discord.png");
    private static final class_2960 DISCORD_HOVER = class_2960.method_60655("feather_remake", "textures/gui/discord.png");
    private static final class_2960 YT_DEFAULT = class_2960.method_60655("feather_remake", "textures/gui/youtube.png");
    private static final class_2960 YT_HOVER = class_2960.method_60655("feather_remake", "textures/gui/youtube.png");
    private static final class_2960 MODRINTH_DEFAULT = class_2960.method_60655("feather_remake", "textures/gui/modrinth.png");
    private static final class_2960 MODRINTH_HOVER = class_2960.method_60655("feather_remake", "textures/gui/modrinth.png");
    
    /**
     * Counts method_25393 calls as a float and is the shared clock for the title bob, the progress
     * fill and its highlight; method_25426 puts it back to 0.
     */
    private float screenOpenTime = 0;
    private float pulseAlpha = 0;
    private float pulseDirection = 1;
    
    private float buttonHoverAnimation = 0;
    private final float[] buttonRotations = new float[3];
    private final float[] buttonScales = new float[]{1.0f, 1.0f, 1.0f};
    
    /**
     * connectingDots cycles 0 to 3 and sets how many dots follow the status text; lastDotTime
     * starts at 0, so the first method_25393 call always advances it.
     */
    private int connectingDots = 0;
    private long lastDotTime = 0;

    public ConnectingScreen() {
        super(class_2561.method_43470("Connecting"));
    }

    /**
     * Advances animation state once per call. The dots step on wall-clock time rather than the
     * call count, so they move about every half second however often this runs.
     */
    @Override
    public void method_25393() {
        super.method_25393();
        
        screenOpenTime += 1.0f;
        
        pulseAlpha += 0.02f * pulseDirection;
        if (pulseAlpha >= 1.0f) {
            pulseAlpha = 1.0f;
            pulseDirection = -1.0f;
        } else if (pulseAlpha <= 0.3f) {
            pulseAlpha = 0.3f;
            pulseDirection = 1.0f;
        }
        
        if (System.currentTimeMillis() - lastDotTime > 500) {
            connectingDots = (connectingDots + 1) % 4;
            lastDotTime = System.currentTimeMillis();
        }
        
        for (int i = 0; i < buttonRotations.length; i++) {
            buttonRotations[i] = class_3532.method_15374((screenOpenTime + i * 20) * 0.05f) * 2.0f;
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Resets the animation clock and places three 50-pixel buttons in a centered row. The row is
     * 3*50 + 2*15 = 180 wide, so on a 400-wide screen startX is 110 and the buttons sit at x 110,
     * 175 and 240, with their tops 40 below the vertical center.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        
        screenOpenTime = 0;
        pulseAlpha = 0;
        pulseDirection = 1;
        
        // These random starting angles in [-5, 5) last only until the next method_25393 call,
        // which overwrites every entry with a sine value.
        for (int i = 0; i < buttonRotations.length; i++) {
            buttonRotations[i] = (float)(Math.random() * 10 - 5);
        }
        
        int btnSize = 50;
        int spacing = 15;
        int totalWidth = (btnSize * 3) + (spacing * 2);
        int startX = (this.field_22789 / 2) - (totalWidth / 2);
        int startY = (this.field_22790 / 2) + 40;
        
        // Each press checks isEditingShortcut at that moment: when it holds, a LinkEditScreen for
        // this button's target is opened with this screen passed in; otherwise the LinkConfig
        // address goes to openLink. The other two buttons follow the same pattern.
        this.method_37063(new TexturedButton(startX, startY, btnSize, btnSize, 0, 0, class_2561.method_43470("Join our Discord"), 
                b -> {
                    if(isEditingShortcut()) this.field_22787.method_1507(new LinkEditScreen(this, LinkEditScreen.LinkTarget.DISCORD));
                    else openLink(LinkConfig.DISCORD);
                }, DISCORD_DEFAULT, DISCORD_HOVER));

        this.method_37063(new TexturedButton(startX + btnSize + spacing, startY, btnSize, btnSize, 0, 0, class_2561.method_43470("Watch on YouTube"), 
                b -> {
                    if(isEditingShortcut()) this.field_22787.method_1507(new LinkEditScreen(this, LinkEditScreen.LinkTarget.YOUTUBE));
                    else openLink(LinkConfig.YOUTUBE);
                }, YT_DEFAULT, YT_HOVER));

        this.method_37063(new TexturedButton(startX + (btnSize + spacing) * 2, startY, btnSize, btnSize, 0, 0, class_2561.method_43470("Visit on Modrinth"), 
                b -> {
                    if(isEditingShortcut()) this.field_22787.method_1507(new LinkEditScreen(this, LinkEditScreen.LinkTarget.MODRINTH));
                    else openLink(LinkConfig.MODRINTH);
                }, MODRINTH_DEFAULT, MODRINTH_HOVER));
    }

    /**
     * Reads the same expression that method_25394 uses to decide whether the edit hint is drawn,
     * so the hint and the button behaviour follow one condition.
     */
    private boolean isEditingShortcut() {
        return class_310.method_1551().field_1690.field_1832.method_1434();
    }

    /**
     * A malformed address makes the URI constructor throw, and that or any failure inside
     * method_673 is caught and only printed, so a bad link leaves the screen unchanged.
     */
    private void openLink(String url) {
        try { 
            class_156.method_668().method_673(new URI(url)); 
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }

    /**
     * Draws the superclass background first, since this class's own method_25420 override draws
     * nothing, then the text and bar, and calls super.method_25394 last so the buttons are painted
     * over them.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        
        renderAnimatedTitle(context);
        renderConnectingStatus(context);
        renderPlatformSection(context);
        
        if (class_310.method_1551().field_1690.field_1832.method_1434()) {
            renderEditHint(context);
        }
        
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderAnimatedTitle(class_332 context) {
        // The sine scaled by 2 moves the title up to 2 pixels either way, one cycle taking about
        // 126 calls; the int cast truncates toward zero, so the offset is mostly -1, 0 or 1. The
        // text lands near h/2-48.
        float titleYOffset = class_3532.method_15374(screenOpenTime * 0.05f) * 2.0f;
        int titleY = (this.field_22790 / 2) - 60 + (int)titleYOffset;
        
        context.method_25300(this.field_22793, "Connecting to Server", this.field_22789 / 2, titleY + 12, 0xFFAAAAAA);
    }

    private void renderConnectingStatus(class_332 context) {
        // String.repeat with a count of 0 yields an empty string, so the text runs from no dots up
        // to three.
        String dots = ".".repeat(connectingDots);
        String statusText = "Establishing connection" + dots;
        
        context.method_25300(this.field_22793, statusText, this.field_22789 / 2, this.field_22790 / 2 - 20, 0xFFAAAAAA);
        
        renderProgressBar(context);
    }

    private void renderProgressBar(class_332 context) {
        int barWidth = 200;
        int barHeight = 4;
        int barX = (this.field_22789 / 2) - (barWidth / 2);
        int barY = this.field_22790 / 2;
        
        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0x44FFFFFF);
        
        // The fill fraction is (sin*0.5+0.5)*0.8, ranging 0 to 0.8, so at most 160 of the 200
        // pixels ever fill. At clock 0 the sine is 0, giving 0.4 and an 80-pixel fill.
        float progress = (class_3532.method_15374(screenOpenTime * 0.05f) * 0.5f + 0.5f) * 0.8f;
        int progressWidth = (int)(barWidth * progress);
        
        int progressColor = 0xFF4466FF;
        // Near the sine's low point the fill truncates to 0, and then both the fill and the
        // highlight are skipped.
        if (progressWidth > 0) {
            context.method_25294(barX, barY, barX + progressWidth, barY + barHeight, progressColor);
            
            // Sweeps across at 2 px per call and wraps every 100 calls. Both its edges are capped
            // at the filled width.
            int highlightPos = (int)((screenOpenTime * 2) % barWidth);
            context.method_25294(barX + Math.min(highlightPos, progressWidth), barY, barX + Math.min(highlightPos + 20, progressWidth), 
                        barY + barHeight, 0x66FFFFFF);
        }
    }

    /**
     * Labels the button row and draws a 1-pixel divider 150 wide at h/2+32, between the progress
     * bar ending at h/2+4 and the buttons starting at h/2+40.
     */
    private void renderPlatformSection(class_332 context) {
        context.method_25300(this.field_22793, "Community Platforms", this.field_22789 / 2, this.field_22790 / 2 + 20, 0xFFAAAAAA);
        
        int lineWidth = 150;
        int lineX = (this.field_22789 / 2) - (lineWidth / 2);
        int lineY = this.field_22790 / 2 + 32;
        context.method_25294(lineX, lineY, lineX + lineWidth, lineY + 1, 0x66FFFFFF);
    }

    /**
     * The hint's y of h/2+90 equals the bottom edge of the 50-pixel buttons placed at h/2+40.
     */
    private void renderEditHint(class_332 context) {
        context.method_25300(this.field_22793, 
                "Editing Mode: Click an icon to edit", 
                this.field_22789 / 2, 
                this.field_22790 / 2 + 90, 
                0xFFAAAAAA);
    }

    private void renderFloatingParticles(class_332 context) {
        for (int i = 0; i < 8; i++) {
            float particleX = this.field_22789 / 2 + class_3532.method_15374(screenOpenTime * 0.1f + i) * 100;
            float particleY = this.field_22790 / 2 + class_3532.method_15362(screenOpenTime * 0.1f + i) * 80;
            float particleSize = 1.0f + class_3532.method_15374(screenOpenTime * 0.2f + i) * 0.5f;
            int alpha = (int)((class_3532.method_15374(screenOpenTime * 0.15f + i) * 0.3f + 0.4f) * 255);
            
            context.method_25294((int)particleX, (int)particleY, 
                        (int)(particleX + particleSize), (int)(particleY + particleSize),
                        (alpha << 24) | 0xFFFFFF);
        }
    }

    @Override
    public boolean method_25421() { 
        return false; 
    }
    
    /**
     * Builds a fresh instance on each call, so the clock, dots and layout start over instead of
     * carrying state from an earlier instance.
     */
    public static void open() {
        class_310.method_1551().method_1507(new ConnectingScreen());
    }
    
    private class AnimatedTexturedButton extends TexturedButton {
        private final int buttonIndex;
        private float hoverProgress = 0.0f;
        
        public AnimatedTexturedButton(int x, int y, int width, int height, int u, int v, class_2561 message, class_4185.class_4241 onPress, 
                                     class_2960 textureDef, class_2960 textureHover, int buttonIndex) {
            super(x, y, width, height, u, v, message, onPress, textureDef, textureHover);
            this.buttonIndex = buttonIndex;
        }
        
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            if (method_49606()) {
                hoverProgress = Math.min(hoverProgress + 0.1f, 1.0f);
            } else {
                hoverProgress = Math.max(hoverProgress - 0.1f, 0.0f);
            }
            
            float scale = 1.0f + hoverProgress * 0.1f;
            float rotation = buttonRotations[buttonIndex] * (1.0f + hoverProgress * 0.5f);
            
            context.method_51448().pushMatrix();
            context.method_51448().translate(method_46426() + method_25368() / 2, method_46427() + method_25364() / 2);
            context.method_51448().scale(scale, scale);
            context.method_51448().translate(-method_25368() / 2, -method_25364() / 2);
            
            if (hoverProgress > 0.0f) {
                int glowAlpha = (int)(hoverProgress * 80);
                context.method_25294(0, 0, method_25368(), method_25364(), (glowAlpha << 24) | 0x4466FF);
            }
            
            super.method_48579(context, mouseX, mouseY, delta);
            context.method_51448().popMatrix();
            
            if (method_49606() && method_25369() != null && !method_25369().getString().isEmpty()) {
            }
        }
    }
}
