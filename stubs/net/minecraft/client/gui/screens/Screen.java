// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    private final List<Object> children = new ArrayList<>();
    protected Minecraft minecraft;
    public int width;
    public int height;

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public List<Object> children() {
        return children;
    }

    /**
     * Unlike the game's, sets no font and clears only children.
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }
}
