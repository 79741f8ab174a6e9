/*
 * Stores a list of PhotoAlbumBean in one greenDAO text column as JSON produced by Gson, and parses
 * it back on read.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.mine.bean.PhotoAlbumBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class UserSelectedPhotoConverter implements PropertyConverter<List<PhotoAlbumBean>, String> {
    @Override
    public List<PhotoAlbumBean> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type, so elements are PhotoAlbumBean objects rather than
        // maps.
        return new Gson().fromJson(databaseValue, new TypeToken<List<PhotoAlbumBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<PhotoAlbumBean> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
