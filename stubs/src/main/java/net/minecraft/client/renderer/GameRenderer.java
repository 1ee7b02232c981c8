// Stand-in for Minecraft's GameRenderer: names the shader a screen asks for (nothing renders with it).
package net.minecraft.client.renderer;

public final class GameRenderer {
    private GameRenderer() {}

    public static String m_172817_() { return "position_tex"; }
}
