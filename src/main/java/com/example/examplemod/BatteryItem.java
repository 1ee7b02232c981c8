/*
 * Defines an item type whose only setup is calling m_41503_ with 64.
 */
package com.example.examplemod;

import net.minecraft.world.item.Item;

public class BatteryItem extends Item {
    public BatteryItem() {
        super(new Properties().m_41503_(64));
    }
}
