// Stand-in for Forge's LazyOptional: a value made on first use, until it is invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return valid && supplier != null; }

    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }

    public Optional<T> resolve() {
        if (!isPresent()) return Optional.empty();
        // A supplier returning null gives an empty Optional and is called again next time, where
        // Forge throws IllegalStateException.
        if (value == null) value = supplier.get();
        return Optional.ofNullable(value);
    }

    public void invalidate() { if (this != EMPTY) valid = false; }
}
