/*
 * Runs the game's ad bridge from the command line under Robolectric. main hands the arguments to
 * the Run test through a system property and turns its outcome into the exit code. Run launches
 * the launcher activity, then splits the arguments into calls and invokes each by reflection.
 * After each call it lets the main looper drain what was posted.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Robolectric stands in for Android: the manifest's launcher activity is launched as
 * Android does, then the game's JS calls given as arguments are made in order, as the engine's JS
 * reflection makes them. A call is "Class.method" followed by its arguments, for a public static
 * method of org.cocos2dx.javascript.toponAd, for example: TopOnManager.initJs app1 key1
 * TopOnVideo.load v1. After each call the main looper runs what it posted, and the JS stand-in
 * prints every script it gets.
 */
public class Start {
    private static final String CALLS = "start.calls";

    public static void main(String[] args) {
        // JUnitCore runs a class with no arguments, so the calls travel in a system property, one
        // token per line; no arguments give an empty string.
        System.setProperty(CALLS, String.join("\n", args));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 1 on any failure, including a call that can't be found or that throws, after
        // its trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the activity that the manifest names as the launcher. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // With no launcher in the manifest this intent is null, and the next line throws a
        // NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so AppActivity.app is set
        // when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            launch();
            String calls = System.getProperty(CALLS);
            // An empty string would split into one empty token that would be taken as a call, so
            // it is turned into no calls.
            String[] args = calls.isEmpty() ? new String[0] : calls.split("\n", -1);
            int i = 0;
            while (i < args.length) {
                String call = args[i++];
                List<String> values = new ArrayList<>();
                // A token shaped like Class.method with a capital first letter ends the arguments,
                // so an argument can't have that shape. For example, TopOnManager.initJs app1 key1
                // TopOnVideo.load v1 gives initJs with [app1, key1], then load with [v1].
                while (i < args.length && !args[i].matches("[A-Z]\\w*\\.\\w+")) {
                    values.add(args[i++]);
                }
                call(call, values);
                // Runs what the call posted, such as load answers and scripts sent through
                // runOnGLThread, before the next call starts.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        private static void call(String call, List<String> values) throws Exception {
            // A call without a dot leaves name with a single element, and name[1] then throws.
            String[] name = call.split("\\.");
            Class<?> type = Class.forName("org.cocos2dx.javascript.toponAd." + name[0]);
            for (Method method : type.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // The first public method with this name and argument count is taken; getMethods
                // has no set order, so overloads with the same count are not told apart.
                if (method.getName().equals(name[1]) && params.length == values.size()) {
                    Object[] args = new Object[params.length];
                    for (int i = 0; i < args.length; i++) {
                        String value = values.get(i);
                        // Only int parameters are converted: "1" becomes 1 for TopOnInsert.play,
                        // and a non-number throws NumberFormatException; every other parameter
                        // gets the string as it is.
                        args[i] = params[i] == int.class ? (Object) Integer.valueOf(value) : value;
                    }
                    // The receiver is null, so the method must be static.
                    Object result = method.invoke(null, args);
                    // Prints, for example, "> TopOnVideo.isLoaded(v1) = true"; a void method
                    // prints no result.
                    System.out.println("> " + call + "(" + String.join(", ", values) + ")" + (method.getReturnType() != void.class ? " = " + result : ""));
                    return;
                }
            }
            // Reached when no public method has this name and count; the test then fails and the
            // exit code is 1.
            throw new NoSuchMethodException(call + " with " + values.size() + " arguments");
        }
    }
}
