// Stand-in for Forge's FMLClientSetupEvent: setup on the client side only, after common setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
