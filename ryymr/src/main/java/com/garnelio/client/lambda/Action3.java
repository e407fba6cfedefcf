/*
 * Client-only callback that takes three typed arguments, in declared order, and returns nothing.
 */
package com.garnelio.client.lambda;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface Action3<T1, T2, T3> {
    void accept(T1 t1, T2 t2, T3 t3);
}
