/*
 * Changes one constructor argument of the shader pack selection list inside the screen's init,
 * leaving room for the search box. With require = 0, a missing target is skipped rather than
 * failing.
 */
package com.bribetro.searchforirisshaders.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "net.irisshaders.iris.gui.screen.ShaderPackScreen", remap = false)
abstract class ShaderPackScreenLayoutNeoForgeMixin {
    // Moves the shader pack list down to make room for the search box.
    @ModifyArg(
            method = "init",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/ShaderPackSelectionList;<init>(Lnet/irisshaders/iris/gui/screen/ShaderPackScreen;Lnet/minecraft/client/Minecraft;IIIIII)V"
            ),
            index = 4,
            remap = false,
            require = 0
    )
    private int searchforirisshaders$reserveSearchRow(int originalTop) {
        // Index 4 is the third int argument, counting the screen and client first. For example, 32
        // becomes 58.
        return originalTop + 26;
    }
}
