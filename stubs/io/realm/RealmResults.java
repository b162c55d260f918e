package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for the local store's live results: the rows of a query, read again and told to the
 * change listeners each time the store that made it calls refresh().
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;

    public RealmResults(Supplier<List<E>> query) {
        this.query = query;
        rows = query.get();
    }

    @Override
    public E get(int index) { return rows.get(index); }

    @Override
    public int size() { return rows.size(); }

    public E last() { return rows.get(rows.size() - 1); }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) { listeners.add(listener); }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) { listeners.remove(listener); }

    /**
     * Rows change only on this call, while Realm updates live results itself.
     */
    public void refresh() {
        rows = query.get();
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) listener.onChange(this);
    }
}
