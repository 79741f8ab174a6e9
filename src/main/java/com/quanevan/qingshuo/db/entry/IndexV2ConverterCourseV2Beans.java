/*
 * Serializes a list of CourseBaseBean to JSON with Gson so greenDAO can keep it in one text
 * column, and reads it back the same way.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class IndexV2ConverterCourseV2Beans implements PropertyConverter<List<CourseBaseBean>, String> {
    @Override
    public List<CourseBaseBean> convertToEntityProperty(String databaseValue) {
        // TypeToken supplies the full List<CourseBaseBean> type, which List.class alone would lose
        // to erasure.
        return new Gson().fromJson(databaseValue, new TypeToken<List<CourseBaseBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CourseBaseBean> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
