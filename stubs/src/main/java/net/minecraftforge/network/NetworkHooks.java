// Stand-in for Forge's NetworkHooks: opens a menu on the server and, in one process, its client screen.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private static int lastContainerId;

    private NetworkHooks() {}

    /**
     * The server menu becomes the player's open menu; when a client exists, the client menu is built from a
     * buffer carrying pos through the menu type, and its screen is shown. The client shares the server's level.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = lastContainerId = lastContainerId % 100 + 1;
        Inventory inventory = player.m_150109_();
        AbstractContainerMenu menu = provider.m_7208_(id, inventory, player);
        if (menu == null) return;
        player.containerMenu = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client == null) return;
        AbstractContainerMenu clientMenu = menu.getType().create(id, inventory, new FriendlyByteBuf().m_130064_(pos));
        client.setScreen(MenuScreens.create(menu.getType(), clientMenu, inventory, provider.m_5446_()));
    }
}
