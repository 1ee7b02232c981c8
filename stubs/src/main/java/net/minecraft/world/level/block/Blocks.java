// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names (plus stone for the host), with plain strength and solidity.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().air()); // air
    public static final Block f_50627_ = new Block(Properties.m_284310_().air()); // cave air
    public static final Block f_50626_ = new Block(Properties.m_284310_().air()); // void air
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)); // stone
    public static final Block f_50166_ = new DoorBlock(Properties.m_284310_().m_60913_(5.0F, 5.0F).noCollission()); // iron door
    public static final Block f_50083_ = new Block(Properties.m_284310_().m_60913_(0.0F, 0.0F).noCollission()); // fire
    public static final Block f_50125_ = new Block(Properties.m_284310_().m_60913_(0.1F, 0.1F).noCollission()); // snow layer
    public static final Block f_50034_ = new Block(Properties.m_284310_().m_60913_(0.0F, 0.0F).noCollission()); // grass
    public static final Block f_50141_ = new Block(Properties.m_284310_().m_60913_(0.3F, 0.3F).m_60953_(state -> 15)); // glowstone
    public static final Block f_50268_ = new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F)); // emerald block

    private Blocks() {}
}
