// Stand-in for Minecraft's StringTag: one saved string.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {}
