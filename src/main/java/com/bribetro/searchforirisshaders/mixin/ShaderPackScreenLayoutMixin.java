/*
 * Applies the same 26-unit shift, but targets method_25426 on both the modern and legacy screen
 * classes. It matches the list constructor by regular expressions, so either package and the
 * class_310 argument type fit. With require = 0, an unmatched target passes without error.
 */
package com.bribetro.searchforirisshaders.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = {"net.irisshaders.iris.gui.screen.ShaderPackScreen", "net.coderbot.iris.gui.screen.ShaderPackScreen"},
        remap = false)
abstract class ShaderPackScreenLayoutMixin {
    @ModifyArg(
            method = "method_25426",
            at = @At(
                    value = "INVOKE",
                    target = "owner=/^net\\/(irisshaders|coderbot)\\/iris\\/gui\\/element\\/ShaderPackSelectionList$/"
                            + " name=/^<init>$/ desc=/^\\(Lnet\\/(irisshaders|coderbot)\\/iris\\/gui\\/screen\\/"
                            + "ShaderPackScreen;Lnet\\/minecraft\\/class_310;IIIIII\\)V$/"
            ),
            index = 4,
            remap = false,
            require = 0
    )
    private int searchforirisshaders$reserveCompactSearchRow(int originalTop) {
        return originalTop + 26;
    }
}
