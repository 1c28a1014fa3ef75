/*
 * Plain holder for one entry, filled through its setters. Only id, name and image have getters, so
 * cat_type and cat_tags are stored but cannot be read back through this class.
 */
package full.screen.videostatus.model;

/**
 * A language or category of the backend's category_fire answer.
 */
public class Categorymodel {
    private int id;
    private String cat_name;
    private String cat_type;
    private String cat_image;
    private String cat_tags;

    public int getId() {
        return id;
    }

    /**
     * The setter names are lower-case while getId is camel-case; callers must use the names
     * exactly as written.
     */
    public void setid(int id) {
        this.id = id;
    }

    public String getcat_name() {
        return cat_name;
    }

    public void setcat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setcat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getcat_image() {
        return cat_image;
    }

    public void setcat_image(String cat_image) {
        this.cat_image = cat_image;
    }

    public void setcat_tags(String cat_tags) {
        this.cat_tags = cat_tags;
    }
}
