// Stand-in for Minecraft's CheckboxWidget (class_4286) and its Builder (class_8929): a click flips it.
package net.minecraft;

public class class_4286 extends class_339 {
    private boolean checked;

    protected class_4286(int x, int y, int width, class_2561 message, boolean checked) {
        super(x, y, width, 20, message);
        this.checked = checked;
    }

    public static class_8929 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8929(message, textRenderer);
    }

    public boolean method_20372() {
        return checked;
    }

    @Override
    public String describe() {
        return "[checkbox " + (checked ? "x" : " ") + "] " + message.getString();
    }

    /**
     * Only flips the box; Minecraft's checkbox also calls the builder's change callback, which
     * this stub's builder cannot set.
     */
    @Override
    public void click() {
        checked = !checked;
    }

    public static class class_8929 {
        private final class_2561 message;
        private final class_327 textRenderer;
        private boolean checked;
        private int x;
        private int y;

        public class_8929(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public class_8929 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public class_8929 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(x, y, 24 + textRenderer.method_27525(message), message, checked);
        }
    }
}
