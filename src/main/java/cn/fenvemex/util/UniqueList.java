/*
 * An ArrayList that refuses null and any element already present, judged by equals. Every add path
 * checks contains first, so each insert costs a linear scan of the list.
 */
package cn.fenvemex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public class UniqueList<E> extends ArrayList<E> {

    @Override
    public boolean add(E e) {
        if (e == null || this.contains(e)) {
            return false;
        }
        return super.add(e);
    }

    @Override
    public void add(int index, E element) {
        // A rejected element is dropped silently because this overload returns void, and the index
        // is then ignored.
        if (element != null && !this.contains(element)) {
            super.add(index, element);
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        if (c == null) {
            return false;
        }
        // The filter drops elements already in the list and distinct drops repeats within c
        // itself, so adding [a, a, b] to [b] adds only a.
        return super.addAll(c.stream().filter(e -> e != null && !this.contains(e)).distinct().collect(Collectors.toList()));
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        if (c == null) {
            return false;
        }
        return super.addAll(index, c.stream().filter(e -> e != null && !this.contains(e)).distinct().collect(Collectors.toList()));
    }
}
