/*
 * One meditation tab parsed from the index data; the tab label comes from the nested IndexPosition
 * and the list from subjects.
 */
package com.quanevan.qingshuo.module.meditation.bean;

import java.util.List;

/**
 * A tab of the meditation screen: its title and meditations.
 */
public class MeditationBase {

    /**
     * Wrapped in its own type, so the tab name is read as getIndexPosition().getShowName().
     */
    private IndexPosition indexPosition;
    private List<MeditationItem> subjects;

    public IndexPosition getIndexPosition() {
        return indexPosition;
    }

    public List<MeditationItem> getSubjects() {
        return subjects;
    }

    public static class IndexPosition {

        private String showName;

        public String getShowName() {
            return showName;
        }
    }
}
