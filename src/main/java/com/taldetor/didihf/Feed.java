package com.taldetor.didihf;

/**
 * One row of the home feed: its image, its title and the link it opens.
 */
public class Feed {
    /**
     * Fields left unset keep their Java defaults: 0 for img_id, and null for title and url.
     */
    private int img_id;
    private String title;
    private String url;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
