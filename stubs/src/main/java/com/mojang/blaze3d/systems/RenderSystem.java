// Stand-in for Minecraft's RenderSystem: renders nothing, keeps the last shader and colour set.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static Object shader;
    public static float[] shaderColor = {1, 1, 1, 1};

    private RenderSystem() {}

    public static void setShader(Supplier<?> supplier) { shader = supplier.get(); }

    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }
}
