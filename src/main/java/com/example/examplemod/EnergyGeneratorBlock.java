/*
 * Makes a block that carries an EnergyGeneratorBlockEntity and produces energy when a player uses
 * it. When m_5776_ reports false and the main hand is used, the block asks its entity to generate.
 * It then plays a sound and shows the player how much energy was added.
 */
package com.example.examplemod;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class EnergyGeneratorBlock extends BaseEntityBlock {

    public EnergyGeneratorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(3.0f, 6.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60999_()
                .m_278166_(PushReaction.BLOCK));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EnergyGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when the requested type is this generator's type, otherwise null.
        return m_152132_(type, ExampleMod.ENERGY_GENERATOR_BE.get(),
                (tickLevel, tickPos, tickState, tickEntity) ->
                        EnergyGeneratorBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hitResult) {
        // Gating on m_5776_ and the main hand means one use triggers generation at most once.
        if (!level.m_5776_() && hand == InteractionHand.MAIN_HAND) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof EnergyGeneratorBlockEntity generator) {
                // generated is 0 when the storage is full (100000 of 100000), yet the sound and
                // message still run, showing "Generated 0 FE!".
                int generated = generator.generateEnergy();
                level.m_5594_(null, pos, SoundEvents.f_11893_,
                        SoundSource.BLOCKS, 0.5f, 1.0f);
                player.m_5661_(Component.m_237113_("Generated §a" + generated + " FE§r!"), true);
                return InteractionResult.SUCCESS;
            }
        }
        // If the gate fails or no generator entity is at the position, the result comes from
        // m_19078_ given the m_5776_ value.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock's own render shape is INVISIBLE, so without MODEL the block's model
        // would not be drawn.
        return RenderShape.MODEL;
    }
}
