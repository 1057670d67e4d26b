// Stand-in for the Baidu TTS SDK (vendor jar, not on Maven Central): a plain device stand-in with only the members this app calls.
package com.baidu.tts.client;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The speech engine. There is no sound here: speak() records the text (see getSpokenTexts(),
 * which tests read) and plays the listener's callbacks through, in order, before it returns:
 * onSynthesizeStart, onSynthesizeDataArrived (the UTF-8 text as the data), onSynthesizeFinish,
 * onSpeechStart, onSpeechProgressChanged(100), onSpeechFinish. auth() always succeeds.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    /** speak() answers this when there is nothing to say. */
    public static final int ERROR_EMPTY_TEXT = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<String>());

    private SpeechSynthesizerListener listener;
    private int utterances;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(null);
    }

    /** Voice, volume, speed and model settings have no effect here. */
    public int setParam(String key, String value) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int speak(String text) {
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        String id;
        synchronized (this) {
            id = String.valueOf(utterances++);
        }
        SPOKEN.add(text);
        SpeechSynthesizerListener l = listener;
        // The Baidu engine reports these later from its own threads. Here they all run on the
        // caller's thread before speak() returns.
        if (l != null) {
            l.onSynthesizeStart(id);
            l.onSynthesizeDataArrived(id, text.getBytes(StandardCharsets.UTF_8), 100);
            l.onSynthesizeFinish(id);
            l.onSpeechStart(id);
            l.onSpeechProgressChanged(id, 100);
            l.onSpeechFinish(id);
        }
        return 0;
    }

    /** Every text speak() was given in this process, oldest first (a live, thread-safe list). */
    public List<String> getSpokenTexts() {
        return SPOKEN;
    }
}
