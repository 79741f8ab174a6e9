package com.quanevan.qingshuo.module.meditation.bean;

import java.util.List;

/**
 * The meditation index: the home list's sleep subjects and the categories the meditation screen
 * shows as tabs.
 */
public class MeditationIndex {

    private List<MeditationItem> sleepSubjects;
    private List<MeditationBase> indexList;

    public List<MeditationItem> getSleepSubjects() {
        return sleepSubjects;
    }

    public List<MeditationBase> getIndexList() {
        return indexList;
    }
}
