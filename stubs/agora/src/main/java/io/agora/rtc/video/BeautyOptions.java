// Stand-in for Agora RTC 3.x's BeautyOptions.
package io.agora.rtc.video;

public class BeautyOptions {
    public static final int LIGHTENING_CONTRAST_HIGH = 2;

    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;
    public float sharpnessLevel;

    public BeautyOptions(int contrast, float lightening, float smoothness, float redness) {
        this(contrast, lightening, smoothness, redness, 0f);
    }

    public BeautyOptions(int contrast, float lightening, float smoothness, float redness, float sharpness) {
        lighteningContrastLevel = contrast;
        lighteningLevel = lightening;
        smoothnessLevel = smoothness;
        rednessLevel = redness;
        sharpnessLevel = sharpness;
    }
}
