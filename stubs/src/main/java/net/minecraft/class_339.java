// Stand-in for Minecraft's ClickableWidget (class_339): position, size and message; rendering draws
// its text.
package net.minecraft;

public abstract class class_339 implements class_8021 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int method_55442() {
        return x + width;
    }

    public int method_55443() {
        return y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(null, class_2561.method_43470(describe()), x, y, -1, true);
    }

    /** Host side: how the widget reads, e.g. "[button] 关闭". */
    public abstract String describe();

    /** Host side: a click on it; most widgets ignore it. */
    public void click() {
    }
}
