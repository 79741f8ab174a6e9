/*
 * Turns a list of BannerListV2Bean into JSON text for storage through greenDAO and parses such
 * text back into a list.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.BannerListV2Bean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class IndexV2ConverterBanners implements PropertyConverter<List<BannerListV2Bean>, String> {
    @Override
    public List<BannerListV2Bean> convertToEntityProperty(String databaseValue) {
        // A null string returns null; malformed JSON makes Gson throw instead of returning a
        // partial list.
        return new Gson().fromJson(databaseValue, new TypeToken<List<BannerListV2Bean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<BannerListV2Bean> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
