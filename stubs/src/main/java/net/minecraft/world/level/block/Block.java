// Stand-in for Minecraft's Block: its states and the hooks a level calls (use, place, remove, neighbour change...).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    public final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = BlockState.define(builder);
        defaultState = f_49792_.m_61090_();
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void m_49959_(BlockState state) { defaultState = state; }
    public final BlockState m_49966_() { return defaultState; }

    public float m_155943_() { return properties.destroyTime; }
    public boolean isAir() { return properties.air; }
    public boolean isSolid() { return properties.solid; }
    public int lightEmission(BlockState state) { return properties.lightEmission.applyAsInt(state); }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}

    /** Removes the block entity once the block becomes another block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (this instanceof BaseEntityBlock && !newState.m_60713_(this)) {
            level.removeBlockEntity(pos);
        }
    }

    /**
     * An empty body here, unlike Minecraft, where it shows the breaking particles and angers
     * nearby piglins.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /**
     * Gives the class's simple name, so plain blocks all print alike, unlike Minecraft, which
     * prints the registry name.
     */
    @Override public String toString() { return getClass().getSimpleName(); }
}
