// Stand-in for Iris's ShaderPackScreen.
package net.irisshaders.iris.gui.screen;

import net.irisshaders.iris.gui.element.ShaderPackSelectionList;
import net.minecraft.client.gui.screens.Screen;

public class ShaderPackScreen extends Screen {
    private ShaderPackSelectionList shaderPackList;

    @Override
    protected void init() {
        // Builds only the list; Iris's init adds buttons too.
        shaderPackList = new ShaderPackSelectionList(this, minecraft, width, height, 32, height - 58, 0, width);
    }

    public ShaderPackSelectionList getShaderPackList() {
        return shaderPackList;
    }
}
