// Stands in for kotlinx.coroutines' launch (BuildersKt.launch$default) and Glide's Preconditions.checkNotNull under an obfuscated name.
package com.bumptech.glide;

import com.bumptech.glide.util.Preconditions;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class e_2 {
    private e_2() {
    }

    /** Launches block in scope; defaults says which arguments the caller left out (bit 1: context). */
    public static Job r(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** Glide's Preconditions.checkNotNull. */
    public static Object j(Object value) {
        return Preconditions.checkNotNull(value);
    }
}
