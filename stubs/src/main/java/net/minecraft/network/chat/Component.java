// Stand-in for Minecraft's chat Component: a literal text or a translation key, read back plainly.
package net.minecraft.network.chat;

public record Component(String text, boolean translatable) {
    public static Component m_237113_(String text) { return new Component(text, false); }
    public static Component m_237115_(String key) { return new Component(key, true); }

    /** The literal text, or the key of a translatable component. */
    public String getString() { return text; }
}
