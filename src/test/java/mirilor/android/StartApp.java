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
 * MAIN/LAUNCHER activity, following every screen it opens to MainActivity; then, if asked, another
 * screen with string extras, and clicks on views by their id names. Prints the screens reached and the views on
 * the last one, and saves target/screen.png.
 *
 *   mvn -B test -Dtest=StartApp
 *   mvn -B test -Dtest=StartApp -Dstart.activity=mirilor.android.activity.FAQActivity \
 *       -Dstart.extras=key=value,other=value -Dstart.clicks=some_view_id,tab_title#2
 *   mvn -B test -Dtest=StartApp -Dstart.fragment=mirilor.android.fragment.BlogsClassificationFrgment -Dstart.extras=id=2
 *
 * Its name has no Test in it, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static View nth(View v, int id, int[] left) {
        if (v.getId() == id && --left[0] == 0) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = nth(g.getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver().startServer();
        try {
            String requested = System.getProperty("start.activity", "");
            android.os.Bundle extras = new android.os.Bundle();
            for (String kv : System.getProperty("start.extras", "").split(",")) {
                int eq = kv.indexOf('=');
                if (eq > 0) extras.putString(kv.substring(0, eq), kv.substring(eq + 1));
            }
            app.startSearchServer();
            app.launch();
            if (!requested.isEmpty()) {
                app.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), requested).putExtras(extras));
                app.settle(1500);
            }
            String fragment = System.getProperty("start.fragment", "");
            if (!fragment.isEmpty()) {
                // a fragment that no screen hosts, shown over the top screen, the extras as its arguments
                androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) Class.forName(fragment)
                        .getDeclaredConstructor().newInstance();
                f.setArguments(extras);
                ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, f).commitNow();
                app.settle(1500);
            }
            for (String click : System.getProperty("start.clicks", "").split(",")) {
                if (click.isEmpty()) continue;
                System.out.println("click       : @" + click);
                int hash = click.indexOf('#');
                if (hash < 0) {
                    app.click(click);
                } else {
                    // id#n: the n-th view (from 1) with that id on the top screen, such as a bottom
                    // tab, tapped as a finger does
                    app.tap(nth(app.top().getWindow().getDecorView(), app.find(click.substring(0, hash)).getId(),
                            new int[] {Integer.parseInt(click.substring(hash + 1))}));
                }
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
