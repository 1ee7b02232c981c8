// Stand-in for Forge's FMLCommonSetupEvent: setup on every side, after registration and config loading.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
