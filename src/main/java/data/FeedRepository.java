package data;

import android.os.Handler;

import com.hl.game.playground.PlaygroundAdapter;

/** Loads the playground's feed pages; a load answers on the handler (what 106) with a Result. */
public interface FeedRepository {

    void load(Handler handler, boolean preload, int pageNumber, int pageSize, int lastId);

    void bind(String category, PlaygroundAdapter adapter);

    void unbind(String category, PlaygroundAdapter adapter);

    /** A loaded page: its code (1 on success), its data, whether more pages follow and whether to log. */
    class Result {
        public int code;
        public Object data;
        public boolean hasMore;
        public boolean debug;
    }
}
