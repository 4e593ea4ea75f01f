// Stand-in for the phone's launcher: starts the server stand-in in-process, sets the device up,
// opens the manifest's launcher screen under Robolectric and follows it to the next screen.
// Run it with the README's start command.
package host;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ApiServer server = new ApiServer();
        server.start();
        try {
            Phone.setUp(Phone.LINE_NUMBER);
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity intro = Phone.open(launcher);
            System.out.println("MCheck started: " + intro.getClass().getSimpleName());
            Activity next = Phone.next(intro);
            System.out.println("MCheck now shows: " + next.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }
}
