// Minecraft stand-in.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey) implements ComponentContents {
    // No translations are loaded: a key shows as itself.
    @Override
    public String getString() { return getKey; }
}
