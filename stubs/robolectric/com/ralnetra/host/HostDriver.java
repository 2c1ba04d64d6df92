package com.ralnetra.host;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.server.TaxServer;
import com.ralnetra.tax.activity.TaxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device that hosts the app: it starts the replacement server on this machine,
 * then TaxApplication and TaxMainActivity under Robolectric, runs the main looper while the app's
 * requests come back, and prints what the screen shows. It does only the host's part: it taps
 * nothing. Run by the README's start command (`mvn test -Dtest=HostDriver`), not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class HostDriver {

    @Test
    public void run() throws Exception {
        TaxServer server = TaxServer.start(18080, 443);
        try {
            TaxMainActivity activity = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
            long until = System.currentTimeMillis() + Long.getLong("host.seconds", 5) * 1000;
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== main screen: " + texts(root));
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("== selected tab: " + fragment.getClass().getSimpleName());
                }
            }
            printLists(root);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        } finally {
            server.stop();
        }
    }

    private static void printLists(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            String name = view.getId() <= 0xffffff ? "list" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("== list " + name + ": " + texts(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
