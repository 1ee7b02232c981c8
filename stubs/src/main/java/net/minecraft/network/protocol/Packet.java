// Stand-in for Minecraft's network Packet: a message meant for a listener of type T.
package net.minecraft.network.protocol;

public interface Packet<T> {}
