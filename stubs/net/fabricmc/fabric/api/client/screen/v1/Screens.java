// Stand-in for Fabric API's Screens.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    /**
     * Gives all children; Fabric API's gives only clickable widgets.
     */
    public static List<Object> getButtons(Screen screen) {
        return screen.children();
    }
}
