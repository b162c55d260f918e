/*
 * Typing-state codes and their label; any state but RECORDING, including NOT_TYPING, gets the
 * typing string from resources.
 */
package com.devlomi.fireapp.model.types;

import android.content.Context;

import com.kakkari.messenger.R;

public class TypingStates {
    public static final int NOT_TYPING = 0;
    public static final int TYPING = 1;
    public static final int RECORDING = 2;

    public static String getStatusText(Context context, int state) {
        return context.getString(state == RECORDING ? R.string.recording : R.string.typing);
    }
}
