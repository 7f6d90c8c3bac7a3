// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private final Level level;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    // The only attribute; a player has it.
    protected AttributeInstance stepHeight;

    public LivingEntity(Level level) { this.level = level; }

    public Level level() { return level; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * The argument is ignored: every attribute gives the step-height instance, unlike Minecraft.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return stepHeight; }
}
