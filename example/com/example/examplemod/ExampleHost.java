// Plays the host's part: loads the mod, then posts the events a player meets.
package com.example.examplemod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Builds the mod and a game event bus with StepAssistHandler on it, then stages a controls screen
 * and posts screen, tick and jump events to it, printing each widget's place and state and the
 * step height and jump motion that result. Every helper posts on the static gameBus, so load must
 * run before any of them; the tests import these helpers and call load before each case.
 */
public class ExampleHost {
    static IEventBus gameBus;

    public static void main(String[] args) {
        load();
        Player player = new Player(new Level(true));
        Minecraft.getInstance().player = player;
        ControlsScreen screen = new ControlsScreen();
        screen.width = 320;
        screen.height = 240;
        Button autoJump = button(Component.literal("Auto-Jump: OFF"), 60);
        // Done sits at index 0 and the options list at 1, so the step and fence buttons the
        // handler appends land at 2 and 3.
        var listeners = open(screen, button(Component.literal("Done"), 210), options(autoJump));
        render(screen, new GuiGraphics());
        for (var listener : listeners) {
            // The options list is no widget, so the auto-jump button it holds is printed in its
            // place.
            var widget = listener instanceof AbstractWidget w ? w : autoJump;
            System.out.printf("%-20s x=%d y=%d width=%d active=%b visible=%b%n", label(widget),
                    widget.getX(), widget.getY(), widget.getWidth(), widget.active, widget.visible);
        }

        Button step = (Button) listeners.get(2);
        // The tests expect step height 1.1 after this, the default 0.6 plus 0.5.
        step.onPress();
        System.out.println("Step height " + tick(player) + ", " + label(step));
        Button fence = (Button) listeners.get(3);
        fence.onPress();
        System.out.println("Jump motion " + jump(player) + ", " + label(fence));
    }

    // As NeoForge loads the mod.
    static void load() {
        new ExampleMod(BusBuilder.builder().build(), new ModContainer(ExampleMod.MODID));
        // A fresh bus on each call keeps handlers registered by earlier loads off it.
        gameBus = BusBuilder.builder().build();
        // Registering the class hands the bus its static handler methods.
        gameBus.register(StepAssistHandler.class);
    }

    static String label(Object widget) {
        // Throws ClassCastException for a listener that is not a widget.
        return ((AbstractWidget) widget).getMessage().getString();
    }

    static Button button(Component label, int y) {
        return Button.builder(label, button -> { }).bounds(85, y, 150, 20).build();
    }

    static ContainerObjectSelectionList<?> options(Button option) {
        var list = new ContainerObjectSelectionList<Object>();
        list.children().add(new ContainerObjectSelectionList.Entry<>() {
            public List<Button> children() { return List.of(option); }
        });
        return list;
    }

    static List<GuiEventListener> open(Screen screen, GuiEventListener... listeners) {
        // Copied because List.of is immutable and the handler appends to this very list, which is
        // then returned.
        List<GuiEventListener> list = new ArrayList<>(List.of(listeners));
        gameBus.post(new ScreenEvent.Init.Post(screen, list));
        return list;
    }

    static void render(Screen screen, GuiGraphics graphics) {
        // Pre is posted before Post, as within one frame.
        gameBus.post(new ScreenEvent.Render.Pre(screen, graphics));
        gameBus.post(new ScreenEvent.Render.Post(screen, graphics));
    }

    // Gives the step height after the tick.
    static double tick(Player player) {
        gameBus.post(new PlayerTickEvent.Post(player));
        return player.getAttribute(Attributes.STEP_HEIGHT).getValue();
    }

    // Jumps with the game's jump motion; gives the motion after the event.
    static String jump(Player player) {
        // The tests expect only y to change, to 0.52, and only for the local client player with
        // Jump-over-Fence on.
        player.setDeltaMovement(0.2, 0.42, -0.1);
        gameBus.post(new LivingEvent.LivingJumpEvent(player));
        var motion = player.getDeltaMovement();
        return motion.x + " " + motion.y + " " + motion.z;
    }
}
