/*
 * Defines a block that feeds positions into ApocalypseManager's altar checks and answers players
 * and world changes with sound, particles or explosions. Interaction on the server side acts on
 * the player and re-checks the altar, while the other side only spawns particles. Placement and
 * neighbour changes pass altar checks to the server executor. When the block gives way to a state
 * passing m_60795_ outside an apocalypse, one large blast and up to three secondary ones follow. A
 * static flag shared by all instances stops Sanek blocks destroyed mid-blast from starting blasts
 * of their own.
 */
package com.example.examplemod;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

@ParametersAreNonnullByDefault
public class SanekBlock extends Block {
    // Set while a massive explosion runs, so Sanek blocks it destroys don't start explosions of their own.
    private static boolean exploding;

    public SanekBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60913_(2.0F, 6.0F)
                .m_60999_());
    }

    @NotNull
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only this side acts on the player and the altar; the else branch only spawns particles.
        if (!level.f_46443_) {
            player.m_5634_(2.0F);
            player.m_36324_().m_38707_(3, 0.6F);
            level.m_5594_(null, pos, SoundEvents.f_11792_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Passing null as the player to the sound call means no one nearby is left out of
            // hearing it.
            ApocalypseManager.checkForAltar(level, pos);
        } else {
            // Seven particles start at the block's top face, with x and z jittered within ±0.5 of
            // the centre; a random 0.8 gives x + 0.5 + 0.3 = x + 0.8.
            for (int i = 0; i < 7; ++i) {
                level.m_7106_(ParticleTypes.f_123750_, pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5), pos.m_123342_() + 1.0, pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5), 0.0, 0.1, 0.0);
            }
        }
        // The result differs by side, since m_19078_ is given f_46443_.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // The captured serverLevel and pos are handed to m_7654_()'s executor rather than
            // checked inline.
            serverLevel.m_7654_().execute(() -> ApocalypseManager.checkForAltar(serverLevel, pos));
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            serverLevel.m_7654_().execute(() -> {
                // Both this block and the neighbour that changed are re-examined, so an altar
                // touching either one is checked.
                ApocalypseManager.checkForAltar(serverLevel, pos);
                ApocalypseManager.checkForAltar(serverLevel, fromPos);
            });
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Read before super.m_6810_ runs, so the choice below uses the apocalypse state from
        // before this removal was processed.
        boolean apocalypseWasActive = ApocalypseManager.isApocalypseActive();
        super.m_6810_(state, level, pos, newState, isMoving);
        // Replacement by a state failing m_60795_ triggers neither the blast nor the effects.
        if (!level.f_46443_ && newState.m_60795_() && level instanceof ServerLevel serverLevel) {
            if (!apocalypseWasActive) {
                createMassiveExplosion(serverLevel, pos);
            } else {
                level.m_5594_(null, pos, SoundEvents.f_11894_, SoundSource.BLOCKS, 2.0F, 0.5F);
                serverLevel.m_8767_(
                        ParticleTypes.f_123799_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        50, 0.5, 0.5, 0.5, 0.2
                );
            }
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {

        if (!level.f_46443_) {
            if (ApocalypseManager.isApocalypseActive()) {
                level.m_5594_(null, pos, SoundEvents.f_12563_, SoundSource.BLOCKS, 1.5F, 0.8F);

                for (int i = 0; i < 20; ++i) {
                    // X and Z spread from -1 to 1 and Y from 0 to 1; a random 0.75 gives (0.25) *
                    // 2 = 0.5.
                    double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                    double offsetY = level.f_46441_.m_188500_();
                    double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                    ((ServerLevel) level).m_8767_(
                            ParticleTypes.f_123745_,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5,
                            1, offsetX, offsetY, offsetZ, 0.1
                    );
                }
            } else {
                level.m_5594_(null, pos, SoundEvents.f_12512_, SoundSource.BLOCKS, 1.5F, 0.8F);
                for (int i = 0; i < 20; ++i) {
                    double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                    double offsetY = level.f_46441_.m_188500_();
                    double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                    ((ServerLevel) level).m_8767_(
                            ParticleTypes.f_123744_,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5,
                            1, offsetX, offsetY, offsetZ, 0.1
                    );
                }
            }
        }

        // The base behaviour runs after the effects on every side and in both apocalypse states.
        super.m_5707_(level, pos, state, player);
    }

    private void createMassiveExplosion(ServerLevel level, BlockPos centerPos) {
        // This is checked again here so the method stays a no-op during an apocalypse, even when
        // it is called from elsewhere, and while another massive explosion is running.
        if (ApocalypseManager.isApocalypseActive() || exploding) {
            return;
        }
        // Set before the first blast, so m_6810_ calls on Sanek blocks destroyed by these blasts
        // return at the guard above.
        exploding = true;

        // The primary blast has radius 30 at the block centre, no source entity and
        // DESTROY_WITH_DECAY; secondary blasts use radius 15, false and DESTROY.
        Explosion explosion = new Explosion(level, null, null, null,
                centerPos.m_123341_() + 0.5, centerPos.m_123342_() + 0.5, centerPos.m_123343_() + 0.5,
                30.0f,
                true,
                Explosion.BlockInteraction.DESTROY_WITH_DECAY);

        explosion.m_46061_();
        explosion.m_46075_(true);

        level.m_5594_(null, centerPos, SoundEvents.f_11913_, SoundSource.BLOCKS, 10.0F, 0.7F);

        // Three candidate positions are drawn, but each may be skipped by the distance test, so
        // zero to three secondary blasts occur.
        for (int i = 0; i < 3; i++) {
            // Offsets reach ±30 in x and z and ±15 in y, truncated toward zero by the int casts; a
            // random 0.9 gives (0.4) * 60 = 24.
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 60.0;
            double offsetY = (level.f_46441_.m_188500_() - 0.5) * 30.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 60.0;

            // Vertical offset is clamped so the secondary blast stays between y=0 and the build limit
            BlockPos secondaryPos = centerPos.m_7918_(
                    (int)offsetX,
                    Math.max(-centerPos.m_123342_(), Math.min(level.m_151558_() - centerPos.m_123342_(), (int)offsetY)),
                    (int)offsetZ
            );

            // Candidates too close to the centre are dropped; with m_123331_ at 100 or less no
            // secondary blast fires there.
            if (secondaryPos.m_123331_(centerPos) > 100) {
                Explosion secondaryExplosion = new Explosion(level, null, null, null,
                        secondaryPos.m_123341_() + 0.5, secondaryPos.m_123342_() + 0.5, secondaryPos.m_123343_() + 0.5,
                        15.0f,
                        false,
                        Explosion.BlockInteraction.DESTROY);
                secondaryExplosion.m_46061_();
                secondaryExplosion.m_46075_(true);
            }
        }
        // Cleared only after all secondary blasts, so the guard stays closed for the whole
        // sequence.
        exploding = false;
    }

    /**
     * Returns false unless this block sits at brokenPos, then shifts brokenPos by each pattern
     * entry to get a candidate altar position and returns true at the first that
     * checkSpecificAltarQuick accepts; an empty pattern gives false.
     */
    public static boolean isBlockInAltar(Level level, BlockPos brokenPos) {
        if (!(level.m_8055_(brokenPos).m_60734_() instanceof SanekBlock)) {
            return false;
        }

        for (BlockPos patternPos : ApocalypseManager.getTPattern()) {
            BlockPos checkPos = brokenPos.m_121996_(patternPos);

            if (ApocalypseManager.checkSpecificAltarQuick(level, checkPos)) {
                return true;
            }
        }

        return false;
    }

}
