/*
 * Ties the generic BaseDaoHelper, typed User and String, to the User DAO taken from the
 * application's session.
 */
package com.obmerel.room.db.DaoHelper;

import com.obmerel.room.APP;
import com.obmerel.room.comm.BaseDaoHelper;
import com.obmerel.room.db.greendao.User;

import de.greenrobot.dao.AbstractDao;

public class UserDaoHelper extends BaseDaoHelper<User, String> {

    @Override
    public AbstractDao getDao() {
        return APP.getDaoSession().getUserDao();
    }
}
