package com.example.examplemod;

import net.minecraft.world.item.Item;

public class SanekbidiumIngotItem extends Item {
    public SanekbidiumIngotItem() {
        // Ingots stack to 64; the charge station counts each ingot's 8 charges itself.
        super(new Item.Properties().m_41487_(64));
    }
}
