package com.example.examplemod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds one apocalypse at a time in static fields, so every level shares this state; only
 * currentApocalypseLevel decides which level the tick logic acts on.
 */
public class ApocalypseManager {

    private static boolean apocalypseActive = false;
    private static int apocalypseTimer = 0;
    private static BlockPos altarCenter = null;
    private static final List<BlockPos> altarBlocks = new ArrayList<>();
    private static ServerLevel currentApocalypseLevel = null;
    /**
     * False during the countdown and true once the timer has run out and the killing checks are
     * running; apocalypseActive covers both phases.
     */
    private static boolean apocalypseStarted = false;

    // T pattern
    private static final BlockPos[] T_PATTERN = {
            new BlockPos(0, 2, 0), new BlockPos(0, 1, 0),
            new BlockPos(-1, 0, 0), new BlockPos(0, 0, 0), new BlockPos(1, 0, 0)
    };

    // Inverted T pattern (upside-down T)
    private static final BlockPos[] INVERTED_T_PATTERN = {
            new BlockPos(-1, 2, 0), new BlockPos(0, 2, 0), new BlockPos(1, 2, 0),
            new BlockPos(0, 1, 0), new BlockPos(0, 0, 0)
    };

    /**
     * Returns a copy so callers cannot alter the shared pattern used by every altar check.
     */
    public static BlockPos[] getTPattern() {
        return T_PATTERN.clone();
    }

    /**
     * Quick check if a specific altar pattern exists
     */
    public static boolean checkSpecificAltarQuick(Level level, BlockPos basePos) {
        // Unlike checkSpecificAltar this skips the height and loaded-chunk checks and leaves
        // altarBlocks and altarCenter untouched.
        for (BlockPos patternPos : T_PATTERN) {
            BlockPos checkPos = basePos.m_121955_(patternPos);
            if (!(level.m_8055_(checkPos).m_60734_() instanceof SanekBlock)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check for apocalypse altar - handles BOTH regular T and inverted T
     */
    public static void checkForAltar(Level level, BlockPos pos) {
        // Altar detection and state changes run on the server only; the casts to ServerLevel below
        // rely on this return.
        if (level.f_46443_) return;

        if (apocalypseActive) {
            // APOCALYPSE IS ACTIVE - check for INVERTED T to stop it
            for (BlockPos patternPos : INVERTED_T_PATTERN) {
                // The placed block may be any cell of the pattern, so each offset is subtracted to
                // try every base that would put pos in that cell; the first match wins.
                BlockPos basePos = pos.m_121996_(patternPos);
                if (checkInvertedAltar(level, basePos)) {
                    deactivateApocalypse((ServerLevel) level, basePos);
                    return;
                }
            }
        } else {
            // APOCALYPSE NOT ACTIVE - check for regular T to start it
            for (BlockPos patternPos : T_PATTERN) {
                BlockPos basePos = pos.m_121996_(patternPos);
                if (checkSpecificAltar(level, basePos)) {
                    activateApocalypse((ServerLevel) level, basePos);
                    return;
                }
            }
        }
    }

    /**
     * Check for regular T altar (to start apocalypse)
     */
    private static boolean checkSpecificAltar(Level level, BlockPos basePos) {
        // Rejects bases whose three-high pattern would leave the build range; the top cell sits at
        // base y + 2.
        if (basePos.m_123342_() < level.m_141937_() || basePos.m_123342_() > level.m_151558_() - 3) {
            return false;
        }

        List<BlockPos> tempAltarBlocks = new ArrayList<>();

        for (BlockPos patternPos : T_PATTERN) {
            BlockPos checkPos = basePos.m_121955_(patternPos);

            // An unloaded cell ends the check as a miss rather than loading the chunk.
            if (!level.m_46749_(checkPos)) {
                return false;
            }

            if (!(level.m_8055_(checkPos).m_60734_() instanceof SanekBlock)) {
                return false;
            }

            tempAltarBlocks.add(checkPos);
        }

        // altarBlocks changes only after all five cells match, so a partial match leaves the
        // previous list intact.
        altarBlocks.clear();
        altarBlocks.addAll(tempAltarBlocks);
        // The center is the middle cell of the stem, one block above the base.
        altarCenter = basePos.m_7918_(0, 1, 0);

        return true;
    }

    /**
     * Check for INVERTED T altar (to stop apocalypse)
     */
    private static boolean checkInvertedAltar(Level level, BlockPos basePos) {
        if (basePos.m_123342_() < level.m_141937_() || basePos.m_123342_() > level.m_151558_() - 3) {
            return false;
        }

        List<BlockPos> tempAltarBlocks = new ArrayList<>();

        for (BlockPos patternPos : INVERTED_T_PATTERN) {
            BlockPos checkPos = basePos.m_121955_(patternPos);

            if (!level.m_46749_(checkPos)) {
                return false;
            }

            if (!(level.m_8055_(checkPos).m_60734_() instanceof SanekBlock)) {
                return false;
            }

            tempAltarBlocks.add(checkPos);
        }

        // altarCenter is left unchanged here; deactivateApocalypse clears it after using
        // altarBlocks.
        altarBlocks.clear();
        altarBlocks.addAll(tempAltarBlocks);
        return true;
    }

    private static void activateApocalypse(ServerLevel level, BlockPos basePos) {
        apocalypseActive = true;
        // 1200 ticks at 20 ticks per second.
        apocalypseTimer = 20 * 60; // 60 seconds
        altarCenter = basePos.m_7918_(0, 1, 0);
        currentApocalypseLevel = level;
        apocalypseStarted = false;

        // Saved before the messages and block changes so a crash right after activation still
        // resumes the countdown.
        saveStateImmediate(level);

        broadcastMessage(level, "§4§l‼️ SEE YOU IN 1 MINUTE... ‼️");
        broadcastMessage(level, "§6Build an ENCLOSED base NOW!");
        broadcastMessage(level, "§cAny path to surface = INSTANT DEATH");
        broadcastMessage(level, "§eIron doors count as walls (but CLOSE them!)");

        // Replaces the altar blocks themselves, so the same T cannot fire again without being
        // rebuilt.
        for (BlockPos altarPos : altarBlocks) {
            level.m_7731_(altarPos, Blocks.f_50141_.m_49966_(), 3);
            level.m_8767_(ParticleTypes.f_123747_,
                    altarPos.m_123341_() + 0.5, altarPos.m_123342_() + 0.5, altarPos.m_123343_() + 0.5,
                    10, 0.2, 0.2, 0.2, 0.0);
        }

        level.m_5594_(null, altarCenter, SoundEvents.f_12090_, SoundSource.AMBIENT, 5.0F, 0.8F);
    }

    private static void deactivateApocalypse(ServerLevel level, BlockPos basePos) {
        apocalypseActive = false;
        apocalypseStarted = false;
        apocalypseTimer = 0;
        // Nulling the level makes the next tick call loadState, which finds the saved data
        // inactive and leaves everything off.
        currentApocalypseLevel = null;

        saveStateImmediate(level);

        broadcastMessage(level, "§a§l✓ THE APOCALYPSE HAS BEEN ENDED! ✓");
        broadcastMessage(level, "§2The inverted altar has saved the world!");

        for (BlockPos altarPos : altarBlocks) {
            level.m_7731_(altarPos, Blocks.f_50268_.m_49966_(), 3);
            level.m_8767_(ParticleTypes.f_123767_,
                    altarPos.m_123341_() + 0.5, altarPos.m_123342_() + 0.5, altarPos.m_123343_() + 0.5,
                    30, 0.3, 0.3, 0.3, 0.1);
        }

        level.m_5594_(null, basePos, SoundEvents.f_12275_, SoundSource.AMBIENT, 10.0F, 1.0F);

        // Heals every player in this level to full health, whether or not they were exposed.
        for (ServerPlayer player : level.m_6907_()) {
            player.m_21153_(player.m_21233_());
            player.m_213846_(Component.m_237113_("§a§lYou have been healed!"));
        }

        altarBlocks.clear();
        altarCenter = null;
    }

    /**
     * Main server tick
     */
    public static void tick(ServerLevel level) {
        // Load saved state when no level or a different level is being tracked
        if (currentApocalypseLevel == null || currentApocalypseLevel != level) {
            // Runs on every tick while no apocalypse is tracked, and on each tick of any level
            // other than the tracked one; it only changes fields when the saved data is active.
            loadState(level);
        }

        // If not active or different level, don't do anything
        if (!apocalypseActive || currentApocalypseLevel != level) {
            // Levels other than the tracked one do nothing even if their saved data reports
            // active, unless loadState just switched tracking to them.
            return;
        }

        // Save state every 5 seconds (100 ticks)
        if (level.m_46467_() % 100 == 0) {
            // Periodic save in addition to the immediate saves on each phase change, so a restart
            // loses at most about 100 ticks of countdown.
            saveState(level);
        }

        // The timer counts down once per tick of the tracked level; the warnings fire on exact
        // tick values, so a loaded timer that skips past one just misses that message.
        if (!apocalypseStarted) {
            // COUNTDOWN PHASE - waiting for apocalypse to begin
            apocalypseTimer--;

            // Particle effect around altar
            if (apocalypseTimer > 0 && apocalypseTimer % 20 == 0 && altarCenter != null) {
                level.m_8767_(ParticleTypes.f_123745_,
                        altarCenter.m_123341_() + 0.5, altarCenter.m_123342_() + 0.5, altarCenter.m_123343_() + 0.5,
                        5, 0.5, 0.5, 0.5, 0.05);
            }

            // Timer values are in ticks: 600 is 30 seconds, 300 is 15, 100 is 5, and so on.
            if (apocalypseTimer == 20 * 30) { // 30 seconds left
                broadcastMessage(level, "§430 SECONDS REMAINING");
                playWarningSound(level);
            } else if (apocalypseTimer == 20 * 15) { // 15 seconds left
                broadcastMessage(level, "§415 SECONDS REMAINING");
                playWarningSound(level);
            } else if (apocalypseTimer == 20 * 5) { // 5 seconds
                broadcastMessage(level, "§45...");
                playWarningSound(level);
            } else if (apocalypseTimer == 20 * 4) { // 4 seconds
                broadcastMessage(level, "§44...");
                playWarningSound(level);
            } else if (apocalypseTimer == 20 * 3) { // 3 seconds
                broadcastMessage(level, "§43...");
                playWarningSound(level);
            } else if (apocalypseTimer == 20 * 2) { // 2 seconds
                broadcastMessage(level, "§42...");
                playWarningSound(level);
            } else if (apocalypseTimer == 20 * 1) { // 1 second
                broadcastMessage(level, "§41...");
                playWarningSound(level);
            } else if (apocalypseTimer <= 0) {
                // APOCALYPSE BEGINS!
                startApocalypse(level);
            }
        } else {
            // APOCALYPSE IS ACTIVE - continuously check players and mobs
            if (level.m_46467_() % 20 == 0) {
                // Exposure checks run once per second (every 20 game ticks) after the start, since
                // each check can flood-fill up to 50000 blocks per entity.
                checkAllPlayers(level);
                checkAllMobs(level);
            }
        }
    }

    /**
     * Play warning sound at altar (or world spawn if there is none)
     */
    private static void playWarningSound(ServerLevel level) {
        level.m_5594_(null, altarCenter != null ? altarCenter : level.m_220360_(),
                SoundEvents.f_11867_, SoundSource.AMBIENT, 3.0F, 0.8F);
    }

    /**
     * Check all players (called every second during active apocalypse)
     */
    private static void checkAllPlayers(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            // Any player whose position has an open path to the sky is killed, with no grace
            // period.
            if (!isInFullyEnclosedBase(player)) {
                player.m_213846_(Component.m_237113_("§4§l💀 YOU LEFT YOUR ENCLOSED BASE! 💀"));
                player.m_213846_(Component.m_237113_("§cYou must stay fully enclosed during the apocalypse!"));

                // Visual effect
                level.m_8767_(ParticleTypes.f_123745_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        50, 0.5, 1.0, 0.5, 0.1);

                // Instant death
                player.m_6469_(player.m_269291_().m_269425_(), Float.MAX_VALUE);
            }
        }
    }

    /**
     * Check all mobs (called every second during active apocalypse)
     */
    private static void checkAllMobs(ServerLevel level) {
        // Get all entities and filter for LivingEntity
        List<LivingEntity> entitiesToKill = new ArrayList<>();

        // Victims are collected first and killed afterwards, so the entity list is not changed
        // while it is being iterated.
        for (Entity entity : level.m_142646_().m_142273_()) {
            if (entity instanceof LivingEntity livingEntity) {
                // Skip players (handled separately by checkAllPlayers)
                if (livingEntity instanceof Player) {
                    continue;
                }

                // Check if mob can reach sky
                if (!isEntityInEnclosedSpace(livingEntity)) {
                    entitiesToKill.add(livingEntity);
                }
            }
        }

        // Kill exposed mobs
        for (LivingEntity entity : entitiesToKill) {
            killEntityInApocalypse(entity, level);
        }
    }

    /**
     * Check if an entity is in enclosed space (for mobs)
     */
    private static boolean isEntityInEnclosedSpace(LivingEntity entity) {
        // Check if it's in a server level
        if (entity.m_9236_() instanceof ServerLevel level) {
            BlockPos entityPos = entity.m_20183_();
            return !canReachSky(level, entityPos);
        }
        // Entities outside a ServerLevel count as exposed.
        return false;
    }

    /**
     * Called when apocalypse officially begins (timer reaches 0)
     */
    private static void startApocalypse(ServerLevel level) {
        // Set and saved before the killing so a restart does not replay the start sequence.
        apocalypseStarted = true;
        saveStateImmediate(level);

        broadcastMessage(level, "§4§l☠️ THE APOCALYPSE HAS BEGUN! ☠️");
        broadcastMessage(level, "§c§lALL SURFACE LIFE WILL BE EXTERMINATED!");
        broadcastMessage(level, "§6Build an INVERTED T altar to stop it!");

        level.m_5594_(null, altarCenter != null ? altarCenter : level.m_220360_(),
                SoundEvents.f_12563_, SoundSource.AMBIENT, 10.0F, 0.5F);

        // First check: sort players into safe and unsafe
        List<ServerPlayer> safePlayers = new ArrayList<>();
        List<ServerPlayer> unsafePlayers = new ArrayList<>();

        // Players are sorted before anyone is killed, so kills and fire from one player cannot
        // change another player's result this tick.
        for (ServerPlayer player : level.m_6907_()) {
            if (isInFullyEnclosedBase(player)) {
                safePlayers.add(player);
            } else {
                unsafePlayers.add(player);
            }
        }

        // Notify safe players
        for (ServerPlayer player : safePlayers) {
            player.m_213846_(Component.m_237113_("§a§lYou are SAFE in your fully enclosed base!"));
            level.m_8767_(ParticleTypes.f_123748_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    20, 0.5, 0.5, 0.5, 0.1);
            level.m_8767_(ParticleTypes.f_123767_,
                    player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                    50, 1.0, 1.0, 1.0, 0.1);
        }

        // Kill all players not in fully enclosed bases
        for (ServerPlayer player : unsafePlayers) {
            killPlayerInApocalypse(player);
        }

        // Second check: kill all mobs not in fully enclosed bases
        List<LivingEntity> exposedEntities = new ArrayList<>();
        for (Entity entity : level.m_142646_().m_142273_()) {
            if (entity instanceof LivingEntity livingEntity) {
                if (livingEntity instanceof Player) {
                    continue;
                }
                if (!isEntityInEnclosedSpace(livingEntity)) {
                    exposedEntities.add(livingEntity);
                }
            }
        }

        for (LivingEntity entity : exposedEntities) {
            killEntityInApocalypse(entity, level);
        }
    }

    /**
     * Check if player is in a fully enclosed base (including iron doors)
     */
    private static boolean isInFullyEnclosedBase(Player player) {
        if (player.m_9236_() instanceof ServerLevel level) {
            BlockPos playerPos = player.m_20183_();

            // Check if there's ANY possible path to the sky
            return !canReachSky(level, playerPos);
        }
        // Players outside a ServerLevel count as exposed.
        return false;
    }

    /**
     * Check if there's any path to the sky from this position
     * Iron doors are treated as walls ONLY IF CLOSED
     */
    private static boolean canReachSky(ServerLevel level, BlockPos startPos) {
        // Breadth-first search through passable blocks from the start position, succeeding as soon
        // as any reached block can see the sky.
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(startPos);

        // Caps work per call; once 50000 distinct blocks have been visited without a sky path, the
        // position counts as enclosed even if a longer path exists.
        int MAX_CHECKS = 50000;
        int checked = 0;

        while (!queue.isEmpty() && checked < MAX_CHECKS) {
            BlockPos current = queue.poll();

            // One position can be queued more than once before it is visited; this skips the
            // repeats.
            if (visited.contains(current)) continue;
            visited.add(current);
            checked++;

            // Check if this position can see the sky
            if (canSeeSky(level, current)) {
                return true; // FOUND A PATH TO SKY!
            }

            // Check if current position is near top of world
            if (current.m_123342_() >= level.m_151558_() - 5) {
                return true;
            }

            // Check all 6 adjacent blocks
            for (BlockPos neighbor : Arrays.asList(
                    current.m_7494_(),
                    current.m_7495_(),
                    current.m_122012_(),
                    current.m_122019_(),
                    current.m_122029_(),
                    current.m_122024_()
            )) {
                // The start block itself is never tested for passability; only the neighbours are.
                if (!visited.contains(neighbor) && isPassable(level, neighbor)) {
                    // Only search within reasonable distance
                    if (isWithinSearchBounds(neighbor, startPos, 80)) {
                        queue.add(neighbor);
                    }
                }
            }
        }

        return false; // No path to sky found - FULLY ENCLOSED
    }

    /**
     * Check if a position can see the sky
     */
    private static boolean canSeeSky(ServerLevel level, BlockPos pos) {
        int maxY = level.m_151558_();

        // Scans straight up from the block above pos to just below the build limit.
        for (int y = pos.m_123342_() + 1; y < maxY; y++) {
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());

            if (!level.m_46749_(checkPos)) {
                // An unloaded column counts as blocked, not as open sky.
                return false;
            }

            BlockState state = level.m_8055_(checkPos);

            // Only air and the two listed block types let the sky through
            if (!state.m_60795_() &&
                    state.m_60734_() != Blocks.f_50627_ &&
                    state.m_60734_() != Blocks.f_50626_) {
                return false;
            }
        }

        return true; // Can see the sky
    }

    /**
     * Check if block is passable (iron doors only when open)
     */
    private static boolean isPassable(ServerLevel level, BlockPos pos) {
        if (!level.m_46749_(pos)) {
            return false;
        }

        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        // Iron doors - passable only when OPEN
        if (block == Blocks.f_50166_) {
            try {
                // A failed property read makes the door count as a wall.
                return state.m_61143_(DoorBlock.f_52727_); // Open doors allow entities to pass
            } catch (Exception e) {
                // If we can't read the OPEN property, treat as blocking
                return false;
            }
        }

        // Air, the listed block types, and non-solid instantly breakable blocks are passable
        return block == Blocks.f_50016_ ||
                block == Blocks.f_50627_ ||
                block == Blocks.f_50626_ ||
                (!state.m_280296_() && state.m_60734_().m_155943_() == 0.0f);
    }

    /**
     * Check if position is within search bounds
     */
    private static boolean isWithinSearchBounds(BlockPos pos, BlockPos center, int radius) {
        // A cube test on each axis, not a sphere: a corner 80 blocks away on all three axes is
        // still in bounds.
        return Math.abs(pos.m_123341_() - center.m_123341_()) <= radius &&
                Math.abs(pos.m_123342_() - center.m_123342_()) <= radius &&
                Math.abs(pos.m_123343_() - center.m_123343_()) <= radius;
    }

    /**
     * Kill an exposed player - set their base on FIRE
     */
    private static void killPlayerInApocalypse(Player player) {
        player.m_213846_(Component.m_237113_("§4§lYOUR BASE WAS NOT FULLY ENCLOSED!"));
        player.m_213846_(Component.m_237113_("§cA path to the sky means instant death!"));

        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        // Play death sound
        level.m_5594_(null, playerPos, SoundEvents.f_12090_, SoundSource.AMBIENT, 10.0F, 0.5F);

        // Set fire to blocks around the player's position
        for (int i = 0; i < 30; i++) {
            // Offsets range from -4 to 4; the int cast truncates toward zero, so offset 0 comes up
            // more often than the others.
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 8.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 8.0;
            BlockPos firePos = playerPos.m_7918_((int)offsetX, 0, (int)offsetZ);

            // Look for air or replaceable blocks near ground level
            for (int y = -1; y <= 3; y++) {
                BlockPos pos = firePos.m_7918_(0, y, 0);
                // The block is read again for each test; fire replaces air, existing fire and the
                // two listed block types.
                if (level.m_8055_(pos).m_60795_() ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50083_ ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50125_ ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50034_) {
                    // Replace with fire
                    level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                }
            }
        }

        // Particle effects
        level.m_8767_(ParticleTypes.f_123756_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                100, 1.0, 2.0, 1.0, 0.2);

        // Kill the player
        player.m_6469_(player.m_269291_().m_269387_(), Float.MAX_VALUE);
    }

    /**
     * Kill an exposed entity - set its surroundings on FIRE
     */
    private static void killEntityInApocalypse(LivingEntity entity, ServerLevel level) {
        BlockPos entityPos = entity.m_20183_();

        // Play death sound
        level.m_5594_(null, entityPos, SoundEvents.f_12090_, SoundSource.AMBIENT, 5.0F, 0.5F);

        // Set fire to blocks around the entity
        for (int i = 0; i < 15; i++) {
            // Offsets range from -2.5 to 2.5 and truncate toward zero, giving columns -2 to 2.
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 5.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 5.0;
            BlockPos firePos = entityPos.m_7918_((int)offsetX, 0, (int)offsetZ);

            // Look for air or replaceable blocks near ground level
            for (int y = -1; y <= 2; y++) {
                BlockPos pos = firePos.m_7918_(0, y, 0);
                if (level.m_8055_(pos).m_60795_() ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50083_ ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50125_ ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50034_) {
                    level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                }
            }
        }

        // Particle effects
        level.m_8767_(ParticleTypes.f_123745_,
                entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(),
                50, 0.5, 1.0, 0.5, 0.1);

        // Kill the entity
        entity.m_6469_(entity.m_269291_().m_269425_(), Float.MAX_VALUE);
    }

    /**
     * Broadcast a message to all players
     */
    private static void broadcastMessage(ServerLevel level, String message) {
        // One component is built and sent to every player in this level only, not the whole
        // server.
        Component component = Component.m_237113_(message);
        for (ServerPlayer player : level.m_6907_()) {
            player.m_213846_(component);
        }
    }

    // Getter methods
    public static boolean isApocalypseActive() {
        return apocalypseActive;
    }

    public static boolean isApocalypseStarted() {
        return apocalypseStarted;
    }

    public static int getTimeRemaining() {
        // Whole seconds, rounded down; 39 ticks reports 1.
        return apocalypseTimer / 20;
    }

    public static BlockPos getAltarCenter() {
        return altarCenter;
    }

    public static ServerLevel getCurrentApocalypseLevel() {
        return currentApocalypseLevel;
    }

    /**
     * Sets the fields directly without saving and without touching altarBlocks.
     */
    public static void setApocalypseState(boolean active, boolean started, int timer,
                                          BlockPos center, ServerLevel level) {
        apocalypseActive = active;
        apocalypseStarted = started;
        apocalypseTimer = timer;
        altarCenter = center;
        currentApocalypseLevel = level;
    }

    public static Map<String, Object> getApocalypseState() {
        Map<String, Object> state = new HashMap<>();
        state.put("active", apocalypseActive);
        state.put("started", apocalypseStarted);
        state.put("timer", apocalypseTimer);
        // The center keys are left out when there is no altar center.
        if (altarCenter != null) {
            state.put("centerX", altarCenter.m_123341_());
            state.put("centerY", altarCenter.m_123342_());
            state.put("centerZ", altarCenter.m_123343_());
        }
        return state;
    }

    // Save/Load system methods
    private static void saveState(ServerLevel level) {
        ApocalypseSavedData data = ApocalypseSavedData.get(level);
        data.updateFromManager(apocalypseActive, apocalypseStarted, apocalypseTimer, altarCenter);
    }

    private static void loadState(ServerLevel level) {
        ApocalypseSavedData data = ApocalypseSavedData.get(level);

        // Inactive saved data changes nothing, so stale in-memory state for another level is kept.
        if (data.isApocalypseActive()) {
            apocalypseActive = data.isApocalypseActive();
            apocalypseStarted = data.isApocalypseStarted();
            apocalypseTimer = data.getApocalypseTimer();
            altarCenter = data.getAltarCenter();
            currentApocalypseLevel = level;

            if (apocalypseStarted) {
                broadcastMessage(level, "§4§l⚠️ THE APOCALYPSE IS STILL ACTIVE! ⚠️");
                broadcastMessage(level, "§cStay in your enclosed base or die!");
            } else if (apocalypseActive) {
                int secondsLeft = apocalypseTimer / 20;
                broadcastMessage(level, "§4§l⚠️ APOCALYPSE COUNTDOWN RESUMED! ⚠️");
                broadcastMessage(level, "§6" + secondsLeft + " seconds until the apocalypse begins!");
            }
        }
    }

    /**
     * Writes at once; the periodic save in tick uses the same path.
     */
    private static void saveStateImmediate(ServerLevel level) {
        saveState(level);
    }
}
