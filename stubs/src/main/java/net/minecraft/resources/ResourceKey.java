// Stand-in for Minecraft's ResourceKey: here only the name of a registry, such as "creative_mode_tab".
package net.minecraft.resources;

public record ResourceKey<T>(String name) {
}
