/*
 * Client-only callback that takes five typed arguments, in declared order, through accept and
 * returns nothing.
 */
package com.garnelio.client.lambda;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface Action5<T1, T2, T3, T4, T5> {
    void accept(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
}
