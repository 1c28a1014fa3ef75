package full.screen.videostatus;

import full.screen.videostatus.model.Videolistmodel;

import java.util.List;

public class Utils {

    /**
     * Appends items to list, with an ad entry (viewtype 1) after every AppConstant.ITEMS_PER_AD
     * videos, counting the videos that earlier pages put in list.
     */
    public static void listAdWrapper(List<Videolistmodel> items, List<Videolistmodel> list) {
        int videos = 0;
        for (Videolistmodel item : list) {
            if (item.getViewtype() != 1) {
                videos++;
            }
        }
        for (Videolistmodel item : items) {
            list.add(item);
            videos++;
            if (videos % AppConstant.ITEMS_PER_AD == 0) {
                Videolistmodel ad = new Videolistmodel();
                ad.setViewtype(1);
                list.add(ad);
            }
        }
    }
}
