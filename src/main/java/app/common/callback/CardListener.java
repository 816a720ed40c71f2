package app.common.callback;

/** What the money cards hold their gift dialog's callback as (they cast it back to AdapterHolderCallback). */
public interface CardListener {
}
