// Stand-in for Minecraft's network Connection: a plain handle passed along with received packets.
package net.minecraft.network;

public class Connection {}
