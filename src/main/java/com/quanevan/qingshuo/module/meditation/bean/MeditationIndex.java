package com.quanevan.qingshuo.module.meditation.bean;

import java.util.List;

public class MeditationIndex {

    private List<MeditationItem> sleepSubjects;

    public List<MeditationItem> getSleepSubjects() {
        return sleepSubjects;
    }
}
