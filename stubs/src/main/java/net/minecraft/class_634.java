// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): what the mod sends to the server is
// printed and kept, chat lines as they are and commands with their "/"; the online player list is
// set by the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {
    /** Host side: every chat line and command sent, in order. */
    public final List<String> sent = new ArrayList<>();
    /** Host side: the online players. */
    public final List<class_640> playerList = new ArrayList<>();

    public void method_45729(String message) {
        sent.add(message);
        System.out.println("[send chat] " + message);
    }

    public void method_45730(String command) {
        sent.add("/" + command);
        System.out.println("[send command] /" + command);
    }

    public Collection<class_640> method_2880() {
        return playerList;
    }
}
