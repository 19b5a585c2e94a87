package app.wire;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the owner's list entries first, then the entries of its map.
 */
public final class CombinedEntryIterator implements Iterator<Map.Entry<Object, Object>> {
    public final HybridMap owner;
    public int index;
    public Iterator mapIterator;
    public boolean canRemove;

    public CombinedEntryIterator(HybridMap owner, MapEntries entries /* ignored */) {
        this.owner = owner;
        this.index = -1;
    }

    public Iterator getMapIterator() {
        if (mapIterator == null) {
            mapIterator = owner.map.entrySet().iterator();
        }
        return mapIterator;
    }

    @Override
    public boolean hasNext() {
        return (index + 1 < owner.list.size()) || (!owner.map.isEmpty() && getMapIterator().hasNext());
    }

    @Override
    public Map.Entry<Object, Object> next() {
        canRemove = true;
        return (Map.Entry<Object, Object>) (++index < owner.list.size()
                ? owner.list.get(index)
                : getMapIterator().next());
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        int initialModCount = HybridMap.modCount;
        owner.incrementModCount();
        if (index < owner.list.size()) {
            owner.removeAt(index--);
        } else {
            getMapIterator().remove();
        }
    }
}
