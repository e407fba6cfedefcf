package com.garnelio.client.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.apache.commons.lang3.math.NumberUtils;

@Environment(EnvType.CLIENT)
public class DataTypeUtils {
    /**
     * Null, empty or non-numeric text gives the default.
     */
    public static Integer toInteger(String str, Integer defaultValue) {
        return NumberUtils.toInt(str, defaultValue);
    }

    /**
     * 秒转为 {分, 秒}，例如 125 得到 {2, 5}
     */
    public static long[] toMinuteAndSeconds(long seconds) {
        return new long[]{seconds / 60, seconds % 60};
    }
}
