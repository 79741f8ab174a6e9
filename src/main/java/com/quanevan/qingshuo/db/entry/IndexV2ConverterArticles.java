/*
 * Converts a list of GrowthJournalV2Bean to a JSON string for a greenDAO text column and back,
 * using a new Gson instance per call.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class IndexV2ConverterArticles implements PropertyConverter<List<GrowthJournalV2Bean>, String> {
    @Override
    public List<GrowthJournalV2Bean> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<List<GrowthJournalV2Bean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<GrowthJournalV2Bean> entityProperty) {
        // A null list yields the text null, and an empty list yields [].
        return new Gson().toJson(entityProperty);
    }
}
