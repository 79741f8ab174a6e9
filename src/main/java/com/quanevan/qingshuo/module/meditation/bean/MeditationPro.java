package com.quanevan.qingshuo.module.meditation.bean;

/**
 * A meditation length option: minutes (0 = no limit), its label and whether it is chosen.
 */
public class MeditationPro {

    private final int time;
    private final String label;
    private boolean check;

    public MeditationPro(int time, String label, boolean check) {
        this.time = time;
        this.label = label;
        this.check = check;
    }

    public int getTime() {
        return time;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
