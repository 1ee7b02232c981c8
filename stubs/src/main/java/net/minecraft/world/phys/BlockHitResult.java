// Stand-in for Minecraft's BlockHitResult: the block a ray hit (BLOCK) or the end of a ray that hit none (MISS).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;

    public BlockHitResult(BlockPos blockPos) { this(blockPos, false); }

    private BlockHitResult(BlockPos blockPos, boolean miss) {
        this.blockPos = blockPos;
        this.miss = miss;
    }

    public static BlockHitResult miss(BlockPos blockPos) { return new BlockHitResult(blockPos, true); }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos m_82425_() { return blockPos; }
}
