package com.bratero.photoframesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Utils.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * What a user does in the editors: tapping menu rows, dialog buttons and picking pictures.
 */
public final class EditorKit {
    private EditorKit() {
    }

    /** Lays a list out large enough for all its rows to be bound, and returns row i. */
    public static View row(RecyclerView list, int position) {
        // The 8000 px exact size lets every row of these lists be bound. A row outside it would
        // have no holder, and this would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 8000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of a list whose title matches ("back" has none shown). */
    public static void tapRow(RecyclerView list, String title) {
        // Every row is laid out again in turn. The first match is tapped, and the test fails when
        // no row matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView text = row.findViewById(R.id.tv_title);
            if (title.equals(text.getText().toString()) || (title.equals("back") && text.getVisibility() == View.GONE)) {
                row.performClick();
                Wait.settle();
                return;
            }
        }
        fail("no row " + title);
    }

    /** Taps row i of a list, or the view with that id inside it. */
    public static void tapItem(RecyclerView list, int position, int clickableId) {
        View row = row(list, position);
        // A clickableId of 0 means the row itself.
        View target = clickableId == 0 ? row : row.findViewById(clickableId);
        target.performClick();
        Wait.settle();
    }

    public static void tapMenu(Activity activity, String title) {
        tapRow(activity.findViewById(R.id.recyclerView), title);
    }

    public static Dialog dialog() {
        // Settling first lets a dialog shown by posted work be counted. The latest dialog may
        // still be one left from an earlier step.
        Wait.settle();
        return ShadowDialog.getLatestDialog();
    }

    public static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Wait.settle();
    }

    /**
     * Writes a solid-colour PNG to the cache folder. A second call with the same name overwrites
     * the first.
     */
    public static File picture(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the picker dialog with "Gallery", runs ImagePickerActivity with the gallery returning
     * the picture, and hands its result back to the editor.
     */
    public static void pickFromGallery(Activity editor, int requestCode, File picture) {
        AlertDialog choice = (AlertDialog) dialog();
        // Item 1 of the choice list is "Gallery".
        choice.getListView().performItemClick(null, 1, 1);
        Intent pickerIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result goes back under pickerIntent, so the editor receives it with the request code
        // it started the picker with.
        shadowOf(editor).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Wait.settle();
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, but each Robolectric test has
     * folders of its own.
     */
    public static void forgetFileProviderRoots() {
        try {
            // The private field is read by name. If FileProvider has no such field, every open
            // fails here with IllegalStateException.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Counts a colour as gray when neighbouring channels differ by less than 3, so (120, 121, 122)
     * is gray and (120, 123, 120) is not.
     */
    public static boolean isGray(int color) {
        return Math.abs(Color.red(color) - Color.green(color)) < 3 && Math.abs(Color.green(color) - Color.blue(color)) < 3;
    }
}
