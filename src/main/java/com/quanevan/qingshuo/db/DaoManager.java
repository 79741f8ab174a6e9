package com.quanevan.qingshuo.db;

import com.quanevan.qingshuo.module.bean.DaoSession;

import app.heart.presenter.DatabaseManager;

/**
 * Older name of the database holder: hands out the session that DatabaseManager opened.
 */
public class DaoManager {
    public static DaoSession getInstance() {
        return DatabaseManager.getInstance().getDaoSession();
    }
}
