package full.screen.videostatus.videostatusfull;

import full.screen.videostatus.videostatus.FragmentCategory_videostatus;

/**
 * Category tab of the full section: the same languages and categories, opening CategoryActivity_full.
 */
public class FragmentCategory_full extends FragmentCategory_videostatus {

    public FragmentCategory_full() {
        categoryActivity = CategoryActivity_full.class;
    }
}
