/*
 * Tests the energy generator block. Each main-hand click on the server adds 5000 FE, up to a cap
 * of 100000, and reports the amount actually added. A click also pushes at most 1000 FE into an
 * energy-capable block above. Energy survives a saved tag and the update packet. Receiver is a
 * minimal neighbour block entity with an energy store, and setEnergy loads an "Energy" tag to
 * preset the stored amount.
 */
package com.example.examplemod;

import static com.example.examplemod.ExampleMod.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

class EnergyGeneratorTest {
    static final BlockPos P = new BlockPos(0, 64, 0);
    ServerLevel level = new ServerLevel(new MinecraftServer());
    ServerPlayer player = new ServerPlayer(level, "Alex");
    EnergyGeneratorBlockEntity gen;

    /** Another mod's machine: takes up to 1500 FE, only on its face towards the generator (below it). */
    static class Receiver extends BlockEntity {
        /**
         * Capacity 1500, receive rate 1500, extract rate 0, so only the capacity limits what it
         * accepts.
         */
        final EnergyStorage store = new EnergyStorage(1500, 1500, 0);

        Receiver(BlockPos pos) { super(null, pos, Blocks.f_50069_.m_49966_()); }

        @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Only the DOWN face exposes energy; placed above the generator, that is the face the
            // generator pushes into.
            return cap == ForgeCapabilities.ENERGY && side == Direction.DOWN ? LazyOptional.of(() -> store).cast() : super.getCapability(cap, side);
        }
    }

    @BeforeAll static void load() { ModLoader.load(Dist.CLIENT, Path.of("target/test-run")); }

    @BeforeEach void place() {
        level.m_7731_(P, ENERGY_GENERATOR_BLOCK.get().m_49966_(), 3);
        // Every test gets a newly placed generator and its block entity.
        gen = (EnergyGeneratorBlockEntity) level.m_7702_(P);
    }

    InteractionResult click(InteractionHand hand) {
        BlockState s = level.m_8055_(P);
        return s.m_60734_().m_6227_(s, level, P, player, hand, null);
    }

    void setEnergy(int energy) {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Energy", IntTag.valueOf(energy));
        gen.m_142466_(tag);
    }

    @Test void clicksAddUpToCapAndOffHandDoesNothing() {
        assertEquals(InteractionResult.SUCCESS, click(MAIN_HAND));
        assertEquals("Generated §a5000 FE§r!", player.actionBar.getString());
        assertEquals(5000, gen.getEnergyStored());
        assertEquals(1, level.sounds.size());
        // 98000 + 5000 is clipped to 100000, so the message reports the 2000 actually added; a
        // click when full reports 0.
        setEnergy(98000);
        click(MAIN_HAND);
        assertEquals(100000, gen.getEnergyStored());
        assertEquals("Generated §a2000 FE§r!", player.actionBar.getString());
        click(MAIN_HAND);
        assertEquals("Generated §a0 FE§r!", player.actionBar.getString());
        // Outside insertion also gets nothing accepted once the generator is full.
        assertEquals(0, gen.getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow().receiveEnergy(10, false));

        setEnergy(100);
        // null marks the action bar as untouched, so an off-hand click must not write to it.
        player.actionBar = null;
        assertEquals(InteractionResult.CONSUME, click(OFF_HAND));
        assertEquals(100, gen.getEnergyStored());
        assertNull(player.actionBar);

        // On a client level the click still succeeds but adds no energy.
        Level client = new Level(true);
        client.m_7731_(P, level.m_8055_(P), 3);
        BlockState s = client.m_8055_(P);
        assertEquals(InteractionResult.SUCCESS, s.m_60734_().m_6227_(s, client, P, new Player(client, "Alex"), MAIN_HAND, null));
        assertEquals(0, ((EnergyGeneratorBlockEntity) client.m_7702_(P)).getEnergyStored());
    }

    @Test void neighbourTakesAtMost1000AClick() {
        Receiver receiver = new Receiver(P.m_7494_());
        level.setBlockEntity(receiver);
        // The first click pushes 1000 of the 5000 and keeps 4000. The second can push only 500
        // before the receiver is full, so 4000 + 5000 − 500 = 8500.
        click(MAIN_HAND);
        assertEquals(1000, receiver.store.getEnergyStored());
        assertEquals(4000, gen.getEnergyStored());
        click(MAIN_HAND);
        assertEquals(1500, receiver.store.getEnergyStored());
        assertEquals(8500, gen.getEnergyStored());
    }

    @Test void saveLoadAndUpdatePacketRoundTrip() {
        click(MAIN_HAND);
        click(MAIN_HAND);
        BlockPos other = P.m_7918_(5, 0, 0);
        EnergyGeneratorBlockEntity copy = new EnergyGeneratorBlockEntity(other, level.m_8055_(P));
        copy.m_142466_(gen.m_187482_());
        assertEquals(10000, copy.getEnergyStored());
        // An empty tag leaves the existing 10000 alone, while a new entity stays at 0.
        copy.m_142466_(new CompoundTag());
        assertEquals(10000, copy.getEnergyStored());
        EnergyGeneratorBlockEntity fresh = new EnergyGeneratorBlockEntity(other, level.m_8055_(P));
        fresh.m_142466_(new CompoundTag());
        assertEquals(0, fresh.getEnergyStored());

        ClientboundBlockEntityDataPacket packet = (ClientboundBlockEntityDataPacket) gen.m_58483_();
        assertEquals(P, packet.getPos());
        // The packet carries P and the same stored energy, restoring 10000 on the new entity.
        fresh.onDataPacket(new Connection(), packet);
        assertEquals(10000, fresh.getEnergyStored());
    }
}
