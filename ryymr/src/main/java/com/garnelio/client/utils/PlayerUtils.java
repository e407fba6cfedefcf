/*
 * Helpers that act through the client instance returned by class_310.method_1551. The four send
 * methods read its field_1724 as a class_746 and skip the action when it is null; otherwise they
 * call one method on it or on its field_3944. They return that value in both cases, so a null
 * result tells the caller nothing was sent. getOnlinePlayers copies the method_2880 entries of
 * method_1562 into a new list, or returns an empty immutable list when that handler is null.
 */
package com.garnelio.client.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class PlayerUtils {
    public static class_746 sendMessage(String Message, class_124 formatting, boolean overlay) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null) {
            // The text is built with class_2561.method_43470 and styled with the given class_124
            // through method_27692, and overlay is passed through unchanged.
            player.method_7353(class_2561.method_43470(Message).method_27692(formatting), overlay);
        }
        return player;
    }

    public static class_746 sendAquaMessage(String Message) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null) {
            player.method_7353(class_2561.method_43470(Message).method_27692(class_124.field_1075), false);
        }
        return player;
    }
    
    public static class_746 sendChatMessage(String Message) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null) {
            player.field_3944.method_45729(Message);
        }
        return player;
    }

    public static class_746 sendChatCommand(String command) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null) {
            player.field_3944.method_45730(command);
        }
        return player;
    }

    public static List<class_640> getOnlinePlayers() {
        class_310 client = class_310.method_1551();
        class_634 networkHandler = client.method_1562();
        if (networkHandler != null) {
            return new ArrayList<>(networkHandler.method_2880());
        }
        return Collections.emptyList();
    }
}
