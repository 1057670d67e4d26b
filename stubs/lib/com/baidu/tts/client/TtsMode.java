// Stand-in for the Baidu TTS SDK (vendor jar, not on Maven Central): a plain device stand-in with only the members this app calls.
package com.baidu.tts.client;

public enum TtsMode { ONLINE, OFFLINE, MIX }
