// Stand-in for Iris's ShaderPackSelectionList: lists the shaderpacks folder.
package net.irisshaders.iris.gui.element;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;

public class ShaderPackSelectionList {
    private final Path folder;
    private final int top;
    private List<String> names;

    /**
     * Only top and the folder are kept; Iris's widget also lays out by the other bounds.
     */
    public ShaderPackSelectionList(ShaderPackScreen screen, Minecraft minecraft, int width, int height, int top, int bottom, int left, int right) {
        folder = minecraft.gameDirectory.toPath().resolve("shaderpacks");
        this.top = top;
        refresh();
    }

    public void refresh() {
        List<String> packs;
        try (Stream<Path> entries = Files.list(folder)) {
            packs = entries.map(entry -> entry.getFileName().toString()).sorted().toList();
        } catch (IOException e) {
            packs = List.of();
        }
        names = packs;
    }

    @Override
    public String toString() {
        return "list top=" + top + " " + names;
    }
}
