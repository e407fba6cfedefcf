// Stand-in for Minecraft's ClientPlayerEntity (class_746): its network handler, its name, and the
// local chat and overlay it shows; each shown message is printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    public final class_634 field_3944;
    private final String name;
    /** Host side: what the player was shown, as "chat COLOUR text" or "overlay COLOUR text". */
    public final List<String> shown = new ArrayList<>();

    public class_746(String name, class_634 networkHandler) {
        this.name = name;
        this.field_3944 = networkHandler;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        String line = (overlay ? "overlay " : "chat ") + ((class_5250) message).colourName() + " " + message.getString();
        shown.add(line);
        System.out.println("[" + line.replaceFirst(" ", "] "));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
