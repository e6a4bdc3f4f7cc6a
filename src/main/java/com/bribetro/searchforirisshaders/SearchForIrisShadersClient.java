/*
 * Adds a search box to Iris's shader pack screen each time that screen finishes initializing. The
 * box's text lives in SearchQuery, so reopening the screen restores the last query. Each edit
 * stores the new query, then reflectively calls refresh on the screen's shaderPackList, where the
 * list mixin applies the filter. The box is attached through the first Fabric screen helper
 * accessor that resolves, and nothing is added if neither does.
 */
package com.bribetro.searchforirisshaders;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public final class SearchForIrisShadersClient implements ClientModInitializer {
    private static final String MODERN_IRIS_SCREEN = "net.irisshaders.iris.gui.screen.ShaderPackScreen";
    private static final String LEGACY_IRIS_SCREEN = "net.coderbot.iris.gui.screen.ShaderPackScreen";

    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            String screenName = screen.getClass().getName();
            // The exact class-name test means subclasses of either Iris screen are skipped.
            if (!screenName.equals(MODERN_IRIS_SCREEN) && !screenName.equals(LEGACY_IRIS_SCREEN)) {
                return;
            }

            // The box is centred and 308 wide, starting 154 left of mid-width at y 39; for
            // example, width 854 gives x 273.
            EditBox search = new EditBox(
                    client.font,
                    width / 2 - 154,
                    39,
                    308,
                    20,
                    Component.translatable("searchforirisshaders.search")
            );
            search.setHint(Component.translatable("searchforirisshaders.search"));
            // The responder is not set yet, so restoring the saved value does not trigger a
            // refresh.
            search.setValue(SearchQuery.value());
            search.setResponder(query -> {
                // The query is stored before refresh because the list filters through
                // SearchQuery.matches.
                SearchQuery.set(query);
                refreshIrisList(screen);
            });

            addSearchWidget(screen, search);
        });
    }

    private static void refreshIrisList(Object screen) {
        try {
            Object list = shaderPackList(screen);
            Method refresh = list.getClass().getMethod("refresh");
            refresh.invoke(list);
        } catch (ReflectiveOperationException ignored) {
            // Leave the list as it is if the expected field or method is not available.
        }
    }

    private static Object shaderPackList(Object screen) throws ReflectiveOperationException {
        // getDeclaredField only sees fields on the screen's own class, so an inherited field
        // throws, and refreshIrisList swallows that.
        Field field = screen.getClass().getDeclaredField("shaderPackList");
        field.setAccessible(true);
        return field.get(screen);
    }

    private static void addSearchWidget(Object screen, EditBox search) {
        for (String accessor : new String[] { "getButtons", "getWidgets" }) {
            try {
                // The helper resolves only if its parameter type is exactly the screen's direct
                // superclass.
                Method method = Screens.class.getMethod(accessor, screen.getClass().getSuperclass());
                @SuppressWarnings("unchecked")
                List<Object> widgets = (List<Object>) method.invoke(null, screen);
                widgets.add(search);
                return;
            } catch (ReflectiveOperationException ignored) {
                // Try the next supported Fabric API screen helper.
            }
        }
    }
}
