package full.screen.videostatus;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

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

    /**
     * Stops a queue made for a single request once that request is done, so its dispatcher
     * threads end with it.
     */
    public static RequestQueue stopWhenFinished(final RequestQueue requestQueue) {
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                requestQueue.stop();
            }
        });
        return requestQueue;
    }
}
