package full.screen.videostatus.videostatusfull;

import full.screen.videostatus.videostatus.Player_videostatus;
import full.screen.videostatus.videostatus.database_storeid_videostatus;

/**
 * The player of the full section, counting views in its own table.
 */
public class Player_full extends Player_videostatus {

    @Override
    protected database_storeid_videostatus storeid() {
        return new database_storeid_full(this);
    }
}
