/*
 * Stores a list of OnlineQuestionsV2Bean as a single JSON string for greenDAO and rebuilds the
 * list from that string on read.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class IndexV2ConverterDynamics implements PropertyConverter<List<OnlineQuestionsV2Bean>, String> {
    @Override
    public List<OnlineQuestionsV2Bean> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<List<OnlineQuestionsV2Bean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<OnlineQuestionsV2Bean> entityProperty) {
        // For example, a one-bean list becomes a one-element JSON array and parses back to a
        // one-element list.
        return new Gson().toJson(entityProperty);
    }
}
