// Stand-in for Minecraft's Entity: something in a level with a position, a look direction and an id.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_213877_() { return removed; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** Yaw and pitch in degrees: yaw 0 looks south (+z), pitch 90 looks straight down. */
    public void setRot(float yaw, float pitch) { this.yRot = yaw; this.xRot = pitch; }

    protected double eyeHeight() { return 0.85; }

    public Vec3 m_146892_() { return new Vec3(x, y + eyeHeight(), z); }

    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Takes the entity out of its level for good. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
    }
}
