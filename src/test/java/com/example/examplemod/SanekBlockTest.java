/*
 * Checks the mod's portable cat item and sanek block against a server level and a client level,
 * through health, food, battery damage, recorded sounds and particles, and ApocalypseManager
 * state. Each test starts with a fresh ServerLevel holding one ServerPlayer, plus a client Level
 * and Player, all set hungry, and with the apocalypse off. On the server, uses should give CONSUME
 * and apply their effects; on the client they should give SUCCESS and show only particles. The
 * break tests surround P with a grid of stone and read back which blocks are gone.
 */
package com.example.examplemod;

import static com.example.examplemod.ExampleMod.*;
import static java.util.Collections.nCopies;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

class SanekBlockTest {
    static final BlockPos P = new BlockPos(0, 64, 0);
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    ServerLevel level;
    ServerPlayer player;
    /**
     * Passing true makes this level client-side; ServerLevel passes false. Uses here should return
     * SUCCESS without feeding anyone.
     */
    Level client = new Level(true);
    Player clientPlayer = new Player(client, "Alex");
    /**
     * Only placeSanekAndGrid fills this list, and nothing clears it, so it relies on JUnit making
     * a new instance for each test method.
     */
    List<BlockPos> grid = new ArrayList<>();

    /**
     * Runs once before any test, so the mod's registered objects exist before the .get() calls on
     * PORTABLE_CAT, BATTERY and SANEK_BLOCK.
     */
    @BeforeAll static void load() { ModLoader.load(Dist.CLIENT, Path.of("target/test-run")); }

    @BeforeEach void setUp() {
        // ApocalypseManager is reached through static calls, so two tests that turn the apocalypse
        // on would leave it on; this resets it first.
        ApocalypseManager.setApocalypseState(false, false, 0, null, null);
        level = new ServerLevel(new MinecraftServer());
        player = new ServerPlayer(level, "Alex");
        level.addFreshEntity(player);
        hungry(player);
        hungry(clientPlayer);
    }

    /**
     * Sets health 10, food 10 and saturation 0, the baseline that assertFed(p, false) expects.
     */
    static void hungry(Player p) { p.m_21153_(10); p.m_36324_().setFoodLevel(10); p.m_36324_().setSaturation(0); }

    /**
     * A feeding raises health from 10 to 12, food from 10 to 13, and saturation from 0 to 3.6; the
     * delta absorbs float rounding.
     */
    static void assertFed(Player p, boolean fed) {
        assertEquals(fed ? 12 : 10, p.getHealth());
        assertEquals(fed ? 13 : 10, p.m_36324_().getFoodLevel());
        assertEquals(fed ? 3.6f : 0, p.m_36324_().getSaturationLevel(), 1e-5);
    }

    static InteractionResultHolder<ItemStack> useCat(Level l, Player p) {
        ItemStack cat = new ItemStack(PORTABLE_CAT.get());
        p.setItemInHand(MAIN, cat);
        var r = cat.m_41720_().m_7203_(l, p, MAIN);
        // The use must return the very stack held in the hand, including when it fails.
        assertSame(cat, r.getObject());
        return r;
    }

    static ItemStack giveBattery(Player p) {
        ItemStack battery = new ItemStack(BATTERY.get());
        // batteryBreaksAfter64Uses looks for the emptied stack in slot 20.
        p.m_150109_().m_6836_(20, battery);
        return battery;
    }

    @Test void catWithBatteryHealsFeedsAndWearsIt() {
        ItemStack battery = giveBattery(player);
        assertEquals(CONSUME, useCat(level, player).getResult());
        assertFed(player, true);
        assertEquals(1, battery.getDamageValue());
        // The server plays the sound and shows no particles; the particles appear only on the
        // client, checked below.
        assertEquals(List.of(SoundEvents.f_11792_), level.sounds);
        assertEquals(List.of(), level.particles);

        ItemStack clientBattery = giveBattery(clientPlayer);
        assertEquals(SUCCESS, useCat(client, clientPlayer).getResult());
        assertEquals(nCopies(7, ParticleTypes.f_123750_), client.particles);
        assertFed(clientPlayer, false);
        assertEquals(0, clientBattery.getDamageValue());
    }

    @Test void catWithoutBatteryFailsAndChangesNothing() {
        assertEquals(FAIL, useCat(level, player).getResult());
        assertEquals(FAIL, useCat(client, clientPlayer).getResult());
        assertFed(player, false);
        assertFed(clientPlayer, false);
        assertEquals(List.of(), level.sounds);
        assertEquals(List.of(), client.particles);
    }

    @Test void batteryBreaksAfter64Uses() {
        ItemStack battery = giveBattery(player);
        // Each use adds one damage, so after 63 uses the battery is still whole at damage 63 with
        // count 1. The 64th use still succeeds and empties slot 20, and the 65th fails because no
        // battery is left.
        for (int i = 0; i < 63; i++) useCat(level, player);
        assertEquals(63, battery.getDamageValue());
        assertEquals(1, battery.m_41613_());
        assertEquals(CONSUME, useCat(level, player).getResult());
        assertTrue(player.m_150109_().f_35974_.get(20).m_41619_());
        assertEquals(FAIL, useCat(level, player).getResult());
    }

    static InteractionResult use(Level l, Player p, BlockPos pos) {
        // Calls the block's m_6227_ with the state found at pos and a hit on that same position.
        return SANEK_BLOCK.get().m_6227_(l.m_8055_(pos), l, pos, p, MAIN, new BlockHitResult(pos));
    }

    @Test void useHealsFeedsAndChecksAltar() {
        Block sanek = SANEK_BLOCK.get();
        level.m_7731_(P, sanek.m_49966_(), 3);
        assertEquals(CONSUME, use(level, player, P));
        assertFed(player, true);
        assertEquals(List.of(SoundEvents.f_11792_), level.sounds);
        assertFalse(ApocalypseManager.isApocalypseActive());
        // A lone block at P left the apocalypse off. With one more block on each side along x and
        // two stacked above P, the next use at P turns it on.
        for (BlockPos at : List.of(P.m_7918_(-1, 0, 0), P.m_7918_(1, 0, 0), P.m_7918_(0, 1, 0), P.m_7918_(0, 2, 0)))
            level.m_7731_(at, sanek.m_49966_(), 3);
        use(level, player, P);
        assertTrue(ApocalypseManager.isApocalypseActive());

        // The client level is separate, so it needs its own block at P.
        client.m_7731_(P, sanek.m_49966_(), 3);
        assertEquals(SUCCESS, use(client, clientPlayer, P));
        assertEquals(nCopies(7, ParticleTypes.f_123750_), client.particles);
        assertFed(clientPlayer, false);
    }

    static final long SEED = 0; // a secondary blast lands far enough to reach past radius 30

    // Stone every 6 blocks, past radius 30 and the secondary blasts' reach
    void placeSanekAndGrid() {
        level.m_7731_(P, SANEK_BLOCK.get().m_49966_(), 3);
        // The grid has 16 x values, 10 y values and 16 z values, giving 2560 stone blocks. Every
        // offset is an odd multiple of 3, so neither P nor P+(1,0,0) is in the grid, and the
        // nearest grid block is at 3,3,3 (squared distance 27).
        for (int x = -45; x <= 45; x += 6) for (int y = -27; y <= 27; y += 6) for (int z = -45; z <= 45; z += 6)
            grid.add(P.m_7918_(x, y, z));
        grid.add(P.m_7918_(200, 0, 0));
        grid.forEach(at -> level.m_7731_(at, Blocks.f_50069_.m_49966_(), 3));
    }

    /**
     * A grid block must be stone exactly when its squared distance exceeds radius squared. A
     * radius of -1 squares to 1, which is below 27, so every grid block must still be stone.
     */
    void assertStoneBeyond(double radius) {
        for (BlockPos at : grid)
            assertEquals(at.m_123331_(P) > radius * radius, level.m_8055_(at).m_60734_() == Blocks.f_50069_, at::toString);
    }

    void breakSanek() {
        // The block's m_5707_ hook runs while the sanek state still stands at P; the state is
        // replaced only afterwards.
        SANEK_BLOCK.get().m_5707_(level, P, level.m_8055_(P), player);
        level.m_7731_(P, Blocks.f_50016_.m_49966_(), 3);
    }

    @Test void breakOutsideApocalypseClearsRadiusAndSecondaryBlastsOnce() {
        placeSanekAndGrid();
        level.m_7731_(P.m_7918_(1, 0, 0), SANEK_BLOCK.get().m_49966_(), 3); // blown up without a blast of its own
        level.f_46441_.m_188584_(SEED);
        breakSanek();
        // Every block within squared distance 900 must be cleared. For example, 21,21,3
        // (441+441+9=891) must be gone, while 21,21,9 (963) is left to the next check.
        for (BlockPos at : grid) if (at.m_123331_(P) <= 30 * 30) assertTrue(level.m_8055_(at).m_60795_(), at::toString);
        // With seed 0, at least one block past radius 30 must also be gone.
        assertTrue(grid.stream().anyMatch(at -> at.m_123331_(P) > 30 * 30 && level.m_8055_(at).m_60795_()));
        assertSame(Blocks.f_50069_, level.m_8055_(P.m_7918_(200, 0, 0)).m_60734_());
        // ServerLevel records one entry per m_8767_ call whatever its count, so this means 20
        // sends. Exactly two sounds means the neighbouring block set off no sequence of its own.
        assertEquals(List.of(SoundEvents.f_12512_, SoundEvents.f_11913_), level.sounds);
        assertEquals(nCopies(20, ParticleTypes.f_123744_), level.particles);
    }

    @Test void breakDuringApocalypseOnlyShowsEffects() {
        ApocalypseManager.setApocalypseState(true, false, 1200, null, level);
        placeSanekAndGrid();
        breakSanek();
        assertStoneBeyond(-1);
        assertEquals(List.of(SoundEvents.f_12563_, SoundEvents.f_11894_), level.sounds);
        assertEquals(nCopies(20, ParticleTypes.f_123745_), level.particles.subList(0, 20));
        assertEquals(List.of(ParticleTypes.f_123799_), level.particles.subList(20, level.particles.size()));
    }

    @Test void replacementByNonAirBlockDoesNothingMore() {
        placeSanekAndGrid();
        // Sets a non-air state directly, without calling the break hook. The grid, sounds and
        // particles must all stay untouched.
        level.m_7731_(P, Blocks.f_50268_.m_49966_(), 3);
        assertStoneBeyond(-1);
        assertEquals(List.of(), level.sounds);
        assertEquals(List.of(), level.particles);
    }
}
