// Stand-in for Minecraft's RenderSystem: there is no renderer, so shader and colour settings go nowhere.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    private RenderSystem() {}

    public static void setShader(Supplier<?> shader) {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
