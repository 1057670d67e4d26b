// Stand-in for the yzy payment voice player (com.yzy.voice, not on Maven Central): a plain device stand-in with only the members this app calls.
package com.yzy.voice;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays an amount announcement of a given kind. There is no sound here: play() records what it
 * was asked to play (see getPlayed(), which tests read).
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private static final List<Played> PLAYED = Collections.synchronizedList(new ArrayList<Played>());

    /** One play() call: the amount text and the kind of announcement. */
    public static final class Played {
        public final String amount;
        public final int type;

        Played(String amount, int type) {
            this.amount = amount;
            this.type = type;
        }

        @Override
        public String toString() {
            return amount + " (type " + type + ")";
        }
    }

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void play(String amount, int type) {
        PLAYED.add(new Played(amount, type));
    }

    /** Every play() call in this process, oldest first (a live, thread-safe list). */
    public List<Played> getPlayed() {
        return PLAYED;
    }
}
