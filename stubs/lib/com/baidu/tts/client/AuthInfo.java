// Stand-in for the Baidu TTS SDK (vendor jar, not on Maven Central): a plain device stand-in with only the members this app calls.
package com.baidu.tts.client;

/** The answer of SpeechSynthesizer.auth(). */
public class AuthInfo {
    private final TtsError ttsError;

    public AuthInfo(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    /** Null when the auth succeeded. */
    public TtsError getTtsError() {
        return ttsError;
    }
}
