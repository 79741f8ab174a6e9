/*
 * Describes the paid services one mentor offers and decides which of them can be offered. The
 * isXxxValid checks combine the switch flags with the price, schedule and package lists. isValid
 * is true when at least one of those four checks holds. PriceArrayBean entries sort by methodId,
 * and TaocanBean holds one package offer.
 */
package com.quanevan.qingshuo.module.consult.bean;

import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;

import java.util.List;

public class MentorServiceBean {

    private String mentorId;
    private long mentorUserId;
    private String teacherName;
    private String photoUrl;
    private int online;
    private int phoneStatus;
    private int consultationSwitch;
    private int pouroutSwitch;
    private int pouroutService;
    private String pouroutPrice;
    private int pouroutMinTime;
    private List<PriceArrayBean> priceArray;
    private List<MentorAppointScheduleBean> orderTime;
    private List<TaocanBean> taocan;

    public String getMentorId() {
        return mentorId;
    }

    public long getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(long mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getOnline() {
        return online;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public int getConsultationSwitch() {
        return consultationSwitch;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public String getPouroutPrice() {
        return pouroutPrice;
    }

    public int getPouroutMinTime() {
        return pouroutMinTime;
    }

    public List<PriceArrayBean> getPriceArray() {
        return priceArray;
    }

    public List<MentorAppointScheduleBean> getOrderTime() {
        return orderTime;
    }

    public List<TaocanBean> getTaocan() {
        return taocan;
    }

    /**
     * Consultation needs the switch set to exactly 1 and at least one price. A null or empty
     * priceArray fails even with the switch on; for example, switch 1 with priceArray [] gives
     * false.
     */
    public boolean isConsultValid() {
        return consultationSwitch == 1 && priceArray != null && !priceArray.isEmpty();
    }

    /**
     * Appointment needs a non-empty schedule and a non-empty price list. It ignores
     * consultationSwitch, so it can be true while consultation is off.
     */
    public boolean isAppointValid() {
        return orderTime != null && !orderTime.isEmpty() && priceArray != null && !priceArray.isEmpty();
    }

    /**
     * Packages count as offered whenever the list has an entry; no switch is checked.
     */
    public boolean isMenuValid() {
        return taocan != null && !taocan.isEmpty();
    }

    /**
     * Depends only on the switch being 1. pouroutPrice and pouroutMinTime are not checked, so a
     * null price still counts as valid.
     */
    public boolean isPourValid() {
        return pouroutSwitch == 1;
    }

    /**
     * Evaluates consult, appoint, menu and pour in that order and stops at the first true one. It
     * is false only when all four fail, for example with consultation switch 0, no schedule, no
     * packages and pourout switch 0.
     */
    public boolean isValid() {
        return isConsultValid() || isAppointValid() || isMenuValid() || isPourValid();
    }

    public static class PriceArrayBean implements Comparable<PriceArrayBean> {
        private String method;
        private int methodId;
        private double price;
        private int minMinutes;
        private int unitMinutes;

        public String getMethod() {
            return method;
        }

        public int getMethodId() {
            return methodId;
        }

        public double getPrice() {
            return price;
        }

        public int getMinMinutes() {
            return minMinutes;
        }

        public int getUnitMinutes() {
            return unitMinutes;
        }

        /**
         * Orders by methodId alone, so sorting puts prices in ascending method order. Two entries
         * with the same methodId compare equal even if their prices differ.
         */
        @Override
        public int compareTo(PriceArrayBean o) {
            return Integer.compare(methodId, o.methodId);
        }
    }

    public static class TaocanBean {
        private int id;
        private String title;
        private String category;
        private String method;
        private int methodId;
        private double unitPrice;
        private double marketPrice;
        private long time;
        private int minTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getMethod() {
            return method;
        }

        public int getMethodId() {
            return methodId;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public long getTime() {
            return time;
        }

        public int getMinTime() {
            return minTime;
        }
    }
}
