// Stand-in for Minecraft's NBT Tag: the common type of saved values.
package net.minecraft.nbt;

public interface Tag {}
