/*
 * Runs an angry sanek block through whole server ticks against one survival player standing in
 * front of it. The checks cover the warning and sound on the first tick of a stare, the angry
 * state with light 10 at tick 20, the kill at tick 40, and the calm reset when the stare ends.
 * They also check that creative, spectator and removed players are not tracked. Tracker state is
 * read by capturing what AngrySanekBlock.debugInfo prints, and every test must end with no player
 * tracked.
 */
package com.example.examplemod;

import static com.example.examplemod.AngrySanekBlock.ANGRY;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AngrySanekTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = new ServerLevel(server);
    // A second level on the server, as the game has, must not count a stare twice a tick.
    final ServerLevel otherLevel = new ServerLevel(server);
    final BlockPos pos = new BlockPos(0, 64, 5);
    /**
     * Set again by setUp before each test, so every test starts with a fresh player.
     */
    ServerPlayer p;

    @BeforeAll
    static void load() { ModLoader.load(Dist.CLIENT, Path.of("target/test-run")); }

    /** A player 4.5 blocks north of the block, eye level with it, looking at it (yaw 0) or away (180). */
    @BeforeEach
    void setUp() {
        level.m_7731_(pos, ExampleMod.ANGRY_SANEK_BLOCK.get().m_49966_(), 3);
        p = new ServerPlayer(level, "Alex");
        // With the block at z 5, standing at z 0.5 puts it 4.5 blocks away along the axis that yaw
        // 0 faces.
        p.setPos(0.5, 62.5, 0.5);
        level.addFreshEntity(p);
        // Every test starts mid-stare, so a test that wants no stare must turn the player or
        // change the game mode before its first tick.
        look(true);
    }

    /**
     * Pitch stays 0, so only the yaw decides whether the block is in view.
     */
    void look(boolean at) { p.setRot(at ? 0 : 180, 0); }

    /**
     * Stare lengths in the tests are counted in these server ticks.
     */
    void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }

    /**
     * The reset state checked after a kill and after a stare ends: not angry and giving no light.
     */
    void assertCalm() {
        assertFalse(level.m_8055_(pos).m_61143_(ANGRY));
        assertEquals(0, level.m_8055_(pos).getLightEmission());
    }

    /**
     * Swaps System.out for a buffer and restores it in finally, so a throwing debugInfo cannot
     * leave later output captured.
     */
    static String debug() {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b));
        try { AngrySanekBlock.debugInfo(); } finally { System.setOut(out); }
        return b.toString();
    }

    @AfterEach
    void noStareLeft() {
        // Captured before the discard, so the assertion checks the state the test itself left
        // behind, not the cleanup.
        String s = debug();
        p.discard();
        // removedPlayerIsDropped shows that one tick after a discard drops the player, so this
        // keeps a leftover entry from reaching the next test.
        tick(1);
        assertTrue(s.startsWith("Tracking 0 players"), s);
    }

    @Test
    void stareKillsAfter40Ticks() {
        // The first tick of the stare sends exactly one warning message and plays a sound.
        tick(1);
        assertEquals(1, p.messages.size());
        assertTrue(p.messages.get(0).getString().contains("WARNING: Don't stare at Angry Sanek!"));
        assertTrue(level.sounds.contains(SoundEvents.f_11739_));
        // 1 + 19 = 20 ticks: the block is angry, lit at 10, and the tracker reports tick 20.
        tick(19);
        assertTrue(level.m_8055_(pos).m_61143_(ANGRY));
        assertEquals(10, level.m_8055_(pos).getLightEmission());
        assertTrue(debug().contains("Tracking 1 players") && debug().contains("tick: 20"), debug());
        // 39 ticks leave full health; the 40th kills, sends the final message and calms the block.
        tick(19);
        assertEquals(20, p.getHealth());
        tick(1);
        assertEquals(0, p.getHealth());
        assertTrue(p.messages.get(p.messages.size() - 1).getString().contains("YOU LOOKED AT ANGRY SANEK FOR TOO LONG!"));
        assertCalm();
    }

    @Test
    void lookingAwayEndsTheStareAndALaterLookStartsFromZero() {
        // After 20 ticks of staring the block is angry; one tick looking away calms it without
        // damage and plays a sound.
        tick(20);
        look(false);
        tick(1);
        assertCalm();
        assertEquals(20, p.getHealth());
        assertTrue(level.sounds.contains(SoundEvents.f_12210_.get()));
        look(true);
        // 39 more ticks do not kill. If the count had gone on from 20 instead of restarting at
        // zero, the kill would have come at tick 40 of the total. The second warning makes two
        // messages.
        tick(39);
        assertEquals(2, p.messages.size());
        assertEquals(20, p.getHealth());
        look(false);
        tick(1);
        assertCalm();
    }

    @Test
    void creativeAndSpectatorAreNeverTracked() {
        // 50 ticks is past the 40-tick kill, so no message, damage or tracking proves the mode is
        // skipped, not merely delayed.
        for (GameType mode : new GameType[] {GameType.CREATIVE, GameType.SPECTATOR}) {
            p.setGameMode(mode);
            tick(50);
            assertTrue(p.messages.isEmpty());
            assertEquals(20, p.getHealth());
            assertCalm();
            assertTrue(debug().startsWith("Tracking 0 players"));
        }
    }

    @Test
    void removedPlayerIsDropped() {
        // Five ticks of staring make the player tracked; one tick after the discard the entry is
        // gone.
        tick(5);
        assertTrue(debug().startsWith("Tracking 1 players"));
        p.discard();
        tick(1);
        assertTrue(debug().startsWith("Tracking 0 players"));
    }
}
