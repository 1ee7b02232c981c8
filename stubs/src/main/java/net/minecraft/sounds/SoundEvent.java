// Stand-in for Minecraft's SoundEvent: a named sound; levels record the ones they play.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
