// Stand-in for Agora RTC 3.x's IAudioEffectManager: effects are accepted, nothing is played.
package io.agora.rtc;

public class IAudioEffectManager {
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return filePath == null ? -2 : 0;
    }
}
