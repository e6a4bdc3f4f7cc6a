// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox {
    private final String place;
    private Component hint;
    private String value = "";
    private Consumer<String> responder;

    /**
     * Font and message are ignored in this stub, unlike Minecraft, whose widget keeps both for
     * drawing.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        place = "x=" + x + " y=" + y + " " + width + "x" + height;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    // As in the game, the responder hears each new value.
    public void setValue(String value) {
        this.value = value;
        if (responder != null) {
            responder.accept(value);
        }
    }

    @Override
    public String toString() {
        return "box " + place + " hint=\"" + hint.getString() + "\" value=\"" + value + "\"";
    }
}
