/*
 * Makes a multiblock machine from eight of these blocks in a 2x2x2 cube, where one block per cube
 * carries the IS_MASTER state flag and acts as the cube's entry point. On placement,
 * findMasterBlock tries each of the eight cubes that could contain the new block and returns the
 * corner of the first complete one. updateMasterBlockState then moves the flag to that corner.
 * Clicking the flagged block opens a screen for its own ChargeStationBlockEntity. Removing any
 * member drops its inventory and clears the flag in the surrounding 3x3x3 area, and ticking is
 * handed to ChargeStationBlockEntity.tick.
 */
package com.example.examplemod;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class ChargeStationBlock extends BaseEntityBlock {
  public static final BooleanProperty IS_MASTER = BooleanProperty.m_61465_("is_master");

  public ChargeStationBlock() {
    super(BlockBehaviour.Properties.m_284310_()
      .m_284180_(MapColor.f_283906_)
      .m_60913_(3.0F, 8.0F)
      .m_60999_());
    // Every block starts unflagged, and only updateMasterBlockState ever sets the flag to true.
    m_49959_(this.f_49792_.m_61090_().m_61124_(IS_MASTER, false));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    // Every read or write of IS_MASTER in this class relies on the property being added to the
    // state definition here.
    builder.m_61104_(IS_MASTER);
  }

  @Override
  public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
    super.m_6807_(state, level, pos, oldState, moved);
    // The search runs only when level.f_46443_ is false and the old state was a different block.
    // Flag rewrites in updateMasterBlockState replace a state of this same block, so they don't
    // start the search again.
    if (!level.f_46443_ && !oldState.m_60713_(this)) {
      // Whichever member completes the cube, the search reaches the same corner from it.
      BlockPos masterPos = findMasterBlock(level, pos);
      if (masterPos != null) {
        updateMasterBlockState(level, masterPos);
      }
    }
  }

  @Override
  @NotNull
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    if (!level.f_46443_) {
      // Only the flagged block opens the screen, so each complete cube has a single entry point.
      if (!state.m_61143_(IS_MASTER)) {
        player.m_5661_(Component.m_237113_("Use the master block (bottom corner)"), true);
        return InteractionResult.FAIL;
      }

      // The flag may outlive its cube, so the cube is checked again and a broken one reports as
      // incomplete.
      BlockPos masterPos = findMasterBlock(level, pos);
      if (masterPos != null) {
        // The entity is read at the clicked position, not at masterPos. Every member gets its own
        // entity from m_142194_, so the inventory used is the flagged block's own.
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ChargeStationBlockEntity stationEntity) {
          NetworkHooks.openScreen((ServerPlayer) player, stationEntity, pos);
        } else {
          player.m_5661_(Component.m_237113_("Charge Station Error: No Block Entity"), true);
        }
      } else {
        player.m_5661_(Component.m_237113_("Incomplete Charge Station"), true);
      }
    }

    return InteractionResult.m_19078_(level.f_46443_);
  }

  @Override
  public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    // Any member of a complete cube emits one particle 1.1 blocks above its centre, drifting up at
    // 0.02 per tick. This costs a full cube search on every call.
    if (findMasterBlock(level, pos) != null) {
      double x = pos.m_123341_() + 0.5D;
      double y = pos.m_123342_() + 1.1D;
      double z = pos.m_123343_() + 0.5D;
      level.m_7106_(ParticleTypes.f_123810_, x, y, z, 0.0D, 0.02D, 0.0D);
    }
  }

  // Finds the lowest corner of a complete 2x2x2 cube of charge station blocks that contains origin.
  @Nullable
  private BlockPos findMasterBlock(Level level, BlockPos origin) {
    // For origin (5,10,5) the candidate corners run from (4,9,4) to (5,10,5), tried with dx
    // outermost, so (4,9,4) is checked first. The search can take up to 8 cubes of 8 lookups each,
    // 64 lookups in all.
    for (int dx = -1; dx <= 0; dx++) {
      for (int dy = -1; dy <= 0; dy++) {
        for (int dz = -1; dz <= 0; dz++) {
          // The origin sits at offset (-dx,-dy,-dz) from start, so every candidate cube contains
          // it.
          BlockPos start = origin.m_7918_(dx, dy, dz);
          if (checkCube(level, start)) {
            return start;
          }
        }
      }
    }
    return null;
  }

  private boolean checkCube(Level level, BlockPos start) {
    for (int x = 0; x < 2; x++) {
      for (int y = 0; y < 2; y++) {
        for (int z = 0; z < 2; z++) {
          BlockPos checkPos = start.m_7918_(x, y, z);
          // Only the block type is tested, not the flag. A block shared by two overlapping
          // complete cubes gets whichever corner the loop order reaches first.
          if (!(level.m_8055_(checkPos).m_60734_() instanceof ChargeStationBlock)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  // Clears the master flag on the whole cube, then sets it only on the origin block.
  private void updateMasterBlockState(Level level, BlockPos origin) {
    // If the cube is not complete, nothing is changed.
    if (checkCube(level, origin)) {
      for (int x = 0; x < 2; x++) {
        for (int y = 0; y < 2; y++) {
          for (int z = 0; z < 2; z++) {
            BlockPos checkPos = origin.m_7918_(x, y, z);
            BlockState currentState = level.m_8055_(checkPos);
            if (currentState.m_60734_() instanceof ChargeStationBlock) {
              level.m_7731_(checkPos, currentState.m_61124_(IS_MASTER, false), 3);
            }
          }
        }
      }
      // The origin's state is read again because the clearing loop has just replaced it.
      BlockState masterState = level.m_8055_(origin);
      if (masterState.m_60734_() instanceof ChargeStationBlock) {
        level.m_7731_(origin, masterState.m_61124_(IS_MASTER, true), 3);
      }
    }
  }

  @Nullable
  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) {
    return new ChargeStationBlockEntity(pos, state);
  }

  @NotNull
  @Override
  public RenderShape m_7514_(BlockState state) {
    return RenderShape.MODEL;
  }

  @Nullable
  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
    // No ticker is returned when level.m_5776_() is true. tick also returns early on the client by
    // checking f_46443_.
    if (level.m_5776_()) {
      return null;
    }
    // m_152132_ returns the ticker only when the type is ExampleMod.CHARGE_STATION_BE.
    return m_152132_(type, ExampleMod.CHARGE_STATION_BE.get(),
      (tickLevel, tickPos, tickState, tickEntity) -> ChargeStationBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity));
  }

  @Override
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
    // This runs only when the block becomes a different block. A change of IS_MASTER alone keeps
    // the same block, so flag updates don't drop the inventory.
    if (!state.m_60713_(newState.m_60734_())) {
      BlockEntity blockEntity = level.m_7702_(pos);
      if (blockEntity instanceof ChargeStationBlockEntity stationEntity) {
        stationEntity.drops();
      }
      if (!level.f_46443_) {
        // A 3x3x3 scan reaches every block of any cube that contained pos. The remaining members
        // are left unflagged until another placement completes a cube.
        clearNearbyMasterStates(level, pos);
      }
    }
    super.m_6810_(state, level, pos, newState, moved);
  }

  private void clearNearbyMasterStates(Level level, BlockPos pos) {
    for (int dx = -1; dx <= 1; dx++) {
      for (int dy = -1; dy <= 1; dy++) {
        for (int dz = -1; dz <= 1; dz++) {
          BlockPos checkPos = pos.m_7918_(dx, dy, dz);
          BlockState state = level.m_8055_(checkPos);
          // Flagged stations of neighbouring cubes are also cleared if they fall within this
          // range.
          if (state.m_60734_() instanceof ChargeStationBlock && state.m_61143_(IS_MASTER)) {
            level.m_7731_(checkPos, state.m_61124_(IS_MASTER, false), 3);
          }
        }
      }
    }
  }
}
