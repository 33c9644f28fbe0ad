package mirilor.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the stand-in back end from stubs/, MirilorApplication, then the
 * MAIN/LAUNCHER activity, following every screen it opens. Prints the screens reached and the views on
 * the last one, and saves target/screen.png.
 *
 *   mvn -B test -Dtest=StartApp
 *   mvn -B test -Dtest=StartApp -Dstart.activity=mirilor.android.activity.FAQActivity \
 *       -Dstart.extras=key=value,other=value -Dstart.clicks=some_view_id,other_view_id
 *
 * Its name has no Test in it, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver().startServer();
        try {
            String requested = System.getProperty("start.activity", "");
            Intent intent = app.launcherIntent();
            if (!requested.isEmpty()) {
                intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), requested);
                for (String kv : System.getProperty("start.extras", "").split(",")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
                }
            }
            app.start(intent);
            app.settle(1500);
            if (requested.isEmpty()) app.launch();
            for (String click : System.getProperty("start.clicks", "").split(",")) {
                if (click.isEmpty()) continue;
                System.out.println("click       : @" + click);
                app.click(click);
                app.settle(1000);
            }
            System.out.println("screens     :");
            app.screens.forEach(c -> System.out.println("  " + c.get().getClass().getName()
                    + (c.get().isFinishing() ? " (finished)" : "")));
            Activity top = app.top();
            System.out.println("on screen   : " + top.getClass().getName());
            View root = top.getWindow().getDecorView();
            System.out.print(AppDriver.dump(root));
            if (AppDriver.dialog() != null) {
                System.out.println("dialog      : " + AppDriver.dialog().getClass().getName());
                System.out.print(AppDriver.dump(AppDriver.dialog().getWindow().getDecorView()));
            }
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved       : target/screen.png");
        } finally {
            app.stop();
        }
    }
}
