// Stand-in for the esafirm image picker library's Image (com.esafirm.imagepicker.model.Image):
// a small replacement written from the app's calls. It holds one picked image as a local file.
package com.esafirm.imagepicker.model;

public class Image {

    private final String name;
    private final String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
