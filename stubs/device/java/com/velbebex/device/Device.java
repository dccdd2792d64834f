// Device stand-in: what Robolectric cannot give libGDX. It loads libGDX's native library for this
// machine's processor, builds AndroidLauncher, stands in for the GL renderer (GL20 and GL10 that
// draw nothing), opens a 960x540 surface (which runs the game's create()) and drives frames in real
// time; touches and keys go to the game's view as a user's would.
package com.velbebex.device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.velbebex.Settings;
import com.velbebex._G;
import com.velbebex.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    public static final int WIDTH = 960, HEIGHT = 540, FRAME_MILLIS = 16;

    static {
        // libGDX 1.9.6's own loader picks a 32-bit x86 library on aarch64, so the library named by
        // the build is loaded here, into the class loader that runs the game.
        GdxNativesLoader.disableNativesLoading = true;
        try {
            String lib = System.getProperty("gdx.natives.lib");
            File file = File.createTempFile("gdx", lib);
            file.deleteOnExit();
            try (InputStream in = Device.class.getResourceAsStream("/" + lib)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            System.load(file.getAbsolutePath());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final AndroidLauncher launcher;
    public final GL10 gl10 = standIn(GL10.class);
    private final TreeMap<Integer, float[]> pointers = new TreeMap<Integer, float[]>();
    private long downTime;

    private Device(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /** Starts the launcher as Android would and opens its surface, which runs the game's create(). */
    @SuppressWarnings("unchecked")
    public static Device start() throws Exception {
        if (Gdx.app instanceof AndroidApplication) {
            // An earlier launch in this JVM ends as Android ends it, so that what libGDX keeps in
            // statics (its Timer among them) starts again with the new launch.
            Array<LifecycleListener> listeners = new Array<LifecycleListener>(((AndroidApplication) Gdx.app).getLifecycleListeners());
            for (LifecycleListener listener : listeners) {
                listener.pause();
                listener.dispose();
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Device device = new Device(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
        // The game keeps its preferences and flags in statics, which outlive an earlier launch.
        Field prefs = Settings.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, Gdx.app.getPreferences("settings"));
        _G.LoadConten = false;
        _G.SetectPart = false;
        Gdx.gl = Gdx.gl20 = standIn(GL20.class);
        device.graphics().onSurfaceChanged(device.gl10, WIDTH, HEIGHT);
        return device;
    }

    public AndroidGraphics graphics() {
        return (AndroidGraphics) launcher.getGraphics();
    }

    public View view() {
        return graphics().getView();
    }

    /** One frame: 16 ms on Android's clock and in real time, the UI thread's posts, then a draw. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        graphics().onDrawFrame(gl10);
        try {
            Thread.sleep(FRAME_MILLIS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void seconds(float seconds) {
        for (int i = 0; i < seconds * 1000 / FRAME_MILLIS; i++) frame();
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs frames until the condition holds or the seconds are up; tells whether it held. */
    public boolean until(Condition condition, float seconds) {
        for (int i = 0; i < seconds * 1000 / FRAME_MILLIS; i++) {
            if (condition.holds()) return true;
            frame();
        }
        return condition.holds();
    }

    /** A finger touches the screen at a point of the game's 960x540 world (y up). */
    public void down(int pointer, float x, float y) {
        if (pointers.isEmpty()) downTime = SystemClock.uptimeMillis();
        pointers.put(pointer, new float[] {x, HEIGHT - y});
        touch(pointers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, pointer);
    }

    public void move(int pointer, float x, float y) {
        pointers.put(pointer, new float[] {x, HEIGHT - y});
        touch(MotionEvent.ACTION_MOVE, pointer);
    }

    public void up(int pointer) {
        touch(pointers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, pointer);
        pointers.remove(pointer);
    }

    public void tap(float x, float y) {
        down(0, x, y);
        up(0);
    }

    public void key(int keyCode) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    private void touch(int action, int pointer) {
        int count = pointers.size(), index = pointers.headMap(pointer).size();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        int i = 0;
        for (Map.Entry<Integer, float[]> entry : pointers.entrySet()) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = entry.getKey();
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = entry.getValue()[0];
            coords[i].y = entry.getValue()[1];
            i++;
        }
        if (action != MotionEvent.ACTION_MOVE) action |= index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /**
     * A renderer that draws nothing: new names for shaders, programs, buffers and textures, shaders
     * that compile and programs that link, empty strings, and defaults for the rest.
     */
    @SuppressWarnings("unchecked")
    static <T> T standIn(Class<T> type) {
        final AtomicInteger names = new AtomicInteger();
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                Class<?> returns = method.getReturnType();
                if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen")) {
                    if (returns == int.class) return names.incrementAndGet();
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, names.incrementAndGet());
                    return null;
                }
                // Every shader compiles and every program links here, whatever its source, where a
                // real GL driver reports failures.
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                    ((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), ok ? 1 : 0);
                    return null;
                }
                // glGetString and the shader and program info logs come back empty here, where a
                // real driver names itself and its errors.
                if (returns == String.class) return "";
                if (returns == boolean.class) return false;
                // glGetError and glCheckFramebufferStatus both give 0 here: that is GL_NO_ERROR,
                // but it is not GL_FRAMEBUFFER_COMPLETE.
                if (returns == int.class) return 0;
                if (returns == float.class) return 0f;
                if (returns == long.class) return 0L;
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
