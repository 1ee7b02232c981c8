package com.example.examplemod;

import com.mojang.logging.LogUtils;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(ExampleMod.MOD_ID)
@ParametersAreNonnullByDefault
public class ExampleMod
{
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "sanekmod";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    // Create a DeferredRegister to hold the Blocks which will all be registered under the "sanekmod" namespace
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    // Create a DeferredRegister to hold the Items which will all be registered under the "sanekmod" namespace
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    // Create a DeferredRegister to hold CreativeModeTabs which will all be registered under the "sanekmod" namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MOD_ID);
    // Create a DeferredRegister to hold BlockEntityTypes which will all be registered under the "sanekmod" namespace
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);
    // Create a DeferredRegister to hold MenuTypes which will all be registered under the "sanekmod" namespace
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);

    // Creates a new Block with the id "sanekmod:sanek_block", combining the namespace and path
    public static final RegistryObject<Block> SANEK_BLOCK = BLOCKS.register("sanek_block", SanekBlock::new);
    // Creates a new BlockItem with the id "sanekmod:sanek_block", combining the namespace and path
    public static final RegistryObject<Item> SANEK_BLOCK_ITEM = ITEMS.register("sanek_block", () -> new BlockItem(SANEK_BLOCK.get(), new Item.Properties()));

    // Creates a new Block with the id "sanekmod:angry_sanek_block", combining the namespace and path
    public static final RegistryObject<Block> ANGRY_SANEK_BLOCK = BLOCKS.register("angry_sanek_block", AngrySanekBlock::new);
    // Creates a new BlockItem with the id "sanekmod:angry_sanek_block", combining the namespace and path
    public static final RegistryObject<Item> ANGRY_SANEK_BLOCK_ITEM = ITEMS.register("angry_sanek_block", () -> new BlockItem(ANGRY_SANEK_BLOCK.get(), new Item.Properties()));

    // Creates a new Block with the id "sanekmod:charge_station", combining the namespace and path
    public static final RegistryObject<Block> CHARGE_STATION_BLOCK = BLOCKS.register("charge_station", ChargeStationBlock::new);
    // Creates a new BlockItem with the id "sanekmod:charge_station", combining the namespace and path
    public static final RegistryObject<Item> CHARGE_STATION_ITEM = ITEMS.register("charge_station", () -> new BlockItem(CHARGE_STATION_BLOCK.get(), new Item.Properties()));

    // Creates a new Block with the id "sanekmod:energy_generator", combining the namespace and path
    public static final RegistryObject<Block> ENERGY_GENERATOR_BLOCK = BLOCKS.register("energy_generator", EnergyGeneratorBlock::new);
    // Creates a new BlockItem with the id "sanekmod:energy_generator", combining the namespace and path
    public static final RegistryObject<Item> ENERGY_GENERATOR_ITEM = ITEMS.register("energy_generator", () -> new BlockItem(ENERGY_GENERATOR_BLOCK.get(), new Item.Properties()));

    // Creates a new Item with the id "sanekmod:battery", combining the namespace and path
    public static final RegistryObject<Item> BATTERY = ITEMS.register("battery", BatteryItem::new);
    // Creates a new Item with the id "sanekmod:portable_cat", combining the namespace and path
    public static final RegistryObject<Item> PORTABLE_CAT = ITEMS.register("portable_cat", PortableCatItem::new);
    // Creates a new Item with the id "sanekmod:uncharged_battery", combining the namespace and path
    public static final RegistryObject<Item> UNCHARGED_BATTERY = ITEMS.register("uncharged_battery", UnchargedBatteryItem::new);
    // Creates a new Item with the id "sanekmod:sanekbidium_ingot", combining the namespace and path
    public static final RegistryObject<Item> SANEKBIDIUM_INGOT = ITEMS.register("sanekbidium_ingot", SanekbidiumIngotItem::new);

    // Creates a new BlockEntityType with the id "sanekmod:charge_station", combining the namespace and path
    public static final RegistryObject<BlockEntityType<ChargeStationBlockEntity>> CHARGE_STATION_BE = BLOCK_ENTITIES.register("charge_station",
        () -> BlockEntityType.Builder.m_155273_(ChargeStationBlockEntity::new, CHARGE_STATION_BLOCK.get()).m_58966_(null));

    // Creates a new BlockEntityType with the id "sanekmod:energy_generator", combining the namespace and path
    public static final RegistryObject<BlockEntityType<EnergyGeneratorBlockEntity>> ENERGY_GENERATOR_BE = BLOCK_ENTITIES.register("energy_generator",
        () -> BlockEntityType.Builder.m_155273_(EnergyGeneratorBlockEntity::new, ENERGY_GENERATOR_BLOCK.get()).m_58966_(null));

    // Creates a new MenuType with the id "sanekmod:charge_station", combining the namespace and path
    public static final RegistryObject<MenuType<ChargeStationMenu>> CHARGE_STATION_MENU = MENUS.register("charge_station",
        () -> IForgeMenuType.create(ChargeStationMenu::new));

    // Creates a creative tab with the id "sanekmod:sanek_tab" holding all of the mod's items
    public static final RegistryObject<CreativeModeTab> SANEK_TAB = CREATIVE_MODE_TABS.register("sanek_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.sanekmod")) // The language key for the title of your CreativeModeTab
            .m_257737_(() -> new ItemStack(PORTABLE_CAT.get()))
            .m_257501_((parameters, output) -> {
                // Order here is the order items appear in the creative tab.
                output.m_246326_(SANEK_BLOCK_ITEM.get());
                output.m_246326_(ANGRY_SANEK_BLOCK_ITEM.get());
                output.m_246326_(PORTABLE_CAT.get());
                output.m_246326_(BATTERY.get());
                output.m_246326_(UNCHARGED_BATTERY.get());
                output.m_246326_(SANEKBIDIUM_INGOT.get());
                output.m_246326_(CHARGE_STATION_ITEM.get());
                output.m_246326_(ENERGY_GENERATOR_ITEM.get());
            }).m_257652_());

    /**
     * Runs once when the mod is loaded; every deferred register must be attached to the mod bus
     * here, or its entries are never created and calling get() on them fails.
     */
    public ExampleMod()
    {
        // The mod event bus carries registration and setup events, while the Forge bus carries
        // in-game events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the deferred registers
        BLOCKS.register(modEventBus);
        // Items refer to blocks through get(), which works because block registration runs before
        // item registration.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Block entity types call get() on their blocks at registration, so the blocks must
        // already exist then.
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // Runs only on the client distribution and binds menu screens.
        modEventBus.addListener(this::clientSetup);

        // Register ourselves for server and other game events we are interested in.
        MinecraftForge.EVENT_BUS.register(this);
        // Passing a class registers only its static subscriber methods.
        MinecraftForge.EVENT_BUS.register(ModEvents.class);

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs after registration on both client and server.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // Some common setup code
        LOGGER.info("SanekMod loaded ✔️");

        // The config is read at setup time, so values must already be loaded at this point.
        if (Config.logDirtBlock) {
            LOGGER.info("Dirt block logging is enabled");

            LOGGER.info("Magic number is: {}", Config.magicNumber);

            LOGGER.info("Magic number introduction: {}", Config.magicNumberIntroduction);
        }
    }

    private void clientSetup(final FMLClientSetupEvent event)
    {
        // Screen registration is queued onto the main thread because setup events can run in
        // parallel.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(CHARGE_STATION_MENU.get(), (containerMenu, inventory, title) ->
                new ChargeStationScreen(containerMenu, inventory, title));
        });
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("Server starting ✔️");
    }

    // You can use EventBusSubscriber to automatically subscribe events on the contained class (this is subscribing to the MOD
    // Event bus for receiving Registry Events)
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * Loaded only on the client, so the Minecraft client classes below are never touched on a
         * server.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("Client setup ✔️");
            // Logs the name of the local user account.
            LOGGER.info("Player: {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }
}
