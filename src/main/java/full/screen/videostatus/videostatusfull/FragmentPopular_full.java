package full.screen.videostatus.videostatusfull;

/**
 * Popular tab: the most viewed videos.
 */
public class FragmentPopular_full extends FragmentHome_full {

    public FragmentPopular_full() {
        type = "popular";
    }
}
