/*
 * Client-only callback that takes two typed arguments, in order, through accept and returns
 * nothing.
 */
package com.garnelio.client.lambda;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface Action2<T1, T2> {
    void accept(T1 t1, T2 t2);
}
