/*
 * Filters the pack names in either Iris list. In refresh, the first List-typed local is replaced,
 * at its store, by a list of only the names SearchQuery.matches accepts. Each refresh call
 * therefore re-applies the current query.
 */
package com.bribetro.searchforirisshaders.mixin;

import com.bribetro.searchforirisshaders.SearchQuery;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = {"net.irisshaders.iris.gui.element.ShaderPackSelectionList",
        "net.coderbot.iris.gui.element.ShaderPackSelectionList"}, remap = false)
abstract class ShaderPackSelectionListMixin {
    @ModifyVariable(
            method = "refresh",
            at = @At("STORE"),
            ordinal = 0,
            remap = false,
            require = 0
    )
    private List<String> searchforirisshaders$filterPacks(List<String> names) {
        return names.stream()
                .filter(SearchQuery::matches)
                .toList();
    }
}
