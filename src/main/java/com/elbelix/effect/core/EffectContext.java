/*
 * Wraps the Android Context that effects are built with; it is fixed at construction and handed
 * out unchanged by getContext.
 */
package com.elbelix.effect.core;

import android.content.Context;

/**
 * The effects' context: the Android Context that they run in.
 */
public class EffectContext {
    private final Context context;

    public EffectContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
