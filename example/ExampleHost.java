import android.app.Activity;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import mediastore.MediaStoreProvider;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host engine's part for one run: creates an Activity and a UZWebView on it, constructs
 * the module named with -Dmodule, with the device's media store over the folder -Dmedia (by default
 * the external storage directory), calls the jsmethod_ methods given with -Dcalls (a JSON array of
 * [name, params] pairs) in order, lets the main looper and time run for -Dwait ms after each call,
 * and prints every callback beside its method's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        // Without -Dmedia the provider keeps its own root.
        if (System.getProperty("media") != null) {
            MediaStoreProvider.root = new File(System.getProperty("media"));
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity);
        // The module class must have a public constructor that takes the UZWebView.
        Object module = Class.forName(System.getProperty("module"))
                .getConstructor(UZWebView.class).newInstance(webView);
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        long wait = Long.parseLong(System.getProperty("wait", "1000"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            String name = call.getString(0);
            // If the second element is missing or is not an object, the method gets null params.
            UZModuleContext context = new UZModuleContext(call.optJSONObject(1),
                    (ret, delete) -> System.out.println(name + ": " + ret));
            // Throws NoSuchMethodException when there is no public jsmethod_ method of that name
            // taking a context.
            Method method = module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class);
            System.out.println("> " + name + " " + call.opt(1));
            method.invoke(module, context);
            // Real time and looper time advance together in 50 ms steps, so delayed posts and
            // background work both get their turn. A wait of 1 to 49 still takes one step, and 0
            // takes none.
            for (long t = 0; t < wait; t += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }
}
