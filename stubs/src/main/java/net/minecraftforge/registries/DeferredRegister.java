// Stand-in for Forge's DeferredRegister: a mod's entries of one registry, created when that registry fills.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    @SuppressWarnings("unchecked")
    public static <T> DeferredRegister<T> create(ResourceKey<IForgeRegistry<T>> key, String modId) {
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            if (registry.getRegistryKey().equals(key)) return new DeferredRegister<>((IForgeRegistry<T>) registry, modId);
        }
        throw new IllegalArgumentException("No registry " + key.name());
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modId, name));
        // No duplicate-name or too-late check, unlike Forge, which throws; a repeated name fails
        // only when the registry fills, in ForgeRegistry.register.
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /** Creates the entries, in order, when the bus fires registration for this registry. */
    public void register(IEventBus bus) {
        bus.addListener(this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (event.getRegistry() != registry) return;
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            registry.register(object.getId(), value);
            object.set(value);
        });
    }
}
