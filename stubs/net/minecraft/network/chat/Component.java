// Stand-in for Minecraft's Component: text from the key's namespace's lang file.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import com.google.gson.Gson;

public record Component(String getString) {
    /**
     * Fixed now from en_us; the game looks up on each read.
     */
    public static Component translatable(String key) {
        try (Reader lang = new InputStreamReader(Component.class.getResourceAsStream("/assets/" + key.split("\\.")[0] + "/lang/en_us.json"))) {
            return new Component((String) new Gson().fromJson(lang, Map.class).getOrDefault(key, key));
        } catch (Exception e) {
            return new Component(key);
        }
    }
}
