// Stand-in for Minecraft's DrawContext (class_332): records what is drawn instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Host side: each text drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    /** Host side: how many rectangles were filled. */
    public int fills;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
    }
}
