/*
 * Builds a form with a URL field, prefilled from whichever LinkConfig entry the LinkTarget
 * selects, and a password field. Save and Cancel buttons both return to the parent screen. Save
 * compares the typed password with EDIT_PASSWORD and, on a match, trims the URL, stores it in the
 * chosen field and calls LinkConfig.save. In this class, getCurrentLink and setCurrentLink are the
 * only places that map targets to fields, so a new target needs the enum and both switches
 * extended.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.alrolin.feather_remake.client.config.LinkConfig;

/**
 * Password-protected editor for the links stored in LinkConfig.
 *
 * Type enum:
 *   DISCORD  → LinkConfig.DISCORD
 *   YOUTUBE  → LinkConfig.YOUTUBE
 *   MODRINTH → LinkConfig.MODRINTH
 */
public class LinkEditScreen extends class_437 {
    public enum LinkTarget { DISCORD, YOUTUBE, MODRINTH }

    private final class_437 parent;
    private final LinkTarget target;

    /**
     * Both fields are created in init and read by the Save lambda at click time, not when the
     * button is built.
     */
    private class_342 urlField;
    private class_342 pwdField;

    // Change this to set your password
    private static final String EDIT_PASSWORD = "YOUR_EDIT_PASSWORD";

    public LinkEditScreen(class_437 parent, LinkTarget target) {
        super(class_2561.method_43470("Edit link"));
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // no background
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int cx = this.field_22789 / 2;
        int y  = this.field_22790 / 2 - 30;

        // Read once per init to prefill the URL field.
        String current = getCurrentLink();
        urlField = new class_342(this.field_22793, cx - 140, y, 280, 20, class_2561.method_43470("URL"));
        urlField.method_1880(256);  // setMaxLength; the default of 32 would cut longer links
        urlField.method_1852(current);
        this.method_37063(urlField);

        pwdField = new class_342(this.field_22793, cx - 140, y + 26, 280, 20, class_2561.method_43470("Password"));
        pwdField.method_1880(128);  // setMaxLength
        pwdField.method_1852("");
        pwdField.method_1887(EDIT_PASSWORD.replaceAll(".", "*"));  // setSuggestion
        pwdField.method_1856(true);
        this.method_37063(pwdField);

        // SAVE
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> {
            // An empty EDIT_PASSWORD skips the check; otherwise the typed text must match exactly.
            // On a mismatch a chat message is added and the lambda returns, leaving LinkConfig and
            // the screen untouched.
            if (!EDIT_PASSWORD.isEmpty()) {
                String entered = pwdField.method_1882();
                if (!EDIT_PASSWORD.equals(entered)) {
                    class_310.method_1551().field_1705.method_1743()
                            .method_1812(class_2561.method_43470("Wrong password — changes not saved."));
                    return;
                }
            }
            // Trimming removes surrounding whitespace; an empty result is stored as it is, since
            // no URL check is made.
            String newUrl = urlField.method_1882().trim();
            setCurrentLink(newUrl);
            LinkConfig.save();
            // The parent is shown only after the value is stored and saved.
            this.field_22787.method_1507(parent);
        }).method_46434(cx - 100, y + 60, 80, 20).method_46431());

        // CANCEL
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn ->
                this.field_22787.method_1507(parent)
        ).method_46434(cx + 20, y + 60, 80, 20).method_46431());
    }

    private String getCurrentLink() {
        // A switch expression over an enum must cover every constant, so a new LinkTarget without
        // a case here fails to compile.
        return switch (target) {
            case DISCORD  -> LinkConfig.DISCORD;
            case YOUTUBE  -> LinkConfig.YOUTUBE;
            case MODRINTH -> LinkConfig.MODRINTH;
        };
    }

    private void setCurrentLink(String url) {
        // A switch statement over an enum has no such check, so a new LinkTarget without a case
        // here would silently store nothing.
        switch (target) {
            case DISCORD  -> LinkConfig.DISCORD  = url;
            case YOUTUBE  -> LinkConfig.YOUTUBE  = url;
            case MODRINTH -> LinkConfig.MODRINTH = url;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn before super, so the fields and buttons render above it.
        context.method_25300(this.field_22793, "Edit link (hidden editor)",
                this.field_22789 / 2, this.field_22790 / 2 - 60, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderBackground(class_4587 matrices) {}

    /**
     * Returning false here (shouldPause) means the game keeps running while this editor is open.
     */
    @Override
    public boolean method_25421() { return false; }
}
