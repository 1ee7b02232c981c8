/*
 * Stores the apocalypse state that ApocalypseManager keeps in static fields, so that state is kept
 * with the level. The manager's saveState pushes in the active flag, the started flag, the tick
 * timer and the altar centre through updateFromManager, and loadState reads them back through the
 * getters. get finds the per-level instance under DATA_NAME, passing load to rebuild it from a tag
 * and the no-argument constructor for a fresh one. m_7176_ writes the same keys that load reads.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ApocalypseSavedData extends SavedData {
    private static final String DATA_NAME = "apocalypse_data";

    private boolean apocalypseActive = false;
    private boolean apocalypseStarted = false;
    private int apocalypseTimer = 0;
    private BlockPos altarCenter = null;

    public static ApocalypseSavedData load(CompoundTag tag) {
        ApocalypseSavedData data = new ApocalypseSavedData();
        data.apocalypseActive = tag.m_128471_("apocalypseActive");
        data.apocalypseStarted = tag.m_128471_("apocalypseStarted");
        data.apocalypseTimer = tag.m_128451_("apocalypseTimer");

        // The centre is optional: its three coordinate keys are written only when it is non-null,
        // so a missing X key leaves altarCenter null.
        if (tag.m_128441_("altarCenterX")) {
            int x = tag.m_128451_("altarCenterX");
            int y = tag.m_128451_("altarCenterY");
            int z = tag.m_128451_("altarCenterZ");
            data.altarCenter = new BlockPos(x, y, z);
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("apocalypseActive", this.apocalypseActive);
        tag.m_128379_("apocalypseStarted", this.apocalypseStarted);
        tag.m_128405_("apocalypseTimer", this.apocalypseTimer);

        if (this.altarCenter != null) {
            tag.m_128405_("altarCenterX", this.altarCenter.m_123341_());
            tag.m_128405_("altarCenterY", this.altarCenter.m_123342_());
            tag.m_128405_("altarCenterZ", this.altarCenter.m_123343_());
        }

        return tag;
    }

    /**
     * The manager calls this on every save and load instead of caching the result.
     */
    public static ApocalypseSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                ApocalypseSavedData::load,
                ApocalypseSavedData::new,
                DATA_NAME
        );
    }

    public void updateFromManager(boolean active, boolean started, int timer, BlockPos center) {
        this.apocalypseActive = active;
        this.apocalypseStarted = started;
        this.apocalypseTimer = timer;
        this.altarCenter = center;
        this.m_77762_();
    }

    public boolean isApocalypseActive() { return apocalypseActive; }
    public boolean isApocalypseStarted() { return apocalypseStarted; }
    public int getApocalypseTimer() { return apocalypseTimer; }
    public BlockPos getAltarCenter() { return altarCenter; }
}
