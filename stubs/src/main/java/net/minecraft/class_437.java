// Stand-in for Minecraft's Screen (class_437): a title, a size, children added in init(), rendered
// by drawing its children; close() leaves for no screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<Object> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Host side: called by setScreen, as the game does, with the window's scaled size. */
    public final void open(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Object child : children) {
            if (child instanceof class_339 widget) {
                widget.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_57728(class_332 context, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
    }

    /** Host side: the children in the order they were added. */
    public List<Object> children() {
        return children;
    }

    /** Host side: the title. */
    public class_2561 title() {
        return field_22785;
    }

    public static boolean method_25441() {
        return class_3675.method_15987(1L, 341) || class_3675.method_15987(1L, 345);
    }

    public static boolean method_25442() {
        return class_3675.method_15987(1L, 340) || class_3675.method_15987(1L, 344);
    }

    public static boolean method_25443() {
        return class_3675.method_15987(1L, 342) || class_3675.method_15987(1L, 346);
    }
}
