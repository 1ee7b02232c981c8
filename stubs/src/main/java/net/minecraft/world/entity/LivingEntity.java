// Stand-in for Minecraft's LivingEntity: health, healing and damage; dead at zero health.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = m_21233_();

    public LivingEntity(Level level) { super(level); }

    public float m_21233_() { return 20.0F; }
    public float getHealth() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public boolean isDeadOrDying() { return health <= 0.0F; }

    public void m_5634_(float amount) {
        if (!isDeadOrDying()) m_21153_(health + amount);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        m_21153_(health - amount);
        return true;
    }

    /** Tells watchers that the item in this hand broke; nothing watches in this stand-in. */
    public void m_21190_(InteractionHand hand) {}
}
