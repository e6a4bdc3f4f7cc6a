/*
 * Adds a search box to the shader pack screen, matched by its class name, each time that screen
 * finishes init. The box is rebuilt from SearchQuery.value() on each init, so the typed text
 * survives screen re-inits. Each edit stores the new text in SearchQuery and then calls refresh on
 * the screen's shaderPackList by reflection.
 */
package com.bribetro.searchforirisshaders;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "searchforirisshaders", dist = Dist.CLIENT)
public final class SearchForIrisShadersNeoForge {
    private static final String IRIS_SCREEN = "net.irisshaders.iris.gui.screen.ShaderPackScreen";

    public SearchForIrisShadersNeoForge(IEventBus modBus) {
        NeoForge.EVENT_BUS.addListener(this::afterScreenInit);
    }

    private void afterScreenInit(ScreenEvent.Init.Post event) {
        // Compares the exact class name, so a subclass of the screen gets no search box.
        if (!event.getScreen().getClass().getName().equals(IRIS_SCREEN)) {
            return;
        }

        int width = event.getScreen().width;
        // The box is 308 wide and centred, since 154 is half of 308; with width 400 it starts at x
        // 46 and ends at 354.
        EditBox search = new EditBox(
                event.getScreen().getMinecraft().font,
                width / 2 - 154,
                39,
                308,
                20,
                Component.translatable("searchforirisshaders.search")
        );
        search.setHint(Component.translatable("searchforirisshaders.search"));
        // Runs before the responder is attached, so restoring the saved text does not trigger a
        // refresh.
        search.setValue(SearchQuery.value());
        search.setResponder(query -> {
            SearchQuery.set(query);
            refresh(event.getScreen());
        });
        event.addListener(search);
    }

    // Iris's list is not accessible at compile time, so it is reloaded via reflection.
    private static void refresh(Object screen) {
        try {
            Field field = screen.getClass().getDeclaredField("shaderPackList");
            field.setAccessible(true);
            Object list = field.get(screen);
            Method method = list.getClass().getMethod("refresh");
            // A missing field or method, or a failing call, leaves the list unchanged without any
            // error.
            method.invoke(list);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
