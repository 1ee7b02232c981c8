// Stand-in for Minecraft's client: the user, the window's GUI-scaled size and the screen shown.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static Minecraft instance;
    private final User user;
    public final int width = 427;
    public final int height = 240;
    public Screen screen;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    /** The client, or null until one is made. */
    public static Minecraft m_91087_() { return instance; }

    public User m_91094_() { return user; }

    /** Shows the screen (null closes it), initialised at the window's size. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }
}
