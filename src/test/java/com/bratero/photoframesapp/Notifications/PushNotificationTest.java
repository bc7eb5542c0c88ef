/*
 * Feeds messages straight into the app's Firebase messaging service and checks what it posts,
 * through Robolectric's shadow of the notification manager. One test sends a full notification
 * with a local picture and checks its channel, title, text and big picture, and the splash-screen
 * intent that carries the picture URL. The other checks that a data-only message posts nothing and
 * that an empty picture string posts without an image.
 */
package com.bratero.photoframesapp.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bratero.photoframesapp.Activities.SplashScreen;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest {
    /**
     * setupService creates the service and runs its onCreate, so onMessageReceived can be called
     * directly.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * A null picture leaves the "picture" key out of the data map entirely, unlike an empty
     * string.
     */
    private void receive(String picture, RemoteMessage.Notification notification) {
        Map<String, String> data = new HashMap<>();
        if (picture != null)
            data.put("picture", picture);
        service.onMessageReceived(new RemoteMessage("sender", data, notification));
    }

    @Test
    public void aNotificationMessageIsPostedAndOpensTheSplashWithThePicture() throws Exception {
        // A 20×10 PNG in the cache directory, reached through a file: URI, gives the service a
        // picture it can load without a network.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "push.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = picture.toURI().toString();
        receive(url, new RemoteMessage.Notification("New frames", "Come and see"));

        // The first notification is expected on the channel "default", which must also have been
        // created.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default", posted.getChannelId());
        assertNotNull(manager.getNotificationChannel("default"));
        assertEquals("New frames", shadowOf(posted).getContentTitle().toString());
        assertEquals("Come and see", shadowOf(posted).getContentText().toString());
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        // The tap intent is read back from the pending intent; it must start SplashScreen and pass
        // the same picture URL on.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
        assertEquals(url, opens.getStringExtra("picture"));
    }

    @Test
    public void dataOnlyPostsNothingAndAnEmptyPictureAddsNone() {
        // A null notification makes the message data-only, so nothing is posted even though a
        // picture is set.
        receive("file:///nothing", null);
        assertEquals(0, shadowOf(manager).size());

        // An empty picture still posts the notification, with no big picture, and forwards ""
        // unchanged.
        receive("", new RemoteMessage.Notification("Hi", "there"));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertNull(posted.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("picture"));
    }
}
