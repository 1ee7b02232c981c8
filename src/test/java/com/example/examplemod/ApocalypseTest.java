/*
 * Runs the apocalypse feature on a test server and checks its stages. Placing a five-cell T of
 * sanek blocks starts a 1200-tick countdown that every player is told about, with warnings at
 * fixed timer values. At its end, exposed players and mobs die, while those in a closed stone box
 * are told they are safe. An inverted T ends it and heals everyone, and a countdown saved with the
 * world resumes on a new server built over the same tag. ApocalypseManager keeps its state in
 * statics, so reset clears it before and after each test. The helpers build patterns, boxes and
 * players and read back chat.
 */
package com.example.examplemod;

import static com.example.examplemod.ApocalypseManager.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApocalypseTest {
    // (dx, dy) cells of the T and of the inverted T, from their base
    static final int[][] T = {{-1, 0}, {0, 0}, {1, 0}, {0, 1}, {0, 2}}, INV = {{0, 0}, {0, 1}, {-1, 2}, {0, 2}, {1, 2}};
    /**
     * The level saves into this tag; the first test later builds a second server and level over
     * the same tag to read the saved countdown back.
     */
    final CompoundTag world = new CompoundTag();
    final MinecraftServer server = new MinecraftServer();
    /**
     * All tests share this one level, so each puts its patterns and players far from the others.
     */
    final ServerLevel level = new ServerLevel(server, world);

    @BeforeEach @AfterEach // the state is static: leave none behind for other test classes
    void reset() {
        ModLoader.load(Dist.CLIENT, Path.of("target/test-run"));
        // Clears the static state without going through saved data, as a fresh start would find
        // it.
        setApocalypseState(false, false, 0, null, null);
    }

    /** Places the first n cells of the pattern, then runs the tick that does the queued altar checks. */
    List<BlockPos> place(int[][] pattern, int n, int x, int y, int z) {
        List<BlockPos> cells = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // All cells of a pattern lie in the plane z, offset from the base by the pattern's
            // (dx, dy).
            cells.add(new BlockPos(x + pattern[i][0], y + pattern[i][1], z));
            level.m_7731_(cells.get(i), ExampleMod.SANEK_BLOCK.get().m_49966_(), 3);
        }
        server.tick();
        return cells;
    }

    void ticks(int n) { for (int i = 0; i < n; i++) server.tick(); }

    ServerPlayer player(String name, int x, int z) {
        ServerPlayer p = new ServerPlayer(level, name);
        p.setPos(x + 0.5, 64, z + 0.5);
        level.addFreshEntity(p);
        return p;
    }

    /** A fully closed stone box (3x3x4 with floor and roof) around the two air cells at and above pos. */
    void box(BlockPos pos) {
        // Of the 3 × 3 × 4 = 36 cells, only the player's column at dy 0 and 1 is skipped, leaving
        // 34 stone cells around two air cells.
        for (int dx = -1; dx <= 1; dx++) for (int dy = -1; dy <= 2; dy++) for (int dz = -1; dz <= 1; dz++)
            if (dx != 0 || dz != 0 || dy < 0 || dy > 1) level.m_7731_(pos.m_7918_(dx, dy, dz), Blocks.f_50069_.m_49966_(), 3);
    }

    static String said(Player p) { return String.join("\n", p.messages.stream().map(Component::getString).toList()); }

    /**
     * Returns an empty string when no message arrived, so equality checks fail with a readable
     * value instead of an index error.
     */
    static String last(Player p) { return p.messages.isEmpty() ? "" : p.messages.get(p.messages.size() - 1).getString(); }

    void assertBlocks(List<BlockPos> cells, Block block) {
        // Passes the position as the failure message, so a mismatch names the cell.
        for (BlockPos c : cells) assertSame(block, level.m_8055_(c).m_60734_(), c.toString());
    }

    @Test
    void tStartsCountdownWhichKillsTheExposedInvertedTEndsItAndASavedCountdownResumes() {
        // Out stands in the open at (40, 40); In is boxed at (-40, -40), far from the T at the
        // origin.
        ServerPlayer out = player("Out", 40, 40), in = player("In", -40, -40);
        box(in.m_20183_());
        // The full T makes every player get four messages, and its five cells turn into one other
        // block.
        List<BlockPos> t = place(T, 5, 0, 64, 0);
        for (ServerPlayer p : List.of(out, in)) {
            assertEquals(4, p.messages.size(), said(p));
            assertTrue(said(p).matches("(?s).*SEE YOU IN 1 MINUTE.*ENCLOSED base NOW.*INSTANT DEATH.*Iron doors count as walls.*"), said(p));
        }
        assertBlocks(t, Blocks.f_50141_);
        assertTrue(ApocalypseSavedData.get(level).isApocalypseActive());
        assertTrue(isApocalypseActive());

        // place already ran the first countdown tick, and 1198 more make 1199, so nothing has
        // begun yet.
        ticks(1198);
        assertFalse(isApocalypseStarted());
        assertFalse(out.isDeadOrDying());
        server.tick(); // the 1200th tick of the countdown
        assertTrue(isApocalypseStarted());
        assertTrue(said(out).contains("APOCALYPSE HAS BEGUN") && said(out).contains("YOUR BASE WAS NOT FULLY ENCLOSED"), said(out));
        assertTrue(out.isDeadOrDying());
        // Fire is checked anywhere in the level, since only the exposed player should cause it.
        assertTrue(level.getBlocks().containsValue(Blocks.f_50083_.m_49966_()), "fire set around the exposed player");
        assertTrue(said(in).contains("You are SAFE") && !said(in).contains("ENCLOSED!"), said(in));
        // 60 ticks cover three once-a-second checks, and the enclosed player survives all of them.
        ticks(60); // the once-a-second checks leave the enclosed player alone
        assertFalse(in.isDeadOrDying());
        assertTrue(ApocalypseSavedData.get(level).isApocalypseStarted());

        // Health is lowered to 5 so that the heal back to 20 is visible.
        in.m_21153_(5);
        // The inverted T at z 10 ends the countdown, clears both the static flag and the saved
        // flag, and turns its cells into another block.
        List<BlockPos> inv = place(INV, 5, 0, 64, 10);
        assertFalse(isApocalypseActive());
        assertFalse(ApocalypseSavedData.get(level).isApocalypseActive());
        assertBlocks(inv, Blocks.f_50268_);
        for (ServerPlayer p : List.of(out, in)) {
            assertTrue(said(p).contains("APOCALYPSE HAS BEEN ENDED") && said(p).contains("inverted altar has saved"), said(p));
            assertEquals("§a§lYou have been healed!", last(p));
            assertEquals(20, p.getHealth());
        }

        // A new countdown (from game time 1262) saved by the periodic save at 1300, then a restart over that world
        place(T, 5, 0, 64, 20);
        ticks(100);
        level.save();
        // With the statics cleared, only the saved tag can bring the countdown back on the new
        // server.
        setApocalypseState(false, false, 0, null, null);
        MinecraftServer server2 = new MinecraftServer();
        ServerLevel level2 = new ServerLevel(server2, world);
        ServerPlayer back = new ServerPlayer(level2, "Back");
        level2.addFreshEntity(back);
        // The first tick of the new server finds the saved countdown, announces it to the player
        // who joined, and reports the remaining whole seconds, 58 here.
        server2.tick();
        assertTrue(said(back).contains("APOCALYPSE COUNTDOWN RESUMED"), said(back));
        assertEquals("§658 seconds until the apocalypse begins!", last(back));
        assertTrue(isApocalypseActive());
        assertSame(level2, getCurrentApocalypseLevel());
    }

    /** Runs the countdown from placing a T, well away from everything else, to its beginning. */
    void begin() {
        // Placed at z -60, away from the boxes of the calling test; 1 + 1199 ticks reach the
        // 1200th, where the apocalypse begins.
        place(T, 5, 0, 64, -60);
        ticks(1199);
        assertTrue(isApocalypseStarted());
    }

    @Test
    void closedIronDoorInTheWallKeepsThePlayerSafeAnOpenOneDoesNot() {
        ServerPlayer shut = player("Shut", 0, 0), ajar = player("Ajar", 20, 0);
        box(shut.m_20183_());
        box(ajar.m_20183_());
        // One wall cell of each box, beside the player, becomes an iron door: Shut's with the
        // property false, Ajar's with true. Only Shut then counts as enclosed.
        level.m_7731_(new BlockPos(1, 64, 0), Blocks.f_50166_.m_49966_().m_61124_(DoorBlock.f_52727_, false), 3);
        level.m_7731_(new BlockPos(21, 64, 0), Blocks.f_50166_.m_49966_().m_61124_(DoorBlock.f_52727_, true), 3);
        begin();
        assertTrue(said(shut).contains("You are SAFE"), said(shut));
        assertFalse(shut.isDeadOrDying());
        assertTrue(said(ajar).contains("YOUR BASE WAS NOT FULLY ENCLOSED"), said(ajar));
        assertTrue(ajar.isDeadOrDying());
    }

    @Test
    void patternCutShortOrOutOfBuildRangeStartsNothing() {
        // Four of the five T cells start nothing, so all five are needed.
        place(T, 4, 0, 64, 0);
        place(INV, 5, 0, 64, 10); // the stop pattern does not start it either
        // Base 318 puts the top cell at 318 + 2 = 320, outside the build range.
        place(T, 5, 0, 318, 20); // top cell would be at 320
        place(T, 5, 0, -65, 30); // row would be at -65
        // The extra 20 ticks make sure a start delayed past the placing tick would also show up
        // here.
        ticks(20);
        assertFalse(isApocalypseActive());
        assertFalse(level.getBlocks().containsValue(Blocks.f_50141_.m_49966_()));
        assertFalse(ApocalypseSavedData.get(level).isApocalypseActive());

        // Base 317 puts the top cell at 319, the highest that fits, and that T starts the
        // countdown.
        assertBlocks(place(T, 5, 0, 317, 40), Blocks.f_50141_); // the highest T that fits starts it
        assertTrue(isApocalypseActive());
    }

    @Test
    void warningsFallOnTheirTicksAndExposedMobsDie() {
        ServerPlayer p = player("Alex", 40, 40);
        // mob is exposed, hidden is boxed, and late is only added after the beginning.
        LivingEntity mob = new LivingEntity(level), hidden = new LivingEntity(level), late = new LivingEntity(level);
        mob.setPos(-20.5, 64, 20.5);
        hidden.setPos(-40.5, 64, -40.5);
        box(hidden.m_20183_());
        level.addFreshEntity(mob);
        level.addFreshEntity(hidden);
        place(T, 5, 0, 64, 0); // timer 1199 after this tick
        // 1199 − 598 leaves the timer at 601, one tick before the 30-second warning.
        ticks(598);
        assertFalse(said(p).contains("30 SECONDS"), said(p));
        server.tick(); // timer 600
        assertEquals("§430 SECONDS REMAINING", last(p));
        // 600 − 300 = 300 ticks, the 15-second mark.
        ticks(300);
        assertEquals("§415 SECONDS REMAINING", last(p));
        // 300 − 199 = 101, one tick before the 5-second count at 100.
        ticks(199);
        assertFalse(said(p).contains("5..."));
        server.tick(); // timer 100
        assertEquals("§45...", last(p));
        // Each further 20 ticks lowers the count by one second, down to 1 at timer 20.
        for (int s = 4; s >= 1; s--) {
            ticks(20);
            assertEquals("§4" + s + "...", last(p));
        }
        assertFalse(mob.isDeadOrDying());
        ticks(20); // timer 0: the beginning
        assertTrue(isApocalypseStarted());
        assertTrue(mob.isDeadOrDying());
        assertFalse(hidden.isDeadOrDying());

        // A mob added after the beginning still dies within 20 ticks, so the exposure checks keep
        // running after the start.
        late.setPos(60.5, 64, 60.5);
        level.addFreshEntity(late);
        ticks(20);
        assertTrue(late.isDeadOrDying());
        assertFalse(hidden.isDeadOrDying());
    }
}
