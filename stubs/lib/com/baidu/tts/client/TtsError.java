// Stand-in for the Baidu TTS SDK (vendor jar, not on Maven Central): a plain device stand-in with only the members this app calls.
package com.baidu.tts.client;

/** Why an auth() failed. */
public class TtsError {
    private final String detailMessage;

    public TtsError(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
