/*
 * Lists the client's shortcut actions, pairing each with a dotted key string and a default
 * ModifierKeyCode. The default is built once, when the enum is initialised. Every constant goes
 * through the four-flag constructor. That constructor passes its alt, control and shift flags and
 * a GLFW key code to ScreenUtils.toModifierKeyCode. The result is stored, and getDefaultData
 * returns it unchanged.
 */
package com.garnelio.client.enums;

import com.garnelio.client.utils.ScreenUtils;

import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public enum ShortcutKeyRel {

    /**
     * All nine constants pass alt false, control true and shift false, so only the key differs;
     * for example, MainMenu uses keypad 7 and MainAutoCmdTop uses Page Up.
     */
    MainMenu(
            "main.shortcutKey.menu",

            false,
            true,
            false,
            GLFW.GLFW_KEY_KP_7
    ),

    MainTimingMsg(
            "main.shortcutKey.timingMsg",

            false,
            true,
            false,
            GLFW.GLFW_KEY_KP_SUBTRACT
    ),

    MainAutoMsg(
            "main.shortcutKey.autoMsg",

            false,
            true,
            false,
            GLFW.GLFW_KEY_KP_ADD
    ),

    MainAutoCmd(
            "main.shortcutKey.autoCmd",

            false,
            true,
            false,
            GLFW.GLFW_KEY_KP_9
    ),

    MainAutoCmdTop(
            "main.shortcutKey.autoCmd.top",

            false,
            true,
            false,
            GLFW.GLFW_KEY_PAGE_UP
    ),

    MainAutoCmdNext(
            "main.shortcutKey.autoCmd.next",

            false,
            true,
            false,
            GLFW.GLFW_KEY_PAGE_DOWN
    ),

    MainAutoCmdNow(
            "main.shortcutKey.autoCmd.now",

            false,
            true,
            false,
            GLFW.GLFW_KEY_HOME
    ),

    MainIsLeftLower(
            "main.shortcutKey.isLeftLower",

            false,
            true,
            false,
            GLFW.GLFW_KEY_KP_8
    ),

    IndividualMenu(
            "main.shortcutKey.individual",

            false,
            true,
            false,
            GLFW.GLFW_KEY_KP_MULTIPLY
    )
    ;

    /**
     * Dotted key stem, such as main.shortcutKey.menu, kept exactly as given.
     */
    private final String relName;

    private final ModifierKeyCode defaultData;

    /**
     * A constant declared with only a name gets ModifierKeyCode.unknown() as its default instead
     * of a built key.
     */
    ShortcutKeyRel(String relName) {
        this(relName, ModifierKeyCode.unknown());
    }

    /**
     * The flags come in the order alt, control, shift, then the GLFW key code, the same order in
     * which they are forwarded to ScreenUtils.
     */
    ShortcutKeyRel(String relName, boolean alt, boolean control, boolean shift, int code) {
        this(relName, ScreenUtils.toModifierKeyCode(alt, control, shift, code));
    }

    ShortcutKeyRel(String relName, ModifierKeyCode defaultData) {
        this.relName = relName;
        this.defaultData = defaultData;
    }

    public String getRelName() {
        return relName;
    }

    public ModifierKeyCode getDefaultData() {
        return defaultData;
    }

}
