/*
 * Small helpers: one builds a cloth-config ModifierKeyCode from a raw key code plus alt, control
 * and shift flags, and the other reports a toggle result through PlayerUtils.sendMessage.
 */
package com.garnelio.client.utils;

import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ScreenUtils {
        public static ModifierKeyCode toModifierKeyCode(boolean alt, boolean control, boolean shift, int code) {
            // class_3675.class_307.field_1668.method_1447 turns the int code into the class_306
            // key that ModifierKeyCode.of requires.
            class_3675.class_306 key = class_3675.class_307.field_1668.method_1447(code);
            return ModifierKeyCode.of(key, Modifier.of(alt, control, shift));
        }

        public static void sendUpdateMessage(String str, boolean result) {
            // Each branch appends its own fixed suffix to str and uses its own class_124 value,
            // and both send with overlay set to false.
            if (result) {
                PlayerUtils.sendMessage(str + "\uff1a\u6253\u5f00", class_124.field_1060, false);
            } else {
                PlayerUtils.sendMessage(str + "\uff1a\u5173\u95ed", class_124.field_1065, false);
            }
        }
}
