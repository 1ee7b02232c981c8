/*
 * Makes an item whose use needs a BatteryItem somewhere in the player's f_35974_ list; without
 * one, the use returns m_19100_ with the held stack. With a battery, the branch where f_46443_ is
 * false calls m_5634_(2), calls m_38707_(3, 0.6) on m_36324_, applies m_41622_(1) to the battery
 * and plays a sound. The other branch spawns seven particles at the player's m_20185_, m_20186_ +
 * 1 and m_20189_ coordinates.
 */
package com.example.examplemod;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class PortableCatItem extends Item {
    public PortableCatItem() {
        super(new Properties().m_41487_(1));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack catStack = player.m_21120_(hand);
        ItemStack battery = findBattery(player);
        
        if (battery.m_41619_()) {
            return InteractionResultHolder.m_19100_(catStack);
        }

        if (!level.f_46443_) {
            player.m_5634_(2);
            player.m_36324_().m_38707_(3, 0.6f);

            battery.m_41622_(1, player, p -> p.m_21190_(hand));
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11792_, SoundSource.PLAYERS, 1.0f, 1.0f);
        } else {
            for (int i = 0; i < 7; i++) {
                level.m_7106_(ParticleTypes.f_123750_,
                        player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                        0, 0.1, 0);
            }
        }
        return InteractionResultHolder.m_19092_(catStack, level.f_46443_);
    }

    private ItemStack findBattery(Player player) {
        // Scans in list order and returns the first battery stack itself, so m_41622_ acts on that
        // inventory stack. If there is none, it returns ItemStack.f_41583_.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof BatteryItem) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }
}
