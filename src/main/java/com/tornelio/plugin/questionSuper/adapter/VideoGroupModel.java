package com.tornelio.plugin.questionSuper.adapter;

/**
 * One pager page: an id and the title the adapter shows for it.
 */
public class VideoGroupModel {
    private String id;
    private String title;

    public VideoGroupModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
