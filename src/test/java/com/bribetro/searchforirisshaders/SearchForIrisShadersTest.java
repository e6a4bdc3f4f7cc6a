/*
 * Runs the host in a fresh JVM for each loader over a temporary game folder holding three packs,
 * then compares everything it prints with a fixed transcript. The transcript expects a search box
 * at y=39 and the list at top 58. Typing "BSL" keeps BSL_v8.zip and bsl-old, so matching ignores
 * case. A blank query shows all packs, and the last query survives a re-init.
 */
package com.bribetro.searchforirisshaders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SearchForIrisShadersTest {
    // Each loader runs the host in a JVM of its own: Mixin's state is global.
    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void boxFiltersShiftedListAndKeepsQueryOnReInit(String loader, @TempDir Path game) throws Exception {
        for (String pack : List.of("BSL_v8.zip", "Complementary", "bsl-old")) {
            // The host lists this folder, and entries come back in plain string order, so
            // upper-case names sort before bsl-old.
            Files.createDirectories(game.resolve("shaderpacks/" + pack));
        }
        // Arguments are the loader, the game folder and then the queries; the host types each
        // argument from the third on and prints the list after each one.
        Process host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "host.Host", loader, game.toString(), "BSL", "  ", "zzz").start();
        // readAllBytes returns only once the host closes its output, so the whole run is compared
        // at once.
        assertEquals("""
                [box x=46 y=39 308x20 hint="Search shader packs" value=""]
                list top=58 [BSL_v8.zip, Complementary, bsl-old]
                typed "BSL": list top=58 [BSL_v8.zip, bsl-old]
                typed "  ": list top=58 [BSL_v8.zip, Complementary, bsl-old]
                typed "zzz": list top=58 []
                re-init
                [box x=46 y=39 308x20 hint="Search shader packs" value="zzz"]
                list top=58 []
                """, new String(host.getInputStream().readAllBytes()));
    }
}
