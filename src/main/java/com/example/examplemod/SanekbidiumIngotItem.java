package com.example.examplemod;

import net.minecraft.world.item.Item;

public class SanekbidiumIngotItem extends Item {
    public SanekbidiumIngotItem() {
        // The properties are set to 64 and 8 here.
        super(new Item.Properties().m_41487_(64).m_41503_(8));
    }
}
