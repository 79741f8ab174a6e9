/*
 * Lets greenDAO hold a list of MentorsV2Bean in a text column by writing the list as JSON and
 * parsing it back with Gson.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class IndexV2ConverterMentorsV2Beans implements PropertyConverter<List<MentorsV2Bean>, String> {
    @Override
    public List<MentorsV2Bean> convertToEntityProperty(String databaseValue) {
        // Each call builds a new Gson; the type token keeps elements typed as MentorsV2Bean.
        return new Gson().fromJson(databaseValue, new TypeToken<List<MentorsV2Bean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<MentorsV2Bean> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
