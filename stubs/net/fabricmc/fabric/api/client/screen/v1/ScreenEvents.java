// Stand-in for Fabric API's ScreenEvents.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final ScreenEvents AFTER_INIT = new ScreenEvents();
    private final List<AfterInit> listeners = new ArrayList<>();

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public void register(AfterInit listener) {
        listeners.add(listener);
    }

    // The game fires the event through it after each init of a screen.
    public AfterInit invoker() {
        return (client, screen, width, height) -> listeners.forEach(l -> l.afterInit(client, screen, width, height));
    }
}
