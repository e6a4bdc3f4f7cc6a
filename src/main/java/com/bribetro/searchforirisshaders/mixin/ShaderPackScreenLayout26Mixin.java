/*
 * Moves the shader pack selection list down by adding 26 to the constructor argument at index 4
 * (the third int) where init on the modern screen builds it. This leaves room for the search box.
 * Because of require = 0, a missing target is skipped rather than failing.
 */
package com.bribetro.searchforirisshaders.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "net.irisshaders.iris.gui.screen.ShaderPackScreen", remap = false)
abstract class ShaderPackScreenLayout26Mixin {
    @ModifyArg(
            method = "init",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/ShaderPackSelectionList;"
                            + "<init>(Lnet/irisshaders/iris/gui/screen/ShaderPackScreen;"
                            + "Lnet/minecraft/client/Minecraft;IIIIII)V"
            ),
            index = 4,
            remap = false,
            require = 0
    )
    private int searchforirisshaders$reserveCompactSearchRow26(int originalTop) {
        return originalTop + 26;
    }
}
