// Stand-in for Minecraft's DamageSources: the two sources the mod deals, named by their method.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("m_269425_"); }
    public DamageSource m_269387_() { return new DamageSource("m_269387_"); }
}
