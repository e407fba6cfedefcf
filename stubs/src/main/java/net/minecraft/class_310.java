// Stand-in for Minecraft's MinecraftClient (class_310): the client singleton with its player, world,
// options, text renderer, window, session and current screen. The stand-in game console sets the
// player, world and network handler when it joins a world.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    private final class_1041 window = new class_1041(854, 480);
    private final class_320 session = new class_320("Player");

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (screen == null) {
            if (old != null) {
                System.out.println("[screen] closed " + old.field_22785.getString());
            }
            return;
        }
        screen.open(this, window.method_4486(), window.method_4502());
        System.out.println("[screen] opened " + screen.getClass().getSimpleName() + ": " + screen.field_22785.getString());
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }
}
