// Stand-in for Minecraft's IntTag: one saved int (booleans are kept as 0/1).
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public int getAsInt() { return value; }
}
