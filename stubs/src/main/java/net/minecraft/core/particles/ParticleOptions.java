// Stand-in for Minecraft's particle options: a named particle kind; levels record the ones they show.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}
