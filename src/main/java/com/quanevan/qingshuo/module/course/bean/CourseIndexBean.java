package com.quanevan.qingshuo.module.course.bean;

public class CourseIndexBean {

}
