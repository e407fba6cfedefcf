// Stand-in for Minecraft's TextFieldWidget (class_342): holds the typed text.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * No 32-character cap, unlike Minecraft's default.
     */
    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public String describe() {
        return "[text field] " + text;
    }
}
