// Stand-in for Minecraft's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** Builds the definition of all states of a block from the properties its builder collected. */
    public static StateDefinition<Block, BlockState> define(StateDefinition.Builder<Block, BlockState> builder) {
        List<BlockState> states = new ArrayList<>(List.of(new BlockState(builder.owner, new LinkedHashMap<>())));
        // A property added twice overwrites its own value here and yields repeated states, where
        // Minecraft's state builder throws on a duplicate property name.
        for (Property<?> property : builder.properties) {
            List<BlockState> next = new ArrayList<>();
            for (BlockState state : states) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(state.values);
                    values.put(property, value);
                    next.add(new BlockState(builder.owner, values));
                }
            }
            states = next;
        }
        return new StateDefinition<>(states);
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block.isAir(); }
    public boolean m_280296_() { return block.isSolid(); }
    public int getLightEmission() { return block.lightEmission(this); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " of " + block);
        @SuppressWarnings("unchecked") T value = (T) values.get(property);
        return value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " of " + block);
        Map<Property<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
        wanted.put(property, value);
        // A value outside the property's possible values matches no state, so orElseThrow gives
        // NoSuchElementException, where Minecraft throws IllegalArgumentException.
        return block.f_49792_.getPossibleStates().stream().filter(s -> s.values.equals(wanted)).findFirst().orElseThrow();
    }

    @Override public String toString() { return block + values.toString(); }
}
