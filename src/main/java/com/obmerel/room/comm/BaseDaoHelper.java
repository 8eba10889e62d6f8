package com.obmerel.room.comm;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/**
 * Common table operations over the DAO that a subclass hands in.
 */
public abstract class BaseDaoHelper<T, K> {

    public abstract AbstractDao getDao();

    /**
     * Inserts the row, or replaces the one with the same key, so it also stores an edited row.
     */
    public void addData(T t) {
        getDao().insertOrReplace(t);
    }

    public List<T> getAllData() {
        return getDao().loadAll();
    }

    public void update(T t) {
        getDao().update(t);
    }

    public void deleteAll() {
        getDao().deleteAll();
    }
}
