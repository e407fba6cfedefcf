/*
 * Translates GLFW keyboard key codes and mouse button codes into short display labels through one
 * static table, which the static initializer fills once, keyboard entries first and mouse entries
 * second. Looking up a single code or a list of codes falls back to the label "None" for any code
 * not in the table. Callers who need the whole table get a copy of it. A separate range test on
 * the mouse button constants splits codes into mouse and keyboard without consulting the table.
 */
package com.garnelio.client.utils;

import com.nimbusds.oauth2.sdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import org.lwjgl.glfw.GLFW;

/**
 * 输入键映射工具类
 * 将GLFW键码映射为可读的字符串名称
 */
@Environment(EnvType.CLIENT)
public class InputKeyUtils {
    /**
     * Shared lookup table from GLFW code to label. It must stay declared above the static block,
     * because the two init methods write into it and would hit a null map if its initializer ran
     * later. GLFW mouse button codes (0 to 7) and keyboard codes (32 and up) do not overlap, so
     * both groups share one map without overwriting each other.
     */
    private static final Map<Integer, String> GLFW_KEY_MAP = new HashMap<>();
    
    // 初始化键码映射表
    static {
        // 键盘按键
        initKeyboardMapping();
        // 鼠标按钮
        initMouseMapping();
    }

    // 未知按键的名称
    private final static String Key_Unknown = "None";
    
    /**
     * 初始化键盘按键映射
     */
    private static void initKeyboardMapping() {
        // 字母键 A-Z
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_A, "A");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_B, "B");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_C, "C");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_D, "D");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_E, "E");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F, "F");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_G, "G");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_H, "H");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_I, "I");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_J, "J");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_K, "K");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_L, "L");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_M, "M");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_N, "N");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_O, "O");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_P, "P");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_Q, "Q");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_R, "R");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_S, "S");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_T, "T");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_U, "U");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_V, "V");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_W, "W");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_X, "X");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_Y, "Y");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_Z, "Z");

        // 数字键 0-9
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_0, "0");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_1, "1");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_2, "2");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_3, "3");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_4, "4");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_5, "5");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_6, "6");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_7, "7");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_8, "8");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_9, "9");

        // F系列功能键
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F1, "F1");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F2, "F2");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F3, "F3");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F4, "F4");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F5, "F5");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F6, "F6");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F7, "F7");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F8, "F8");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F9, "F9");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F10, "F10");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F11, "F11");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F12, "F12");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F13, "F13");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F14, "F14");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F15, "F15");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F16, "F16");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F17, "F17");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F18, "F18");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F19, "F19");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F20, "F20");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F21, "F21");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F22, "F22");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F23, "F23");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_F24, "F24");

        // 特殊字符键
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_SPACE, "Space");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_ESCAPE, "Escape");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_ENTER, "Enter");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_TAB, "Tab");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_BACKSPACE, "Backspace");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_INSERT, "Insert");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_DELETE, "Delete");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_RIGHT, "Right");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_LEFT, "Left");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_DOWN, "Down");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_UP, "Up");
        // Multi-word keys use underscores instead of spaces, so GLFW_KEY_PAGE_UP becomes "Page_Up"
        // and every label stays a single token.
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_PAGE_UP, "Page_Up");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_PAGE_DOWN, "Page_Down");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_HOME, "Home");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_END, "End");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_CAPS_LOCK, "Caps_Lock");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_SCROLL_LOCK, "Scroll_Lock");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_NUM_LOCK, "Num_Lock");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_PRINT_SCREEN, "Print_Screen");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_PAUSE, "Pause");

        // 修饰键
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_LEFT_SHIFT, "Left_Shift");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_LEFT_CONTROL, "Left_Ctrl");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_LEFT_ALT, "Left_Alt");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_LEFT_SUPER, "Left_Super");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_RIGHT_SHIFT, "Right_Shift");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_RIGHT_CONTROL, "Right_Ctrl");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_RIGHT_ALT, "Right_Alt");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_RIGHT_SUPER, "Right_Super");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_MENU, "Menu");

        // 符号键
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_APOSTROPHE, "'");
        // Symbol keys map to the character itself, so the backslash entry below needs the Java
        // escape "\\" to store one backslash character.
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_COMMA, ",");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_MINUS, "-");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_PERIOD, ".");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_SLASH, "/");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_SEMICOLON, ";");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_EQUAL, "=");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_LEFT_BRACKET, "[");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_BACKSLASH, "\\");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_RIGHT_BRACKET, "]");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_GRAVE_ACCENT, "`");

        // 小键盘
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_0, "Kp_0");
        // Keypad keys carry a "Kp_" prefix so they stay distinct from the main-row digits and
        // symbols; GLFW_KEY_KP_1 shows as "Kp_1", not "1".
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_1, "Kp_1");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_2, "Kp_2");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_3, "Kp_3");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_4, "Kp_4");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_5, "Kp_5");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_6, "Kp_6");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_7, "Kp_7");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_8, "Kp_8");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_9, "Kp_9");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_DECIMAL, "Kp_.");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_DIVIDE, "Kp_/");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_MULTIPLY, "Kp_*");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_SUBTRACT, "Kp_-");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_ADD, "Kp_+");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_ENTER, "Kp_Enter");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_KP_EQUAL, "Kp_=");

        // 世界按键 (用于非美国键盘)
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_WORLD_1, "World_1");
        GLFW_KEY_MAP.put(GLFW.GLFW_KEY_WORLD_2, "World_2");
    }
    
    /**
     * 初始化鼠标按钮映射
     */
    private static void initMouseMapping() {
        // Mouse labels carry a "Button_" prefix. These eight entries are exactly the codes
        // isMouseButton accepts, from GLFW_MOUSE_BUTTON_LEFT (0) through GLFW_MOUSE_BUTTON_8 (7).
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_LEFT, "Button_Left");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_RIGHT, "Button_Right");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "Button_Middle");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_4, "Button_4");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_5, "Button_5");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_6, "Button_6");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_7, "Button_7");
        GLFW_KEY_MAP.put(GLFW.GLFW_MOUSE_BUTTON_8, "Button_8");
    }

    /**
     * Resolves one code with a single map lookup and never returns null. GLFW_KEY_A gives "A",
     * while an unmapped code such as GLFW_KEY_UNKNOWN gives "None".
     */
    public static String getKeyName(int keyCode) {
        return GLFW_KEY_MAP.getOrDefault(keyCode, Key_Unknown);
    }

    public static List<String> getKeyNames(List<Integer> keyCodes) {
        // An empty list produces a one-element list holding "None" rather than an empty list, so
        // the caller still has something to display. That list comes from List.of and cannot be
        // modified, unlike the ArrayList returned below.
        if (CollectionUtils.isEmpty(keyCodes)) {
            return List.of(Key_Unknown);
        }
        List<String> keyNames = new ArrayList<>();
        // Each element is unboxed to int here, so a null element throws NullPointerException.
        // Order and duplicates are kept: [GLFW_KEY_A, GLFW_KEY_A, an unmapped code] gives ["A",
        // "A", "None"].
        for (int keyCode : keyCodes) {
            keyNames.add(getKeyName(keyCode));
        }
        return keyNames;
    }
    
    public static Map<Integer, String> getMapping() {
        // Builds a fresh HashMap on every call, so changes a caller makes to the result never
        // reach the shared table.
        return new HashMap<>(GLFW_KEY_MAP);
    }
    
    /**
     * 判断键码是否为鼠标按钮
     * @param keyCode 键码
     * @return true为鼠标按钮，false为键盘按键
     */
    public static boolean isMouseButton(int keyCode) {
        // A pure range check on the GLFW mouse button constants, independent of the table.
        // GLFW_MOUSE_BUTTON_MIDDLE (2) gives true, and GLFW_KEY_SPACE (32) gives false.
        return keyCode >= GLFW.GLFW_MOUSE_BUTTON_LEFT && keyCode <= GLFW.GLFW_MOUSE_BUTTON_8;
    }
    
    /**
     * 判断键码是否为键盘按键
     * @param keyCode 键码
     * @return true为键盘按键，false为鼠标按钮
     */
    public static boolean isKeyboardKey(int keyCode) {
        // Defined as the complement of isMouseButton, so it returns true for every code outside 0
        // to 7, including unmapped or negative codes such as GLFW_KEY_UNKNOWN (-1).
        return !isMouseButton(keyCode);
    }
}
