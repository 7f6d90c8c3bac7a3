// Minecraft stand-in.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public record Component(ComponentContents getContents) {
    public static Component literal(String text) { return new Component(() -> text); }
    public static Component translatable(String key) { return new Component(new TranslatableContents(key)); }
    public String getString() { return getContents.getString(); }
}
