/*
 * Builds and holds a mentor service order before payment. Each of the three static factories
 * starts from the private create, which sets the mentor's user id, mentor id, name, method id and
 * method. The factory then adds the fields of one service kind and fixes type: 4 for consult, 3
 * for appointment, 1 for menu. Fields no factory touches (id, photo URL, menu id, market and
 * actual price, discount, min time) stay at defaults until a setter is called. Setters can
 * overwrite every field, including type.
 */
package com.quanevan.qingshuo.module.order.bean;

import java.util.List;

/**
 * A mentor service order as shown on the pay screen before it is paid: built locally from the
 * mentor's service (consult, appointment or menu) or copied from an order detail.
 */
public class WaitPayMentorServiceOrderBean {

    private int id;
    private int type;
    private int methodId;
    private String method;
    private String teacher;
    private long teacherUserId;
    private String mentorId;
    private String mentorPhotoUrl;
    /**
     * The menu id is kept as a String, and no factory sets it.
     */
    private String menuId;
    private String title;
    private String category;
    private double price;
    private double unitPrice;
    private double marketPrice;
    private double totalPrice;
    private double actualPrice;
    private double discount;
    private long time;
    private long unitTime;
    /**
     * The appointment factory derives this count from orderArray, while the menu factory takes it
     * as given.
     */
    private int times;
    private int minTime;
    /**
     * This is stored as an int. Only the menu factory sets it, copying the caller's value
     * unchanged.
     */
    private int changePrice;
    /**
     * The list is stored by reference as passed, so later changes the caller makes to it show
     * here. times keeps the size read at creation.
     */
    private List<Long> orderArray;

    private static long parseUserId(String teacherUserId) {
        try {
            return Long.parseLong(teacherUserId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The shared start of every factory fills only the five identity fields. Type, prices and
     * counts are left to the public factory that called it.
     */
    private static WaitPayMentorServiceOrderBean create(long teacherUserId, String mentorId, String teacher, int methodId, String method) {
        WaitPayMentorServiceOrderBean bean = new WaitPayMentorServiceOrderBean();
        bean.teacherUserId = teacherUserId;
        bean.mentorId = mentorId;
        bean.teacher = teacher;
        bean.methodId = methodId;
        bean.method = method;
        return bean;
    }

    /**
     * A consult order gets type 4. The single price goes to both price and totalPrice, and
     * timeLength goes to time. For price 30.0 and timeLength 600, the bean has price 30.0,
     * totalPrice 30.0, time 600 and unitPrice 0.0.
     */
    public static WaitPayMentorServiceOrderBean createConsultOrderBean(long teacherUserId, String mentorId, String teacher, int methodId, String method, double price, long timeLength) {
        WaitPayMentorServiceOrderBean bean = create(teacherUserId, mentorId, teacher, methodId, method);
        bean.type = 4;
        bean.price = price;
        bean.totalPrice = price;
        bean.time = timeLength;
        return bean;
    }

    /**
     * An appointment order gets type 3. price is copied to both price and totalPrice, and times
     * counts the entries in orderArray. Three ids give times 3, while time and unitTime stay 0.
     */
    public static WaitPayMentorServiceOrderBean createAppointOrderBean(long teacherUserId, String mentorId, String teacher, int methodId, String method, double price, List<Long> orderArray) {
        WaitPayMentorServiceOrderBean bean = create(teacherUserId, mentorId, teacher, methodId, method);
        bean.type = 3;
        bean.price = price;
        bean.totalPrice = price;
        bean.orderArray = orderArray;
        // The null check keeps a missing list from throwing here: times becomes 0 and orderArray
        // stays null.
        bean.times = orderArray == null ? 0 : orderArray.size();
        return bean;
    }

    /**
     * A menu order gets type 1. Unit price, unit time, times and totalPrice are taken as given and
     * not checked against each other, so totalPrice need not equal unitPrice times times. price is
     * not set and stays 0.0; the amounts for a menu order are in unitPrice and totalPrice.
     */
    public static WaitPayMentorServiceOrderBean createMenuOrderBean(long teacherUserId, String mentorId, String teacher, int methodId, String method, String title, String category, double unitPrice, long unitTime, int times, double totalPrice, int changePrice) {
        WaitPayMentorServiceOrderBean bean = create(teacherUserId, mentorId, teacher, methodId, method);
        bean.type = 1;
        bean.title = title;
        bean.category = category;
        bean.unitPrice = unitPrice;
        bean.unitTime = unitTime;
        bean.times = times;
        bean.totalPrice = totalPrice;
        bean.changePrice = changePrice;
        return bean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMethodId() {
        return methodId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public long getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(long teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public String getMentorPhotoUrl() {
        return mentorPhotoUrl;
    }

    public void setMentorPhotoUrl(String mentorPhotoUrl) {
        this.mentorPhotoUrl = mentorPhotoUrl;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUnitTime() {
        return unitTime;
    }

    public void setUnitTime(long unitTime) {
        this.unitTime = unitTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public int getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(int changePrice) {
        this.changePrice = changePrice;
    }

    public List<Long> getOrderArray() {
        return orderArray;
    }

    public void setOrderArray(List<Long> orderArray) {
        this.orderArray = orderArray;
    }
}
