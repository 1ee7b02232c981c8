// Stand-in for Minecraft's MapColor: the map colours the mod's blocks use, named by their field.
package net.minecraft.world.level.material;

public record MapColor(String name) {
    public static final MapColor f_283906_ = new MapColor("f_283906_");
    public static final MapColor f_283913_ = new MapColor("f_283913_");
    public static final MapColor f_283947_ = new MapColor("f_283947_");
}
