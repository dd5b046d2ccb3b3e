// Stands in for the phone: Robolectric creates the Application and starts the launcher, the screens the app
// starts are brought to the front as a phone would, the main looper runs, the backend replacement answers.
package phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UserSession;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpHeaders;

import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.LauncherActivity;
import com.valmetec.mobile.ui.activity.dou.AdActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import manager.ActivityStack;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYvXs3AARmAjKtwk2xAAAAAElFTkSuQmCC";
    private static Backend backend;
    private static Object application;
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** What the app asked other apps to open (share sheet, dialer, payment app), oldest first. */
    public static final List<Intent> elsewhere = new ArrayList<>();

    /**
     * Starts the backend replacement once and points every request of the app at it. On the first
     * call with a new Application (a new test), what the last one left in memory is dropped: its
     * screens, the event bus subscribers, the cached user and its Authorization header.
     */
    public static Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(Integer.getInteger("backend.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ActivityStack.ORIGIN_PROPERTY, backend.origin());
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            screens.clear();
            elsewhere.clear();
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
                Field user = UserSession.class.getDeclaredField("userInfo");
                user.setAccessible(true);
                user.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ActivityStack.getInstance().getHeaders().remove("Authorization");
            if (UserSession.getToken() != null) {
                ActivityStack.getInstance().addHeaders(new HttpHeaders("Authorization", UserSession.getToken()));
            }
        }
        return backend;
    }

    /** Opens the app from its launcher icon and returns the screen in front once it has settled. */
    public static Activity launch() {
        backend();
        screens.clear();
        elsewhere.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        screens.add(Robolectric.buildActivity(LauncherActivity.class).setup());
        run(300);
        return front();
    }

    /** Opens the app and, past the start ad's countdown, returns the main screen. */
    public static Activity home() {
        Activity activity = launch();
        if (activity instanceof AdActivity) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            activity = front();
        }
        return activity;
    }

    /** Opens the main screen, taps "Me" on the bar it shows and returns it. */
    public static Activity me() {
        Activity main = home();
        View my = main.findViewById(R.id.tab_my_container);
        tap(my.isShown() ? my : main.findViewById(R.id.navigation_my));
        return main;
    }

    /** Opens the Me tab, taps the entry showing this text and returns the screen in front. */
    public static Activity me(String entry) {
        tap(me(), entry);
        return front();
    }

    /** Opens one screen directly, as another app or a notification would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        backend();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        run(300);
        return controller.get();
    }

    /**
     * Signs in through the app's login screen with the code the backend printed for the mobile, and
     * marks the guide as seen, so a later launch goes to the main screen.
     */
    public static void signIn(String mobile) {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login.findViewById(2131296477), mobile);
        tap(login.findViewById(2131296588));
        tap(login.findViewById(2131297222));
        until("the SMS code", () -> backend.codeFor(mobile) != null
                && login.findViewById(2131296718).getVisibility() == View.VISIBLE);
        type(login.findViewById(2131296467), backend.codeFor(mobile));
        until("login", login::isFinishing);
        front();
    }

    /**
     * Taps a view, then lets the main looper run: ButterKnife's click listeners take the next tap
     * only after the looper has run.
     */
    public static void tap(View view) {
        view.performClick();
        run(20);
    }

    /** Waits until the screen shows this text, then taps it (the view view() names). */
    public static void tap(Activity screen, String text) {
        until(text, () -> view(screen, text) != null);
        tap(view(screen, text));
    }

    /** Taps a view and returns the screen of this type that it opens, waiting as screen() does. */
    public static <T extends Activity> T tap(View view, Class<T> type) {
        tap(view);
        return screen(type);
    }

    /** Types text into a field. */
    public static void type(View field, CharSequence text) {
        ((TextView) field).setText(text);
    }

    /** The text a TextView shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A finger goes down on the view at height fromY and lifts at toY 50 ms later: a tap, or a flick when far apart. */
    public static void touch(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** The row at this position of a list, scrolled into view once the list has it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows this text, once the list has it. */
    public static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        until("a row showing " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                row[0] = row(list, i);
                if (find(row[0], text) != null) {
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The open dialog or sheet that holds this view, once it is open. */
    public static Dialog dialog(int viewId) {
        Dialog[] open = new Dialog[1];
        until("a dialog with view " + viewId, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    open[0] = dialog;
                }
            }
            return open[0] != null;
        });
        return open[0];
    }

    /** The open message dialog, once it is open. */
    public static AlertDialog alert() {
        until("a message dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the open message dialog. */
    public static String message() {
        return String.valueOf(shadowOf(alert()).getMessage());
    }

    /**
     * The person picks this many photos in the gallery the app has just opened. Robolectric has no
     * gallery: small PNG files, each different, are written and handed to the result listener the
     * app gave PictureSelector. Returns the files; the next gallery opens 800 ms later (the
     * library's double-tap guard), so this waits that long.
     */
    public static List<File> pick(int count) throws IOException {
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (gallery != null && gallery.getComponent().getClassName().startsWith("com.luck.picture.lib.")) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (PictureSelectionConfig.listener == null) {
            throw new AssertionError("no gallery is open");
        }
        List<File> files = new ArrayList<>();
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            file.deleteOnExit();
            Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
            Files.write(file.toPath(), file.getName().getBytes(), StandardOpenOption.APPEND);
            LocalMedia item = new LocalMedia();
            item.setPath(file.getPath());
            item.setMimeType("image/png");
            files.add(file);
            media.add(item);
        }
        PictureSelectionConfig.listener.onResult(media);
        PictureSelectionConfig.listener = null;
        run(800);
        return files;
    }

    /** Runs the main looper for a while, letting the backend answer. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            run(20);
        }
    }

    /**
     * Starts each screen the app asked for, closes the finished ones (handing their result to the
     * screen below) and returns the screen in front.
     */
    public static Activity front() {
        for (int i = 0; i < 50; i++) {
            run(30);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                elsewhere.add(intent);
                continue;
            }
            if (intent != null) {
                screens.add(Robolectric.buildActivity(type(intent), intent).setup());
                continue;
            }
            boolean closed = false;
            for (int j = screens.size() - 1; j >= 0; j--) {
                Activity activity = screens.get(j).get();
                if (activity.isFinishing()) {
                    screens.remove(j).pause().stop().destroy();
                    if (j > 0 && j == screens.size()) {
                        shadowOf(screens.get(j - 1).get()).receiveResult(activity.getIntent(),
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        screens.get(j - 1).resume();
                    }
                    closed = true;
                }
            }
            if (!closed) {
                break;
            }
        }
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** The person leaves for another app (a payment app, say) and comes back to the screen in front. */
    public static Activity away() {
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        top.pause().stop();
        run(50);
        top.restart().resume();
        return front();
    }

    /** Asks the backend replacement directly, as the signed-in member (for test setup and checks); returns its data, fails on a refusal. */
    public static JSONObject call(String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(backend().origin() + "/api/v1/app/" + path);
        if (UserSession.getToken() != null) {
            request.header("Authorization", UserSession.getToken());
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JSONObject envelope = JSON.parseObject(response.body().string());
            if (!"00000000".equals(envelope.getString("result"))) {
                throw new IllegalStateException(path + ": " + envelope.getString("msg"));
            }
            return envelope.getJSONObject("data");
        }
    }

    /** Changes a field of the backend's rows with this id, as passing time or another device would (for test setup). */
    @SuppressWarnings("unchecked")
    public static void edit(String table, String id, String field, Object value) {
        try {
            Field db = Backend.class.getDeclaredField("db");
            db.setAccessible(true);
            synchronized (backend()) {
                for (JSONObject row : ((Map<String, List<JSONObject>>) db.get(backend)).get(table)) {
                    if (id.equals(row.getString("id"))) {
                        row.put(field, value);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes at an address (a file the backend serves). */
    public static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Waits until a screen of this type is in front (many screens ask the backend before opening the next). */
    public static <T extends Activity> T screen(Class<T> type) {
        until(type.getSimpleName(), () -> type.isInstance(front()));
        return type.cast(front());
    }

    /** Presses back on the screen in front and returns the next one. */
    public static Activity back() {
        screens.get(screens.size() - 1).get().onBackPressed();
        return front();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> type(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view a person taps to hit the visible text: the nearest clickable one holding it, else null. */
    public static View view(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The visible TextView in this view (or the view itself) that shows this text, or null. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast (utilcodex shows its own view in it), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** Taps the view and returns the text of the toast the tap brought, or null. */
    public static String toast(View view) {
        ShadowToast.reset();
        tap(view);
        return toast();
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The start command: opens the app, waits, writes target/phone.png and prints the screen's texts. */
    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement at " + backend().origin());
        launch();
        run(Long.getLong("phone.wait", 3000));
        Activity activity = front();
        screenshot(activity, new File("target/phone.png"));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
