package full.screen.videostatus.videostatus;

/**
 * Popular tab: the most viewed videos.
 */
public class FragmentPopular_videostatus extends FragmentHome_videostatus {

    public FragmentPopular_videostatus() {
        type = "popular";
    }
}
