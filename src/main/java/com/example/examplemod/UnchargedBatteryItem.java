/*
 * A plain item with no behaviour beyond Item; its only custom property is the stack limit.
 */
package com.example.examplemod;

import net.minecraft.world.item.Item;

public class UnchargedBatteryItem extends Item {
    public UnchargedBatteryItem() {
        // Stacks to 16.
        super(new Properties().m_41487_(16));
    }
}
