package full.screen.videostatus.videostatusfull;

import android.content.Context;

import full.screen.videostatus.videostatus.database_storeid_videostatus;

/**
 * Ids of the full-screen videos whose view this launch already counted.
 */
public class database_storeid_full extends database_storeid_videostatus {

    public database_storeid_full(Context context) {
        super(context, "storeid_full.db");
    }
}
