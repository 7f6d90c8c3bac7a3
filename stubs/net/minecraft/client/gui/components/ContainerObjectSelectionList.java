// Minecraft stand-in.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * Concrete here; Minecraft's ContainerObjectSelectionList is abstract.
 */
public class ContainerObjectSelectionList<E> implements GuiEventListener {
    private final List<E> children = new ArrayList<>();

    public List<E> children() { return children; }

    public abstract static class Entry<E> {
        public abstract List<? extends GuiEventListener> children();
    }
}
