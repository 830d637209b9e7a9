package com.ralsarix.kvs.model;

/**
 * One dashboard tile: the value, its label and its icon.
 */
public class DashboardList {

    /**
     * Immutable and built in code rather than by Gson. image is an int handed on unchanged.
     */
    private final String title;
    private final String subtitle;
    private final int image;

    public DashboardList(String title, String subtitle, int image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getImage() {
        return image;
    }

}
