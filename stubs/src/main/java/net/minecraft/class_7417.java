// Stand-in for Minecraft's TextContent (class_7417): what a text says, before appended texts.
package net.minecraft;

public interface class_7417 {
    String asString();

    /** Plain literal content. */
    record Literal(String text) implements class_7417 {
        @Override
        public String asString() {
            return text;
        }
    }
}
