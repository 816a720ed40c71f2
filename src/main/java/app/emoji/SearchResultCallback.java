/*
 * Receives the list of parsed items produced for a GIF search.
 */
package app.emoji;

import jsonparse.JsonParser2;

import java.util.List;

public interface SearchResultCallback {
    void onResultsReady(List<JsonParser2.ParsedItem> gifList);
}
