package startup;

import com.quanevan.qingshuo.App;

/**
 * Marks the app's start as done once the main screen is up (App.app_init).
 */
public class StartupManager {

    private static final StartupManager instance = new StartupManager();

    public static StartupManager getInstance() {
        return instance;
    }

    public void start() {
        App.app_init = true;
    }
}
