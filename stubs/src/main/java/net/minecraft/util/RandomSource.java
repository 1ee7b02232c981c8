// Stand-in for Minecraft's RandomSource: random numbers for a level.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public double m_188500_() { return random.nextDouble(); }
    public void m_188584_(long seed) { random.setSeed(seed); }
}
