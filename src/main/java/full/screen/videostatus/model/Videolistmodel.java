package full.screen.videostatus.model;

/**
 * A video of the backend's lists (Gson fills the fields by their JSON keys), or an ad entry when
 * viewtype is 1.
 */
public class Videolistmodel {
    private int id;
    private String vid_name;
    private String vid_url;
    private String vid_thumb;
    private String vid_language;
    private int viewtype;

    public int getId() {
        return id;
    }

    public String getVid_name() {
        return vid_name;
    }

    public String getVid_url() {
        return vid_url;
    }

    public String getVid_thumb() {
        return vid_thumb;
    }

    public String getVid_language() {
        return vid_language;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
