// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named by their field; f_12210_ is a holder.
package net.minecraft.sounds;

import java.util.function.Supplier;

public final class SoundEvents {
    public static final SoundEvent f_11737_ = new SoundEvent("f_11737_");
    public static final SoundEvent f_11739_ = new SoundEvent("f_11739_");
    public static final SoundEvent f_11792_ = new SoundEvent("f_11792_");
    public static final SoundEvent f_11867_ = new SoundEvent("f_11867_");
    public static final SoundEvent f_11893_ = new SoundEvent("f_11893_");
    public static final SoundEvent f_11894_ = new SoundEvent("f_11894_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
    /**
     * Builds a new SoundEvent on each get, whereas a Minecraft Holder's value() keeps returning
     * one registered instance.
     */
    public static final Supplier<SoundEvent> f_12210_ = () -> new SoundEvent("f_12210_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");
    public static final SoundEvent f_12322_ = new SoundEvent("f_12322_");
    public static final SoundEvent f_12512_ = new SoundEvent("f_12512_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");

    private SoundEvents() {}
}
