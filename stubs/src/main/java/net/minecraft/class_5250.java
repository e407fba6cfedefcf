// Stand-in for Minecraft's MutableText (class_5250): content, appended texts and a colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    public class_5250(class_7417 content) {
        this.content = content;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * Keeps only the last value; Minecraft merges formattings into the style, so bold and a colour
     * would both apply.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public class_7417 method_10851() {
        return content;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content);
        copy.siblings.addAll(siblings);
        copy.formatting = formatting;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(content.asString());
        for (class_2561 sibling : siblings) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    /** Host side: the colour's name, WHITE when none was set. */
    public String colourName() {
        return formatting == null ? "WHITE" : formatting.colourName();
    }
}
