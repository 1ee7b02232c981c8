// Stand-in for Minecraft's BlockBehaviour: holds a block's Properties (strength, light, solidity).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean solid = true;
        public boolean air;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * The setters taking a MapColor, NoteBlockInstrument, SoundType or PushReaction ignore it
         * and return this, where Minecraft's Properties keeps each value.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_280658_(NoteBlockInstrument instrument) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_278166_(PushReaction reaction) { return this; }
        public Properties m_60999_() { return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            // Stored as given, where Minecraft's Properties clamps a negative explosion resistance
            // to zero.
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** Host: a block that nothing collides with, so it is not solid. */
        public Properties noCollission() { solid = false; return this; }

        /** Host: an air block. */
        public Properties air() { air = true; return noCollission(); }
    }
}
