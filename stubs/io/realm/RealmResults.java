// Stand-in for Realm's live results: every read sees what the Realm holds at that moment.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int index) {
        return realm.objects(clazz).get(index);
    }

    @Override
    public int size() {
        return realm.objects(clazz).size();
    }
}
