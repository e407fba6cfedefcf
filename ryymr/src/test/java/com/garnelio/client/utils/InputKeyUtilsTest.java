/*
 * Checks that InputKeyUtils turns GLFW key codes, including keypad and mouse-button codes, into
 * names and unknown codes into "None", and that getKeyNames maps a list the same way, with a null
 * list giving just "None".
 */
package com.garnelio.client.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class InputKeyUtilsTest {
    @Test
    void keyCodesGiveTheirNamesAndUnknownCodesNone() {
        assertEquals("A", InputKeyUtils.getKeyName(GLFW.GLFW_KEY_A));
        assertEquals("Kp_7", InputKeyUtils.getKeyName(327));
        assertEquals("Button_Left", InputKeyUtils.getKeyName(0));
        assertEquals("None", InputKeyUtils.getKeyName(999));
        assertEquals(List.of("A", "None"), InputKeyUtils.getKeyNames(List.of(GLFW.GLFW_KEY_A, 999)));
        assertEquals(List.of("None"), InputKeyUtils.getKeyNames(null));
    }
}
