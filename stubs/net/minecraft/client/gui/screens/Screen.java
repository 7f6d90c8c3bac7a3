// Minecraft stand-in.
package net.minecraft.client.gui.screens;

/**
 * Concrete and untitled here; Minecraft's Screen is abstract.
 */
public class Screen {
    public int width;
    public int height;
}
