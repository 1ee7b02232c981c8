// Stand-in for Minecraft's Player: inventory, food, game mode, chat and action-bar text, and the open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * Chat and action-bar text are kept in fields rather than sent to a client, and the game mode has
 * no adventure mode, which Minecraft has.
 */
public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private GameType gameMode = GameType.SURVIVAL;
    public final List<Component> messages = new ArrayList<>();
    public Component actionBar;
    public AbstractContainerMenu containerMenu;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.selected, stack);
        else inventory.offhand = stack;
    }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    @Override protected double eyeHeight() { return 1.62; }

    public void m_213846_(Component message) { messages.add(message); }

    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = message;
        else messages.add(message);
    }
}
