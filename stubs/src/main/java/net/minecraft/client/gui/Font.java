// Stand-in for Minecraft's Font: measures text at a fixed 6 px a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92852_(Component text) { return text.getString().length() * 6; }
}
