package com.example.examplemod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

@ParametersAreNonnullByDefault
public class AngrySanekBlock extends Block {
    // Track what block each player is looking at and for how long
    private static final Map<UUID, Map<BlockPos, GazeData>> LOOKING_PLAYERS = new HashMap<>();

    // Constants for gaze mechanics
    private static final int KILL_TIME = 40;                // 2 seconds (40 ticks) - kill time in ticks

    // Block state property for ANGRY state
    public static final BooleanProperty ANGRY = BooleanProperty.m_61465_("angry");

    public AngrySanekBlock() {
        // Light level follows the ANGRY property: 10 while angry, 0 otherwise.
        super(Properties.m_284310_()
                .m_284180_(MapColor.f_283913_)
                .m_60913_(3.0f, 6.0f)
                .m_60953_(state -> state.m_61143_(ANGRY) ? 10 : 0) // Glow when angry
                .m_60999_());

        // Default state: not angry
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ANGRY, false));
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, any read or write of ANGRY on this block's states fails.
        builder.m_61104_(ANGRY);
    }

    // Data class to track player's gaze information
    private static class GazeData {
        public final Player player;
        public final Level level;
        public final BlockPos blockPos;
        public int tickCounter;

        public GazeData(Player player, Level level, BlockPos blockPos) {
            this.player = player;
            this.level = level;
            this.blockPos = blockPos;
            this.tickCounter = 0;
        }
    }

    // Server tick handler
    public static void onServerTick(ServerLevel level) {
        // Find players looking at AngrySanekBlocks
        scanForGazingPlayers(level);

        // Process tracked gazing players
        Iterator<Map.Entry<UUID, Map<BlockPos, GazeData>>> playerIter = LOOKING_PLAYERS.entrySet().iterator();
        // Scanning runs first, so an entry added this tick is also incremented this tick.
        while (playerIter.hasNext()) {
            Map.Entry<UUID, Map<BlockPos, GazeData>> entry = playerIter.next();
            Map<BlockPos, GazeData> gazeMap = entry.getValue();

            Iterator<Map.Entry<BlockPos, GazeData>> blockIter = gazeMap.entrySet().iterator();
            while (blockIter.hasNext()) {
                Map.Entry<BlockPos, GazeData> gazeEntry = blockIter.next();
                BlockPos pos = gazeEntry.getKey();
                // Removing through the iterators avoids ConcurrentModificationException while
                // entries are dropped mid-loop.
                GazeData data = gazeEntry.getValue();

                // A stare is counted on its own level's tick only, once per server tick.
                if (data.level != level) continue;

                // Increment tick counter
                data.tickCounter++;

                // Check if player still exists and is online
                if (data.player == null || data.player.m_213877_()) {
                    blockIter.remove();
                    continue;
                }

                // Check if player is still looking at the block
                boolean stillLooking = isPlayerLookingAtBlock(data.player, pos);

                // A single missed tick ends the stare; a later look starts a new entry from zero.
                if (!stillLooking) {
                    // Player looked away, reset
                    blockIter.remove();

                    // Reset block state
                    BlockState state = level.m_8055_(pos);
                    // The block may have been broken or replaced meanwhile; only this block type
                    // has the ANGRY property to clear.
                    if (state.m_60734_() instanceof AngrySanekBlock) {
                        level.m_7731_(pos, state.m_61124_(ANGRY, false), 3);
                    }

                    // Play "relief" sound when player looks away
                    if (data.tickCounter > 10) { // Only if they looked for at least 1/2 second
                        // Skipped for glances of 10 ticks or fewer.
                        level.m_5594_(null, pos, SoundEvents.f_12210_.get(), SoundSource.BLOCKS, 0.5f, 2.0f);
                    }
                } else {
                    // Still looking - update anger level
                    updateAnger(level, pos, data.tickCounter, KILL_TIME);

                    // Check if it's time to kill the player
                    if (data.tickCounter >= KILL_TIME) {
                        // Runs only once the counter reaches KILL_TIME while still looking; the
                        // entry is dropped afterwards, so a player is hit once per stare.
                        killPlayer(data.player, pos);
                        blockIter.remove();

                        // Reset block state
                        BlockState state = level.m_8055_(pos);
                        if (state.m_60734_() instanceof AngrySanekBlock) {
                            level.m_7731_(pos, state.m_61124_(ANGRY, false), 3);
                        }
                    }
                }
            }

            // If no more blocks the player is looking at, remove the player entry
            if (gazeMap.isEmpty()) {
                // Drops empty inner maps so debugInfo's size count only includes players with live
                // stares.
                playerIter.remove();
            }
        }
    }

    private static void scanForGazingPlayers(ServerLevel level) {
        List<ServerPlayer> players = level.m_6907_();

        for (ServerPlayer player : players) {
            // Players passing this check are never tracked, so no new entries are created for
            // them.
            if (player.m_7500_() || player.m_5833_()) continue;

            BlockPos lookingAt = getBlockPlayerIsLookingAt(player);
            if (lookingAt != null) {
                BlockState state = level.m_8055_(lookingAt);
                if (state.m_60734_() instanceof AngrySanekBlock) {
                    // Player is looking at an AngrySanekBlock
                    UUID playerId = player.m_20148_();
                    Map<BlockPos, GazeData> gazeMap = LOOKING_PLAYERS.computeIfAbsent(playerId, k -> new HashMap<>());

                    // An existing entry keeps its counter; the alert sound and warning play only
                    // when the stare begins.
                    if (!gazeMap.containsKey(lookingAt)) {
                        // New block being looked at
                        gazeMap.put(lookingAt, new GazeData(player, level, lookingAt));

                        // Play initial "alert" sound
                        level.m_5594_(null, lookingAt, SoundEvents.f_11739_, SoundSource.BLOCKS, 0.5f, 0.5f);

                        // Send warning message to the player
                        player.m_213846_(Component.m_237113_("§6§lWARNING: Don't stare at Angry Sanek! Look away quickly!"));
                    }
                }
            }
        }
    }

    private static BlockPos getBlockPlayerIsLookingAt(Player player) {
        // Get player's eye position and looking direction
        Vec3 start = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // Casts 64 blocks from the eye, so a block farther away never counts as looked at.
        Vec3 end = start.m_82549_(lookVec.m_82490_(64.0)); // 64 blocks reach

        // Do a ray trace to find what block the player is looking at
        HitResult result = player.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

        if (result.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) result;
            return blockHit.m_82425_();
        }

        // Callers treat null as not looking at any block.
        return null; // Not looking at a block
    }

    private static boolean isPlayerLookingAtBlock(Player player, BlockPos blockPos) {
        BlockPos lookingAt = getBlockPlayerIsLookingAt(player);
        // Re-casts the ray rather than trusting the scan, since the two reads may disagree.
        return lookingAt != null && lookingAt.equals(blockPos);
    }

    private static void updateAnger(Level level, BlockPos pos, int currentTick, int maxTicks) {
        // Block state and sounds are driven only from the server side.
        if (level.f_46443_) return;

        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof AngrySanekBlock) {
            // Set angry state if not already
            if (!state.m_61143_(ANGRY)) {
                // Writes only on the first angry tick, so the block is not rewritten every tick.
                level.m_7731_(pos, state.m_61124_(ANGRY, true), 3);
            }

            // Calculate anger percentage (0.0 to 1.0)
            float progress = (float) currentTick / maxTicks;

            // Update sound - gets louder and pitch increases as time passes
            float pitch = 0.5f + (progress * 1.5f); // 0.5 to 2.0
            // Example: at tick 20 of 40, progress 0.5 gives pitch 1.25 and volume 0.6.
            float volume = 0.2f + (progress * 0.8f); // 0.2 to 1.0

            // Play angry sound at intervals (more frequent as time passes)
            int soundInterval = Math.max(1, 10 - (int)(progress * 8)); // 10 to 2 ticks between sounds
            if (currentTick % soundInterval == 0) {
                level.m_5594_(null, pos, SoundEvents.f_11737_, SoundSource.BLOCKS, volume, pitch);
            }

            // Add particles for visual effect
            if (level instanceof ServerLevel serverLevel && currentTick % 3 == 0) {
                // Angry particles around block
                double offsetX = (level.f_46441_.m_188500_() - 0.5) * 1.2;
                // X and Z offsets fall in -0.6 to 0.6 around the block centre; Y falls in 0 to 1.5
                // above the base.
                double offsetY = level.f_46441_.m_188500_() * 1.5;
                double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 1.2;

                serverLevel.m_8767_(
                        ParticleTypes.f_123792_,
                        pos.m_123341_() + 0.5 + offsetX,
                        pos.m_123342_() + offsetY,
                        pos.m_123343_() + 0.5 + offsetZ,
                        1, 0, 0, 0, 0
                );

                // Add extra particles as anger increases
                if (progress > 0.5) {
                    // Added only in the second half of the stare, from tick 21 of 40 on.
                    serverLevel.m_8767_(
                            ParticleTypes.f_123762_,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 1.0,
                            pos.m_123343_() + 0.5,
                            1, 0.2, 0.1, 0.2, 0.01
                    );
                }
            }
        }
    }

    private static void killPlayer(Player player, BlockPos blockPos) {
        // Checked again here because the player's mode may have changed after the scan.
        if (player.m_7500_() || player.m_5833_()) return;

        Level level = player.m_9236_();

        // Create some dramatic effects before death
        if (level instanceof ServerLevel serverLevel) {
            // Flash of particles at block position
            serverLevel.m_8767_(
                    ParticleTypes.f_123756_,
                    blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 1.0, blockPos.m_123343_() + 0.5,
                    20, 0.5, 0.5, 0.5, 0.1
            );

            // More particles at block position
            serverLevel.m_8767_(
                    ParticleTypes.f_123813_,
                    blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 1.0, blockPos.m_123343_() + 0.5,
                    5, 0.5, 0.5, 0.5, 0.0
            );

            // Play dramatic death sound
            level.m_5594_(null, blockPos, SoundEvents.f_12563_, SoundSource.BLOCKS, 1.0f, 0.7f);

            // Played at the player's position so it is heard where they are, not only at the
            // block.
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12322_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        // Send a message to the player
        player.m_213846_(Component.m_237113_("§4§lYOU LOOKED AT ANGRY SANEK FOR TOO LONG!"));

        // Deal lethal damage to the player
        player.m_6469_(level.m_269111_().m_269425_(), Float.MAX_VALUE);
    }

    // Debug method to help troubleshoot
    public static void debugInfo() {
        // Prints to standard output and changes no state.
        System.out.println("Tracking " + LOOKING_PLAYERS.size() + " players looking at AngrySanekBlocks");
        for (Map.Entry<UUID, Map<BlockPos, GazeData>> entry : LOOKING_PLAYERS.entrySet()) {
            System.out.println("  Player " + entry.getKey() + " looking at " + entry.getValue().size() + " blocks");
            for (Map.Entry<BlockPos, GazeData> gazeEntry : entry.getValue().entrySet()) {
                System.out.println("    Block at " + gazeEntry.getKey() + " - tick: " + gazeEntry.getValue().tickCounter);
            }
        }
    }
}
