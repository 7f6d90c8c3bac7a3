/*
 * JUnit cases that drive StepAssistHandler through ExampleHost's helpers. Each case starts with no
 * saved config, a freshly loaded mod, this case's player as the local one, and a controls screen
 * holding one options list with the auto-jump button, so listener 1 is the step button and
 * listener 2 the fence button.
 */
package com.example.examplemod;

import static com.example.examplemod.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StepAssistHandlerTest {
    /**
     * Must match the path the ModContainer stub builds for a client config,
     * config/<modid>-client.toml.
     */
    private static final Path CONFIG = Path.of("config/stepupplus-client.toml");
    /**
     * JUnit makes a new instance per case, so these start fresh; the screen's width stays 0.
     */
    private final Screen screen = new ControlsScreen();
    private final Player player = new Player(new Level(true));
    private final Button autoJump = button(Component.literal("Auto-Jump: OFF"), 60);
    private Button step, fence;

    @BeforeEach
    void openControls() throws Exception {
        // Deleted before load so both options start at their default, off.
        Files.deleteIfExists(CONFIG);
        load();
        Minecraft.getInstance().player = player;
        screen.height = 240;
        var listeners = open(screen, options(autoJump));
        step = (Button) listeners.get(1);
        fence = (Button) listeners.get(2);
    }

    private String placed() {
        return step.getX() + " " + step.getY() + " " + step.visible + " " + fence.getX() + " " + fence.getY() + " " + fence.visible;
    }

    @Test
    void loadsModIdAndSavedConfig() throws Exception {
        var mods = getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes();
        assertTrue(new String(mods).contains("modId = \"" + ExampleMod.MODID + "\""));
        Files.writeString(CONFIG, "stepAssistEnabled = true");
        load();
        assertEquals("Step-Assist: On", label(open(screen, options(autoJump)).get(1)));
    }

    @Test
    void controlsScreenDisablesFirstAutoJumpAndAddsButtons() {
        assertFalse(autoJump.active);
        // Step sits under auto-jump with a gap of 4, 60 + 20 + 4 = 84, and fence 24 lower at 108,
        // both at auto-jump's x.
        assertEquals("85 84 true 85 108 true", placed());
        assertEquals(List.of(150, 20, 150, 20), List.of(step.getWidth(), step.getHeight(), fence.getWidth(), fence.getHeight()));
        assertEquals("Step-Assist: Off Jump-over-Fence: Off", label(step) + " " + label(fence));
        // Matched by its translation key, which the stub shows as the key itself.
        Button byKey = button(Component.translatable("options.autoJump"), 60);
        Button second = button(autoJump.getMessage(), 60);
        // Both buttons match, yet only two buttons are added and only the first one, byKey, is
        // disabled.
        assertEquals(4, open(screen, byKey, second).size());
        // A screen that is not the controls screen gets nothing, and so does a controls screen
        // without an auto-jump button.
        assertEquals(1, open(new Screen(), second).size());
        assertEquals(1, open(screen, step).size());
        assertEquals(List.of(false, true), List.of(byKey.active, second.active));
    }

    @Test
    void stepAssistTogglesAndFollowsTicks() throws Exception {
        step.onPress();
        assertEquals("Step-Assist: On", label(step));
        assertTrue(Files.readString(CONFIG).contains("stepAssistEnabled = true"));
        // The local player changes at once: 0.6 + 0.5.
        assertEquals(1.1, player.getAttribute(Attributes.STEP_HEIGHT).getValue());
        assertEquals(0.6, tick(new Player(new Level(true))));
        Player local;
        Minecraft.getInstance().player = local = new Player(new Level(false));
        // A local player on a server-side level keeps the default.
        assertEquals(0.6, tick(local));
        Minecraft.getInstance().player = local = new Player(new Level(true));
        // A 0.3 modifier is put under the mod's own id beforehand; after two ticks the value is
        // 1.1, so the 0.3 is gone and ticks do not stack.
        local.getAttribute(Attributes.STEP_HEIGHT).addTransientModifier(new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "fence_jump_bonus"), 0.3, AttributeModifier.Operation.ADD_VALUE));
        tick(local);
        assertEquals(1.1, tick(local));
        step.onPress();
        assertEquals(0.6, local.getAttribute(Attributes.STEP_HEIGHT).getValue());
    }

    @Test
    void jumpOverFenceRaisesOnlyTheLocalJump() throws Exception {
        assertEquals("0.2 0.42 -0.1", jump(player));
        fence.onPress();
        assertEquals("Jump-over-Fence: On", label(fence));
        assertTrue(Files.readString(CONFIG).contains("fenceJumpEnabled = true"));
        // Only y rises, 0.42 + 0.1.
        assertEquals("0.2 0.52 -0.1", jump(player));
        // Other players, and the local one on a server-side level, jump as usual.
        assertEquals("0.2 0.42 -0.1", jump(new Player(new Level(true))));
        Minecraft.getInstance().player = new Player(new Level(false));
        assertEquals("0.2 0.42 -0.1", jump(Minecraft.getInstance().player));
    }

    private String frame(Screen target, int y) {
        autoJump.setY(y);
        render(target, new GuiGraphics());
        return placed();
    }

    @Test
    void buttonsFollowAutoJump() {
        autoJump.setX(90);
        // The buttons take auto-jump's x, and its y + 24 and y + 48.
        assertEquals("90 124 true 90 148 true", frame(screen, 100));
        // At auto-jump y 20 both buttons are placed but hidden.
        assertEquals("90 44 false 90 68 false", frame(screen, 20));
        // With screen height 240, a button at 196 shows while one at 220 is hidden, here and in
        // the next frame.
        assertEquals("90 196 true 90 220 false", frame(screen, 172));
        assertEquals("90 220 false 90 244 false", frame(screen, 196));
        autoJump.visible = false;
        assertEquals("90 124 false 90 148 false", frame(screen, 100));
        assertEquals("90 124 false 90 148 false", frame(new Screen(), 50));
    }

    @Test
    void drawsClippedCrossOverVisibleAutoJump() {
        var calls = new java.util.ArrayList<String>();
        GuiGraphics graphics = new GuiGraphics() {
            public void enableScissor(int minX, int minY, int maxX, int maxY) { calls.add(minX + " " + minY + " " + maxX + " " + maxY); }
            public void disableScissor() { calls.add("end"); }
            public void fill(int minX, int minY, int maxX, int maxY, int color) { calls.add(Integer.toHexString(color)); }
        };
        render(screen, graphics);
        // The scissor box is auto-jump's x, y, x + width, y + height; six fills are drawn inside
        // it, then the scissor ends.
        assertEquals(List.of("85 60 235 80", "ccff0000", "33ff0000", "33ff0000", "ccff0000", "33ff0000", "33ff0000", "end"), calls);
        autoJump.visible = false;
        render(screen, graphics);
        assertEquals(8, calls.size());
    }
}
