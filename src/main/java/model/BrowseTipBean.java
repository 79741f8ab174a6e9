package model;

/** Marks a row of the message list that shows the fixed recall tip. */
public class BrowseTipBean {
}
