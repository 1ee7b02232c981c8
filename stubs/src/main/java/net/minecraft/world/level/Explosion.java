// Stand-in for Minecraft's Explosion, a plain one: explode() collects the non-air blocks within the radius,
// finalizeExplosion() sets them to air through the level (so their own hooks run) and, with fire, lights some.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;

public class Explosion {
    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }

    private final Level level;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    /** The source, damage source and damage calculator are not used by this stand-in. */
    public Explosion(Level level, Entity source, DamageSource damageSource, Object damageCalculator,
                     double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
    }

    public void m_46061_() {
        toBlow.clear();
        level.getBlocks().forEach((pos, state) -> {
            double dx = pos.m_123341_() + 0.5 - x, dy = pos.m_123342_() + 0.5 - y, dz = pos.m_123343_() + 0.5 - z;
            if (!state.m_60795_() && dx * dx + dy * dy + dz * dz <= radius * radius) toBlow.add(pos);
        });
    }

    public void m_46075_(boolean spawnParticles) {
        if (blockInteraction == BlockInteraction.KEEP) return;
        for (BlockPos pos : toBlow) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (!fire) return;
        for (BlockPos pos : toBlow) {
            if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_280296_() && level.f_46441_.m_188500_() < 1.0 / 3) {
                level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
            }
        }
    }
}
