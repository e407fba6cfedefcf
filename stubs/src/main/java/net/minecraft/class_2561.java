// Stand-in for Minecraft's Text (class_2561): literal and translatable texts.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(new class_7417.Literal(string));
    }

    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    class_7417 method_10851();

    class_5250 method_27661();

    /** The plain text: the content, then each appended text. */
    String getString();
}
