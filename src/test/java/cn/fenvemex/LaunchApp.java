/*
 * Launches the app from its launcher entry under Robolectric, on a 360 by 800 dp xhdpi screen
 * drawn with native graphics, and reports the screen it settles on. launch resolves the launcher
 * activity through resolveLauncher and builds it. It then repeatedly lets the main looper run and
 * builds whatever activity the current one started, for at most five hops. The last activity's
 * window, and the latest dialog's window while one is showing, are read twice: collectTexts
 * gathers their shown texts for printing, and save paints both into one PNG.
 */
package cn.fenvemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the stand-in backend, launches the app through the manifest's
 * launcher intent as a tap on its icon would, lets it run, prints the visible texts of the screen it
 * reaches and saves a PNG of it (target/screen.png), on a phone-size screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Calling TestBackend.get first starts the backend and sets the fenvemex.baseUrl property
        // before any app code runs in the activity.
        System.out.println("Stand-in backend: " + TestBackend.get().getBaseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("cn.fenvemex");
        Intent resolved = resolveLauncher(launcher);
        Activity activity = Robolectric.buildActivity(
                Class.forName(resolved.getComponent().getClassName()).asSubclass(Activity.class), resolved).setup().get();
        // Follow the screens the app opens by itself, letting each run for a few seconds.
        for (int i = 0; i < 5; i++) {
            // Each pass moves the looper clock 3 s ahead and runs whatever the screen posted in
            // that span; five passes cap the walk, so a chain of screens that keep opening others
            // cannot loop forever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once; an intent with no component cannot be turned into a class, so it ends
            // the walk just as no intent does.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // When all five hops are used, the last activity built has had no looper time yet, and
        // this final 3 s covers it; otherwise it gives the settled screen more time to finish
        // loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing; a dismissed one leaves top
        // null, so the activity alone is listed and drawn.
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;

        System.out.println("Screen: " + activity.getClass().getName()
                + (top != null ? " with dialog " + dialog.getClass().getName() : ""));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        if (top != null) {
            collectTexts(top, texts);
        }
        System.out.println("Visible texts:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        File png = new File("target/screen.png");
        save(root, top, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Intent resolveLauncher(Intent launcher) {
        android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0);
        return new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    static void collectTexts(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden view's whole
        // subtree is skipped at once.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest are trimmed, so " OK \n" is listed as OK.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void save(View root, View top, File file) throws Exception {
        // Both sizes are clamped to at least 1 because createBitmap throws on a zero size, which a
        // root that was never laid out would report.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (top != null) {
            // A black wash at alpha 0x66 of 0xFF, about 40%, dims the screen under the dialog.
            canvas.drawColor(0x66000000);
            canvas.save();
            // The dialog is centred rather than placed where its window sits: a 720-pixel-wide
            // root and a 640-pixel-wide dialog give a 40-pixel shift on x. Save and restore keep
            // that shift from outliving the dialog's draw.
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
