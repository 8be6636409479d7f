package com.calvetix.adomonline.model.modelClass;

/**
 * One alert topic: the name shown in the list and the messaging topic, which is also the
 * preference key of its switch.
 */
public class alertModel {
    private final String title;
    private final String topic;

    public alertModel(String title, String topic) {
        this.title = title;
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }
}
