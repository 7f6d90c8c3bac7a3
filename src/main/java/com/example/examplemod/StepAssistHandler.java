/*
 * Adds step-assist and fence-jump toggles to the controls options screen and applies them to the
 * local player. When that screen initializes, the handler finds the auto-jump or step-assistance
 * button, disables it and adds two toggle buttons below it. Render hooks keep those buttons
 * following the original button and draw a cross over it. The toggles live in static flags that
 * are mirrored into Config and saved on each click. A per-tick hook keeps a step-height modifier
 * in line with the step flag, and a jump hook replaces the local player's vertical jump speed when
 * the fence flag is set.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = ExampleMod.MODID, value = Dist.CLIENT)
public class StepAssistHandler {
    // Legacy fence-jump modifier ID, removed from the player if still present
    private static final ResourceLocation FENCE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "fence_jump_bonus");
    /**
     * Identifies the step modifier so applyStepHeight can test for, add and remove exactly this
     * one without touching other modifiers on the attribute.
     */
    private static final ResourceLocation STEP_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "step_assist_bonus");
            
    /**
     * Copies of the two config values, reloaded on every screen init and flipped by the buttons;
     * the tick and jump hooks read these rather than Config.
     */
    private static boolean stepAssistEnabled = false;
    private static boolean fenceJumpEnabled = false;
    /**
     * Widget state from the latest screen init, cleared at the start of each init so the render
     * hooks never move or draw over widgets from an earlier screen.
     */
    private static AbstractWidget targetButton = null;
    private static Button stepButton = null;
    private static Button fenceButton = null;
    /**
     * The render hooks compare against this so they act only on the screen whose init created the
     * buttons.
     */
    private static Screen activeScreen = null;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // This reset runs for every screen, not just the controls screen, so opening another
        // screen leaves targetButton null and the render hooks idle.
        targetButton = null;
        stepButton = null;
        fenceButton = null;
        activeScreen = event.getScreen();

        // Load from config
        stepAssistEnabled = Config.STEP_ASSIST_ENABLED.get();
        fenceJumpEnabled = Config.FENCE_JUMP_ENABLED.get();

        // Widgets are gathered from the top-level listeners and also from the children of each row
        // in scrolling option lists, so buttons nested in list rows are found too.
        if (isTargetScreen(activeScreen)) {
            List<AbstractWidget> allWidgets = new ArrayList<>();
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof AbstractWidget widget) allWidgets.add(widget);
                if (listener instanceof ContainerObjectSelectionList<?> list) {
                    for (var entry : list.children()) {
                        if (entry instanceof ContainerObjectSelectionList.Entry<?> objEntry) {
                            for (GuiEventListener child : objEntry.children()) {
                                if (child instanceof AbstractWidget widget) allWidgets.add(widget);
                            }
                        }
                    }
                }
            }

            // Only the first matching widget is used; the break stops a second match from adding
            // another pair of buttons.
            for (AbstractWidget widget : allWidgets) {
                if (isAutoJumpOrStepAssistButton(widget)) {
                    targetButton = widget;
                    // The original button stays in place but can no longer be clicked, and
                    // onScreenRenderPost draws a cross over it.
                    widget.active = false;

                    // Step-Assist Button
                    stepButton = Button.builder(getStepButtonMessage(), button -> {
                                // Each click flips the flag, saves it, relabels the button and
                                // applies step height at once rather than waiting for the next
                                // tick; applyStepHeight returns early when the player is null
                                // because no world is loaded.
                                stepAssistEnabled = !stepAssistEnabled;
                                Config.STEP_ASSIST_ENABLED.set(stepAssistEnabled);
                                Config.SPEC.save(); // Save immediately
                                button.setMessage(getStepButtonMessage());
                                applyStepHeight(Minecraft.getInstance().player);
                            })
                            .bounds(widget.getX(), widget.getY() + 24, widget.getWidth(), widget.getHeight())
                            .build();

                    // Jump-over-Fence Button
                    fenceButton = Button.builder(getFenceButtonMessage(), button -> {
                                fenceJumpEnabled = !fenceJumpEnabled;
                                Config.FENCE_JUMP_ENABLED.set(fenceJumpEnabled);
                                Config.SPEC.save(); // Save immediately
                                // No player update is needed here, because onPlayerJump reads the
                                // flag at each jump.
                                button.setMessage(getFenceButtonMessage());
                            })
                            .bounds(widget.getX(), widget.getY() + 48, widget.getWidth(), widget.getHeight())
                            .build();

                    // Adding the buttons through the event makes them part of the screen, so they
                    // render and receive clicks.
                    event.addListener(stepButton);
                    event.addListener(fenceButton);
                    break; 
                }
            }
        }
    }

    private static boolean isTargetScreen(Screen screen) {
        return screen instanceof net.minecraft.client.gui.screens.options.controls.ControlsScreen;
    }

    private static boolean isAutoJumpOrStepAssistButton(AbstractWidget widget) {
        // Matching the translation key works in any language, and the case-sensitive key test
        // comes first; the lowercased text checks cover labels that are not translatable or use
        // other keys.
        Component component = widget.getMessage();
        String text = component.getString().toLowerCase();
        if (component.getContents() instanceof net.minecraft.network.chat.contents.TranslatableContents translatable) {
            String key = translatable.getKey();
            if (key.contains("autoJump") || key.contains("stepAssistance")) return true;
        }
        return text.contains("auto-jump") || text.contains("auto jump") || text.contains("autom. sprung") || text.contains("step assistance");
    }

    private static Component getStepButtonMessage() {
        return Component.literal("Step-Assist: " + (stepAssistEnabled ? "On" : "Off"));
    }

    private static Component getFenceButtonMessage() {
        return Component.literal("Jump-over-Fence: " + (fenceJumpEnabled ? "On" : "Off"));
    }

    @SubscribeEvent
    public static void onScreenRenderPre(ScreenEvent.Render.Pre event) {
        // Runs every frame because the original button may move, for example when its list
        // scrolls, so the new buttons are anchored again 24 and 48 pixels below it.
        if (targetButton != null && event.getScreen() == activeScreen) {
            if (stepButton != null) {
                stepButton.setX(targetButton.getX());
                stepButton.setY(targetButton.getY() + 24);
                // Keeps the step button's top between 20 pixels from the top and 20 from the
                // bottom: with a screen height of 240 it shows only while the target's Y is 21 to
                // 195, so its own Y stays at or below 219.
                stepButton.visible = targetButton.visible && targetButton.getY() > 20 && targetButton.getY() < (activeScreen.height - 44);
            }
            if (fenceButton != null) {
                fenceButton.setX(targetButton.getX());
                fenceButton.setY(targetButton.getY() + 48);
                // Same bound shifted by the extra 24 pixels: with a height of 240 the target's Y
                // must stay under 172, keeping the fence button's Y at most 219.
                fenceButton.visible = targetButton.visible && targetButton.getY() > 20 && targetButton.getY() < (activeScreen.height - 68);
            }
        }
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        // Runs after the screen has rendered, so the cross is drawn on top of the disabled button,
        // and it is skipped while that button is not visible.
        if (targetButton != null && targetButton.visible && event.getScreen() == activeScreen) {
            drawUltraSmoothCross(event.getGuiGraphics(), targetButton);
        }
    }

    private static void drawUltraSmoothCross(net.minecraft.client.gui.GuiGraphics guiGraphics, AbstractWidget widget) {
        int x = widget.getX();
        int y = widget.getY();
        int w = widget.getWidth();
        int h = widget.getHeight();
        // The scissor clips both lines to the button's rectangle, so the parts of the thick,
        // rotated bars that pass the corners are cut off.
        guiGraphics.enableScissor(x, y, x + w, y + h);
        float cx = x + w / 2f;
        float cy = y + h / 2f;
        // Angle and length of the button's diagonal: for a 150 by 20 button, atan2(20, 150) is
        // about 7.6 degrees and sqrt(22900) is about 151.3, so lines at plus and minus that angle
        // join opposite corners.
        float angle = (float) Math.toDegrees(Math.atan2(h, w));
        float len = (float) Math.sqrt(w * w + h * h);
        drawSmoothLine(guiGraphics, cx, cy, len, angle);
        drawSmoothLine(guiGraphics, cx, cy, len, -angle);
        guiGraphics.disableScissor();
    }

    private static void drawSmoothLine(net.minecraft.client.gui.GuiGraphics g, float cx, float cy, float len, float angle) {
        g.pose().pushPose();
        // Moving the origin to the center lets each line be drawn as a horizontal strip centered
        // on zero and then rotated, and the z of 500 lifts it in front of the button.
        g.pose().translate(cx, cy, 500);
        g.pose().mulPose(com.mojang.math.Axis.ZP.rotationDegrees(angle));
        // The middle one-pixel row has a higher alpha than the rows just above and below it,
        // giving the three-pixel line soft edges; the int casts drop the fraction of each
        // half-length.
        g.fill((int)(-len / 2), 0, (int)(len / 2), 1, 0xCCFF0000); 
        g.fill((int)(-len / 2), -1, (int)(len / 2), 0, 0x33FF0000);
        g.fill((int)(-len / 2), 1, (int)(len / 2), 2, 0x33FF0000);
        // Popping the pose restores the matrix, so the second line and later rendering are not
        // rotated or shifted.
        g.pose().popPose();
    }

    @SubscribeEvent
    public static void onPlayerJump(net.neoforged.neoforge.event.entity.living.LivingEvent.LivingJumpEvent event) {
        if (fenceJumpEnabled && event.getEntity() instanceof Player player) {
            // Only modify motion for the local player on the client side
            if (player.level().isClientSide && player == Minecraft.getInstance().player) {
                // Horizontal motion is kept and the vertical speed is replaced by a fixed value,
                // not added to, so every jump starts at the same speed.
                net.minecraft.world.phys.Vec3 delta = player.getDeltaMovement();
                // Override the vertical jump velocity
                player.setDeltaMovement(delta.x, 0.52, delta.z);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(net.neoforged.neoforge.event.tick.PlayerTickEvent.Post event) {
        // Only apply to local player on client side
        if (event.getEntity().level().isClientSide && event.getEntity() == Minecraft.getInstance().player) {
            // Applied every tick so the modifier follows the flag even when the local player
            // object is replaced.
            applyStepHeight(event.getEntity());
        }
    }

    private static void applyStepHeight(Player player) {
        if (player == null) return;
        var stepAttr = player.getAttribute(Attributes.STEP_HEIGHT);
        if (stepAttr != null) {
            // Remove the legacy fence-jump modifier if present
            if (stepAttr.getModifier(FENCE_MODIFIER_ID) != null) {
                stepAttr.removeModifier(FENCE_MODIFIER_ID);
            }

            // Checking first makes this idempotent, so calling it on every tick never stacks
            // modifiers: the attribute gains 0.5 once and stays there.
            boolean hasStep = stepAttr.getModifier(STEP_MODIFIER_ID) != null;
            
            if (stepAssistEnabled) {
                // A transient modifier is not saved with the player, so the bonus lasts only while
                // this handler keeps it applied.
                if (!hasStep) {
                    // Add half a block of step height
                    stepAttr.addTransientModifier(new AttributeModifier(STEP_MODIFIER_ID, 0.5,
                            AttributeModifier.Operation.ADD_VALUE));
                }
            } else {
                // When disabled, the bonus is removed only if present, returning step height to
                // its value without this modifier.
                if (hasStep) {
                    stepAttr.removeModifier(STEP_MODIFIER_ID);
                }
            }
        }
    }
}
