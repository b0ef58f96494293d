package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.bean.UserLoginBean;
import com.beltenor.server.BackendServer;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Android system's part for the start and the tests: runs stubs/server, points the app at it
 * (beltenor.api), launches the manifest's launcher activity, starts each activity the app asks for, lets the
 * main looper and the network settle, and reads or pictures what is on screen. As a phone does, it starts only
 * the activities the manifest declares, in the order asked, pauses the one below a new one and resumes it when
 * that one ends, hands a finished activity's result to the one that asked for it, and calls a connection's
 * onServiceDisconnected only when the service's process goes, not on unbind. It also holds, once, what the job
 * tests do as a user: reach the main screen, log in, read the toast, find a text and tap it.
 */
public class AppHost {
    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities this host paused under a newer one. */
    private final Set<Activity> paused = new HashSet<>();
    /** For each activity started for a result: the activity that asked and the intent it asked with. */
    private final Map<Activity, Asker> askers = new HashMap<>();

    private static final class Asker {
        final Activity caller;
        final Intent request;

        Asker(Activity caller, Intent request) {
            this.caller = caller;
            this.request = request;
        }
    }
    /** Every intent this host started, in order. */
    public final List<Intent> started = new ArrayList<>();
    /** The WeChat app, installed; what the app sends it goes there. */
    public final WeChatHost weChat = new WeChatHost(this);
    /** The device's location, the phone app and the maps app. */
    public final LocationHost location = new LocationHost();
    public final PhoneHost phone = new PhoneHost();
    public final MapHost maps = new MapHost();
    /** The web engine behind the app's WebViews. */
    public final WebHost web = new WebHost();
    /** The camera, the cropper and the album, installed; they answer what the app asks of them. */
    public final CameraHost camera = new CameraHost();
    /** Every intent to another app (no component) the app started, in order. */
    public final List<Intent> sent = new ArrayList<>();

    public AppHost() {
        // startActivity for an activity of the app that the manifest does not declare throws in the caller
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (!declared(intent)) throw notFound(intent);
                return null;
            }
        });
        shadowOf((android.app.Application) context()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** False for an intent to an activity of the app that its manifest does not declare. */
    private static boolean declared(Intent intent) {
        return intent.getComponent() == null || !context().getPackageName().equals(intent.getComponent().getPackageName())
                || context().getPackageManager().resolveActivity(intent, 0) != null;
    }

    private static ActivityNotFoundException notFound(Intent intent) {
        return new ActivityNotFoundException("Unable to find explicit activity class "
                + intent.getComponent().toShortString() + "; have you declared this activity in your AndroidManifest.xml?");
    }

    /**
     * Starts the backend once per JVM; call it before the Application is created (@BeforeClass). The VM is
     * named as a phone's is, so Retrofit delivers replies on the main thread as it does there.
     */
    public static synchronized BackendServer backend() {
        if (server == null) {
            System.setProperty("java.vm.name", "Dalvik");
            server = new BackendServer();
            System.setProperty("beltenor.api", server.start());
        }
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs one of the app's services as the system does for a bind: creates it and hands its binder to
     * whoever binds it (here, the casting service the player binds).
     */
    public static void runBoundService(Class<? extends android.app.Service> cls) {
        Intent intent = new Intent(context(), cls);
        android.app.Service service = Robolectric.buildService(cls, intent).create().get();
        shadowOf((android.app.Application) context()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), cls), service.onBind(intent));
    }

    /** The activity the manifest marks MAIN/LAUNCHER, started as the launcher starts it. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(intent);
    }

    /** Starts an activity from an intent, as the system would, then settles; intents to WeChat go to its host. */
    public Activity start(Intent intent) {
        if (!declared(intent)) throw notFound(intent);
        Activity activity = open(intent, intent, null, -1);
        settle();
        return activity;
    }

    /**
     * Starts an activity over the others, which pause; one started for a result (code 0 or more) hands its
     * result to caller when it finishes. Intents to WeChat go to its host.
     */
    private Activity open(Intent intent, Intent request, Activity caller, int code) {
        if (WeChatHost.PACKAGE.equals(intent.getComponent().getPackageName())) {
            weChat.receive(intent);
            return null;
        }
        started.add(intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            for (ActivityController<? extends Activity> c : stack) {
                if (!c.get().isDestroyed() && paused.add(c.get())) c.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            if (code >= 0 && caller != null) askers.put(controller.get(), new Asker(caller, request));
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The activities the app asked for since the last look, oldest first (Robolectric's list hands back the
     * newest first), each with its request code (-1 when no result was asked for).
     */
    private Map<Intent, Integer> asked() {
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf((android.app.Application) context()).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        Map<Intent, Integer> codes = new IdentityHashMap<>();
        if (!stack.isEmpty()) {
            for (IntentForResult r; (r = shadowOf(stack.get(0).get()).getNextStartedActivityForResult()) != null; ) {
                codes.put(r.intent, r.requestCode);
            }
        }
        Map<Intent, Integer> out = new LinkedHashMap<>();
        for (Intent i : intents) out.put(i, codes.getOrDefault(i, -1));
        return out;
    }

    /**
     * Idles the main looper (advancing its clock a little each round) while the network answers, and starts
     * the activities the app asked for, until nothing more happens or the time is up.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 8000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 15) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(200, TimeUnit.MILLISECONDS);
            boolean started = false;
            // the started list is the app's, not the activity's: the asking activity is on top
            Activity caller = top();
            for (Map.Entry<Intent, Integer> e : asked().entrySet()) {
                Intent next = e.getKey();
                if (next.getComponent() != null) {
                    // an undeclared one already threw in the caller
                    if (declared(next)) open(next, next, caller, e.getValue());
                    started = true;
                } else {
                    sent.add(next);
                    started |= camera.receive(caller, next) || implicit(next, caller, e.getValue());
                }
            }
            // finished activities are destroyed, as the system does: the one that asked gets the result first,
            // and the one now on top resumes
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Activity a = c.get();
                if (a.isFinishing() && !a.isDestroyed()) {
                    if (!paused.remove(a)) c.pause();
                    Asker asker = askers.remove(a);
                    if (asker != null && !asker.caller.isDestroyed()) {
                        shadowOf(asker.caller).receiveResult(asker.request, shadowOf(a).getResultCode(),
                                shadowOf(a).getResultIntent());
                    }
                    resumeTop();
                    c.stop().destroy();
                } else if (!a.isDestroyed()) {
                    web.finishLoads(a);
                }
            }
            quiet = started || backend().busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * An intent without a component: an activity of the app that its manifest filters take is started;
     * else the phone or the maps app takes it. True when an activity was started.
     */
    private boolean implicit(Intent intent, Activity caller, int code) {
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        if (info != null && context().getPackageName().equals(info.activityInfo.packageName)) {
            open(new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name), intent, caller, code);
            return true;
        }
        if (!phone.take(intent)) maps.take(intent);
        return false;
    }

    /** The top activity, if this host paused it, resumes. */
    private void resumeTop() {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == top() && paused.remove(c.get())) c.resume();
        }
    }

    /** The newest activity that is not finishing. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** The user leaves the app (home button) for a while, then comes back to the top activity. */
    public void leaveAndReturn(long millis) {
        ActivityController<? extends Activity> c = null;
        for (ActivityController<? extends Activity> each : stack) if (each.get() == top()) c = each;
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        c.restart().resume();
        settle();
    }

    /** The top activity is made again, as after a rotation. */
    public void recreate() {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == top()) c.recreate();
        settle();
    }

    /** Ends every activity this host started, as the system does when the app's process goes. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isDestroyed()) continue;
            if (!paused.remove(a)) stack.get(i).pause();
            stack.get(i).stop().destroy();
        }
    }

    /** The newest live activity of a class, or null. */
    public <T extends Activity> T find(Class<T> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (cls.isInstance(a) && !a.isFinishing() && !a.isDestroyed()) return cls.cast(a);
        }
        return null;
    }

    /** Taps a view of the top activity by id, then settles. */
    public void click(int id) {
        top().findViewById(id).performClick();
        settle();
    }

    /** The texts of the visible text views on the top activity, in tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity top = top();
        if (top != null) collect(top.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    // ----- what a user does, for the job tests -----

    /** Consent, then the main screen with the promotion (when one shows) closed. */
    public MainActivity main() {
        launch();
        click(R.id.agree);
        if (top().findViewById(R.id.close) != null) click(R.id.close);
        return find(MainActivity.class);
    }

    /** The account of this number (made if new), logged in as a login screen leaves it: the store's tokens in the app. */
    public Model.User login(String mobile) {
        Model.User u;
        Store.Tokens t;
        Store store = backend().store();
        synchronized (store) {
            u = store.userByMobile(mobile);
            if (u == null) u = store.createUser(mobile);
            t = store.issueTokens(u);
        }
        UserLoginBean bean = AppUtils.fromJson("{\"code\":200,\"login\":1,\"data\":{\"access_token\":\"" + t.access
                + "\",\"refresh_token\":\"" + t.refresh + "\",\"expires_in\":\"" + t.expiresIn + "\"}}", UserLoginBean.class);
        AuthUtil.Companion.getInstance().setTokens(bean);
        settle();
        return u;
    }

    /** The main screen, then the app's password login from the login hub a login gate opens over it. */
    public MainActivity login(String mobile, String password) {
        return login(main(), mobile, password);
    }

    /** The app's password login, from the login hub a login gate opens over the main screen; the main screen after. */
    public MainActivity login(MainActivity main, String mobile, String password) {
        AuthIndexActivity.Companion.actionStartForBefore(main, false);
        settle();
        passwordLogin(mobile, password);
        return find(MainActivity.class);
    }

    /** On the login hub: the password login, with the agreement ticked. */
    public void passwordLogin(String mobile, String password) {
        click(R.id.passWordLogin);
        type(R.id.account, mobile);
        type(R.id.password, password);
        top().findViewById(R.id.checkBox).performClick();
        click(R.id.login);
    }

    /** Types into the edit box of a form row (by id) of the top screen. */
    public void type(int id, String text) {
        ((EditText) top().findViewById(id).findViewById(R.id.editText)).setText(text);
    }

    /** The text of the newest toast (the app shows its own text view in it), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The first visible text view under root that shows exactly the text, or null. */
    public static View findText(View root, String text) {
        return findText(root, text, true);
    }

    /** The first visible text view under root whose text contains the text, or null. */
    public static View findContaining(View root, String text) {
        return findText(root, text, false);
    }

    private static View findText(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under root, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Taps the first view showing the text under root as a finger would: the touch goes to the top-most
     * clickable view under the text's centre (the text itself, a button behind it, or the row holding it).
     */
    public static void press(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        for (View a = v; a != null; a = a.getParent() instanceof View ? (View) a.getParent() : null) {
            int[] origin = new int[2];
            a.getLocationInWindow(origin);
            View hit = hit(a, x - origin[0], y - origin[1]);
            if (hit != null) {
                hit.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap at \"" + text + "\"");
    }

    /** The top-most clickable view at (x, y) in v's own coordinates, as touch dispatch finds it. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                View found = hit(c, x + g.getScrollX() - c.getLeft(), y + g.getScrollY() - c.getTop());
                if (found != null) return found;
            }
        }
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** Taps what shows the text on the top screen, as a finger would, then settles. */
    public void tap(String text) {
        press(top().getWindow().getDecorView(), text);
        settle();
    }

    /** Draws the top activity's window into a PNG. */
    public File screenshot(File dir, String name) throws Exception {
        View root = top().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
