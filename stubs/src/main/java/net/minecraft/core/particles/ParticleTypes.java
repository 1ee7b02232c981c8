// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod shows, named by their field.
package net.minecraft.core.particles;

/**
 * Records named after their fields and equal by name; Minecraft's are registered particle-type
 * objects.
 */
public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("f_123744_");
    public static final ParticleOptions f_123745_ = new ParticleOptions("f_123745_");
    public static final ParticleOptions f_123747_ = new ParticleOptions("f_123747_");
    public static final ParticleOptions f_123748_ = new ParticleOptions("f_123748_");
    public static final ParticleOptions f_123750_ = new ParticleOptions("f_123750_");
    public static final ParticleOptions f_123756_ = new ParticleOptions("f_123756_");
    public static final ParticleOptions f_123762_ = new ParticleOptions("f_123762_");
    public static final ParticleOptions f_123767_ = new ParticleOptions("f_123767_");
    public static final ParticleOptions f_123792_ = new ParticleOptions("f_123792_");
    public static final ParticleOptions f_123799_ = new ParticleOptions("f_123799_");
    public static final ParticleOptions f_123810_ = new ParticleOptions("f_123810_");
    public static final ParticleOptions f_123813_ = new ParticleOptions("f_123813_");

    private ParticleTypes() {}
}
