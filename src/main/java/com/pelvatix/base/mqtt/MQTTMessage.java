package com.pelvatix.base.mqtt;

/**
 * One message as it arrived from the broker: its topic and its text.
 */
public class MQTTMessage {

    /**
     * Both fields stay null until their setters run.
     */
    private String message;
    private String topic;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
