/*
 * Holds the full detail of a mentor service order as read-only data. It covers id and status
 * codes, the mentor's profile, the chosen menu with its unit price and seconds, consult counts and
 * times, several price figures, payment and due times, and refund info. It also holds booked time
 * slots and evaluations. Every field is private with only a getter, so unset fields keep Java
 * defaults (0, 0.0, null). Nested types model the booked slots and the single evaluation, and the
 * evaluation list reuses this package's EvaluateListBean.
 */
package com.quanevan.qingshuo.module.order.bean;

import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;

import java.util.List;

public class MentorServiceOrderDetailBean {

    private long id;
    private String number;
    private int type;
    private int status;
    private int source;
    private String name;
    private String title;
    private String category;
    private String method;
    private int methodId;
    private long mentorId;
    private long mentorUserId;
    private String mentorNickname;
    private String mentorPhotoUrl;
    private String mentorTitle;
    private int menuId;
    private String menuTitle;
    private String menuCategory;
    /**
     * The menu price per unit pairs with the unit's length in seconds on the next line, apart from
     * the consult figures that follow.
     */
    private double menuUnitPrice;
    private long menuUnitSecond;
    private int consultCount;
    private long consultTotalTime;
    private double consultUnitPrice;
    private double unitPrice;
    private long unitTime;
    private long time;
    private int totalCount;
    private int remainCount;
    /**
     * This count is an int, unlike the long second counts above, so it tops out at 2,147,483,647
     * seconds.
     */
    private int surplusSecond;
    /**
     * Four separate price figures are carried as doubles. Nothing here derives one from another,
     * so each is read exactly as given.
     */
    private double pouroutPrice;
    private double marketPrice;
    private double totalPrice;
    private double actualPrice;
    private int couponLength;
    private int isMember;
    private String payWay;
    private String payTime;
    private String createdAt;
    private String dueTime;
    /**
     * The evaluation flag is an int rather than a boolean; the evaluation content itself is in
     * evaluate and evaluateList below.
     */
    private int hasEvaluate;
    private int refundCount;
    private long refundId;
    /**
     * Both lists use the nested BespeakTimeBean, because inside this class body a member type
     * shadows the same-named class of the package. Either list is null when not populated.
     */
    private List<BespeakTimeBean> appointmentList;
    private List<BespeakTimeBean> bespeakTime;
    /**
     * The order carries two evaluation shapes: a single EvaluateBean with labels, and a list of
     * EvaluateListBean rows.
     */
    private EvaluateBean evaluate;
    private List<EvaluateListBean> evaluateList;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getSource() {
        return source;
    }

    public String getName() {
        return name;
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

    public long getMentorId() {
        return mentorId;
    }

    public long getMentorUserId() {
        return mentorUserId;
    }

    public String getMentorNickname() {
        return mentorNickname;
    }

    public String getMentorPhotoUrl() {
        return mentorPhotoUrl;
    }

    public String getMentorTitle() {
        return mentorTitle;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getMenuCategory() {
        return menuCategory;
    }

    public double getMenuUnitPrice() {
        return menuUnitPrice;
    }

    public long getMenuUnitSecond() {
        return menuUnitSecond;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public long getConsultTotalTime() {
        return consultTotalTime;
    }

    public double getConsultUnitPrice() {
        return consultUnitPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public long getUnitTime() {
        return unitTime;
    }

    public long getTime() {
        return time;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getSurplusSecond() {
        return surplusSecond;
    }

    public double getPouroutPrice() {
        return pouroutPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getCouponLength() {
        return couponLength;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDueTime() {
        return dueTime;
    }

    public int getHasEvaluate() {
        return hasEvaluate;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public long getRefundId() {
        return refundId;
    }

    public List<BespeakTimeBean> getAppointmentList() {
        return appointmentList;
    }

    public List<BespeakTimeBean> getBespeakTime() {
        return bespeakTime;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    /**
     * An empty subclass of the package's BespeakTimeBean that inherits all four getters unchanged.
     * Because of it, the simple name BespeakTimeBean resolves to this member type inside
     * MentorServiceOrderDetailBean.
     */
    public static class BespeakTimeBean extends com.quanevan.qingshuo.module.order.bean.BespeakTimeBean {
    }

    /**
     * One evaluation holding a nickname, a float score, text content, a created_at string, a
     * replay string and a list of EvaluateLabelBean labels. The getter names follow these field
     * spellings as they stand.
     */
    public static class EvaluateBean {
        private String nickname;
        private float score;
        private String content;
        private String created_at;
        private String replay;
        private List<EvaluateLabelBean> labels;

        public String getNickname() {
            return nickname;
        }

        public float getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getReplay() {
            return replay;
        }

        public List<EvaluateLabelBean> getLabels() {
            return labels;
        }
    }
}
