// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;

public class Minecraft {
    public final Font font = new Font();
    public final File gameDirectory;

    /**
     * Takes only the game folder; the game's takes its launch config.
     */
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
    }
}
