package full.screen.videostatus.adapter;

import android.content.Context;

import full.screen.videostatus.model.Categorymodel;

import java.util.List;

/**
 * The horizontal list of languages, bound like the category rows.
 */
public class LanguageAdapter extends CategoryAdapter {

    public LanguageAdapter(Context context, List<Categorymodel> list) {
        super(context, list);
    }
}
