// Minecraft stand-in: draws nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    /**
     * Scissor and fill draw nothing, unlike Minecraft's.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) { }
    public void disableScissor() { }
    public void fill(int minX, int minY, int maxX, int maxY, int color) { }
}
